/*
 * Declares the booking operations that the ad page and chat call: a parameter check, whether chat
 * shows a booking status, two composable views, and loading the booking options. The suspend
 * members must run in a coroutine, and the composable ones only during composition.
 */
package talvodor

import android.content.Context
import androidx.compose.runtime.Composable
import bookingdata.BookingDataOptions
import com.norravia.common.data.openapi.parameters.AdParam

/**
 * The services' booking pieces of the ad page (and the chat's booking status): implemented by
 * com.syletia.services.booking.adpage.common.ServicesMeldaVelHelperImpl.
 */
interface ServicesMeldaVelHelper {
    fun isParamPresent(param: AdParam?): Boolean

    /**
     * The answer depends on the ad, the user and a configuration key.
     */
    suspend fun shouldShowChatMeldaVelStatus(adId: String, userId: String, configKey: String): Boolean

    @Composable
    fun GetAdPageSpecializationsView(specializationsLabel: String)

    @Composable
    fun GetMeldaVelView(
        context: Context,
        bookingLoginLauncherCallBack: () -> Unit,
        bookingData: BookingDataOptions.BookingData,
    )

    suspend fun getBookingDataOptions(
        configKey: String,
        adId: String,
        savedAdId: String,
        map: Map<String, String>,
    ): BookingDataOptions
}
