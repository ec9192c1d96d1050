/*
 * Calls the toOlxError extension on different throwables, passing two distinct lambdas, and checks
 * by identity which lambda the error's button receives. A cancellation yields no error, and an
 * unknown host gives the network error with retry. HTTP statuses 400, 404 and 599 give the server
 * error with closeApp, and any other exception gives the generic error with retry.
 */
package notificationhub.design

import com.norravia.ui.view.OlxErrorGeneric
import com.norravia.ui.view.OlxErrorNetwork
import com.norravia.ui.view.OlxErrorServer
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** How the hub shows a failed load (its error screen and error row): which error, and which action its button runs. */
class ToOlxErrorTest {

    /**
     * These are two separate lambda instances, so assertSame can tell which one became the
     * button's action.
     */
    private val retry: () -> Unit = {}
    private val closeApp: () -> Unit = {}

    /**
     * Builds a retrofit HttpException from an error Response with the given status and an empty
     * body.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun aCancelledLoadShowsNoError() {
        assertNull(CancellationException().toOlxError(retry, closeApp))
    }

    @Test
    fun noConnectionIsTheNetworkErrorAndItsButtonRetries() {
        val error = UnknownHostException().toOlxError(retry, closeApp)
        assertTrue(error is OlxErrorNetwork)
        assertSame(retry, error!!.onButtonClick)
    }

    @Test
    fun clientAndServerStatusesAreTheServerErrorAndItsButtonClosesTheApp() {
        // 400, 404 and 599 cover the low end, a common code and the high end of the client and
        // server statuses.
        listOf(400, 404, 599).forEach {
            val error = http(it).toOlxError(retry, closeApp)
            assertTrue("$it", error is OlxErrorServer)
            assertSame(closeApp, error!!.onButtonClick)
        }
    }

    @Test
    fun anythingElseIsTheGenericErrorAndItsButtonRetries() {
        val error = IllegalStateException().toOlxError(retry, closeApp)
        assertTrue(error is OlxErrorGeneric)
        assertSame(retry, error!!.onButtonClick)
    }
}
