/*
 * Checks PkceManager's verifier against the allowed character set and length. It recomputes the
 * challenge with SHA-256 and unpadded URL-safe Base64 and compares it with the manager's. It also
 * checks that the pair is kept between calls until reset produces a new verifier.
 */
package pkce

import android.util.Base64
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric runs the test so that android.util.Base64 works on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class PkceManagerTest {

    @Test
    fun challengeIsTheS256OfTheVerifierAndStaysUntilReset() {
        val manager = PkceManager()
        val pkce = manager.getPkce()

        // RFC 7636: 43..128 unreserved characters, challenge = BASE64URL(SHA256(verifier)) unpadded.
        assertTrue(pkce.codeVerifier.matches(Regex("[A-Za-z0-9_-]{43,128}")))
        val expected = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(pkce.codeVerifier.toByteArray()),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
        )
        assertEquals(expected, pkce.codeChallenge)
        // A second call returns an equal pair, not a fresh one.
        assertEquals(pkce, manager.getPkce())

        manager.reset()
        assertNotEquals(pkce.codeVerifier, manager.getPkce().codeVerifier)
    }
}
