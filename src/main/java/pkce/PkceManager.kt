package pkce

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/** A PKCE pair (RFC 7636): the verifier kept by the app and the S256 challenge sent to authorize. */
data class Pkce(
    val codeVerifier: String,
    val codeChallenge: String,
)

/**
 * Holds the PKCE pair of the sign-in in progress, so that the challenge sent with the authorize
 * URL and the verifier sent with the code exchange belong together. [reset] starts a new pair.
 */
class PkceManager(private val random: SecureRandom = SecureRandom()) {
    private var pkce: Pkce? = null

    @Synchronized
    fun getPkce(): Pkce = pkce ?: create().also { pkce = it }

    @Synchronized
    fun reset() {
        pkce = null
    }

    private fun create(): Pkce {
        val bytes = ByteArray(VERIFIER_BYTES).also(random::nextBytes)
        val verifier = bytes.base64Url()
        val challenge = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)).base64Url()
        return Pkce(codeVerifier = verifier, codeChallenge = challenge)
    }

    private fun ByteArray.base64Url(): String = Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private companion object {
        /** 32 random bytes give a 43-character verifier, the shortest RFC 7636 allows. */
        const val VERIFIER_BYTES = 32
    }
}
