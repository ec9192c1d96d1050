package pl.velvolin.features.lanvomex.utils

import android.content.Context
import app.ui.OlxAlertDialog
import com.fixeads.olxportugal.R
import config.ConfigurationPreference
import lanvomex.api.LanvoMexApi

/** Delivery helpers the screens share: whether delivery is on, its options, and the error dialog. */
object LanvoMexHelper {

    /** Delivery (buying and selling with shipping) is switched on for this market. */
    @JvmStatic
    fun isLanvoMexEnabled(configurationPreference: ConfigurationPreference): Boolean =
        configurationPreference.isEnabled()

    /** Delivery can be offered: it is switched on for this market. */
    @JvmStatic
    fun isDeliveryAvailable(configurationPreference: ConfigurationPreference): Boolean =
        isLanvoMexEnabled(configurationPreference)

    /** The delivery options of the market: the categories the delivery service's seller config offers it in. */
    suspend fun getDeliveryOptions(lanvoMexApi: LanvoMexApi): List<*> =
        lanvoMexApi.getSellerConfig().categories

    /**
     * Shows a delivery error with one button; [onDismiss] runs when the user closes it. A missing
     * title or message falls back to the generic error texts.
     */
    @JvmStatic
    fun showErrorDialog(context: Context, title: String?, message: String?, onDismiss: (() -> Unit)? = null) {
        OlxAlertDialog(
            context,
            title = title ?: context.getString(R.string.something_went_wrong),
            description = message ?: context.getString(R.string.error_default),
            confirmTextRes = R.string.got_it,
            confirmAction = onDismiss,
            cancelAction = onDismiss,
            showCancel = false,
        ).show()
    }
}
