/*
 * Checks DeviceIdProvider on the Robolectric application. A second provider on the same context
 * must return the id the first one made. resolveSource must give a URL-safe Base64 JSON payload
 * and a signature, and HashUtils.hash of that payload with defaultSource must equal the signature.
 */
package auth

import hashing.HashUtils
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The device id is created once and kept; its signed form is "<payload>.<HMAC of the payload>". */
@RunWith(RobolectricTestRunner::class)
class DeviceIdProviderTest {

    @Test
    fun idIsKeptAndSignedWithTheDefaultKey() {
        val provider = DeviceIdProvider(RuntimeEnvironment.getApplication())
        val id = provider.getSource()!!
        // A new instance reads back the same id, so the id does not live only in the first
        // provider.
        assertEquals(id, DeviceIdProvider(RuntimeEnvironment.getApplication()).getSource())

        // The signed form splits on its dot: payload before, signature after.
        val (payload, signature) = provider.resolveSource(id)!!.split(".")
        assertEquals("{\"id\":\"$id\"}", String(Base64.getUrlDecoder().decode(payload)))
        assertEquals(HashUtils.hash(payload, provider.defaultSource), signature)
    }
}
