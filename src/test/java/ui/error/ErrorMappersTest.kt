/*
 * Passes throwables to throwableToOlx with the Robolectric application and an empty callback, and
 * checks which OlxError type comes back for connection, server-status, maintenance and other
 * failures.
 */
package ui.error

import com.norravia.common.network.error.AdapterError
import com.norravia.ui.view.OlxErrorGeneric
import com.norravia.ui.view.OlxErrorMaintenance
import com.norravia.ui.view.OlxErrorNetwork
import com.norravia.ui.view.OlxErrorServer
import java.net.UnknownHostException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which error screen a failure leads to. */
@RunWith(RobolectricTestRunner::class)
class ErrorMappersTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun map(throwable: Throwable?) = throwableToOlx(throwable, app) {}

    @Test
    fun noConnectionIsTheNetworkErrorEvenWhenWrapped() {
        assertTrue(map(UnknownHostException()) is OlxErrorNetwork)
        // A 5xx AdapterError that wraps an UnknownHostException still maps to the network error,
        // so the wrapped cause wins over the status.
        assertTrue(map(AdapterError(status = 503, throwable = UnknownHostException())) is OlxErrorNetwork)
    }

    @Test
    fun serverStatusesAreTheServerErrorAndMaintenanceComesFirst() {
        assertTrue(map(AdapterError(status = 500)) is OlxErrorServer)
        assertTrue(map(AdapterError(status = 599)) is OlxErrorServer)
        // A 503 on its own would be a server error; the maintenance flag overrides it.
        assertTrue(map(AdapterError(status = 503, maintenance = true)) is OlxErrorMaintenance)
    }

    @Test
    fun anythingElseIsTheGenericError() {
        // 499 lies just below 500, the lowest server status tested above.
        assertTrue(map(AdapterError(status = 499)) is OlxErrorGeneric)
        assertTrue(map(IllegalStateException()) is OlxErrorGeneric)
        assertTrue(map(null) is OlxErrorGeneric)
    }
}
