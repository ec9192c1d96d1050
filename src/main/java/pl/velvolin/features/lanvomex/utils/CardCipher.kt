package pl.velvolin.features.lanvomex.utils

import android.util.Base64

/**
 * Reads the card that the card provider's success page hands back (its "uuid" parameter): the card's
 * JSON (NewCard) in URL-safe Base64, as the stand-in's card-entry page (StubServerCardEntryPage) writes
 * it. The real provider's encryption is given nowhere in the code; no key is held here.
 */
object CardCipher {
    fun decrypt(payload: String): ByteArray = Base64.decode(payload, Base64.URL_SAFE)
}
