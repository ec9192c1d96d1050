package text

import java.text.Normalizer

/** Text from the backend made fit to show or use as a key: one Unicode form, single spaces, trimmed. */
object StringNormalizer {

    /** Null stays null; anything else is NFKC-normalised, its runs of white space made one space, and trimmed. */
    fun normalize(value: String?): String? =
        value?.let { Normalizer.normalize(it, Normalizer.Form.NFKC).replace(Regex("\\s+"), " ").trim() }
}
