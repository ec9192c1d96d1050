package com.norravia.common.util

import java.text.Normalizer

/** Plain forms of texts sent in tracking events (written from its caller: the partner's name). */
object TextNormalizer {
    /** Lower case, without accents, words joined by "_". */
    fun normalizeText(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .lowercase()
            .trim()
            .replace(Regex("\\W+"), "_")
}
