package app.notification.layout

import android.content.Context
import androidx.annotation.DrawableRes
import app.notification.R
import com.solrarel.plush.Plush
import com.solrarel.plush.model.PushExtras
import log.Logger

/**
 * Resolves resources used by push notifications, such as icons.
 */
open class PushResources(val context: Context) {

    /**
     * Resolve and provides the 'Context Icon' resource for a push.
     * A push without a 'Context Icon' gets a transparent icon, unless [usePlainDefaultIcon] is set.
     *
     * The default context icon will be retrieved from Plush configuration.
     *
     * @param pushExtras received push data
     * @return resource id for 'Context Icon' to be used in a push
     */
    @DrawableRes
    fun resolveContextIcon(pushExtras: PushExtras, usePlainDefaultIcon: Boolean): Int {
        // The plain default flag takes priority over whether the push carries its own context
        // icon.
        return if (usePlainDefaultIcon || pushExtras.hasContextIcon()) {
            getDefaultContextIcon()
        } else {
            Logger.debug(TAG, "Context icon: Transparent")
            R.drawable.no_image_transparent
        }
    }

    /**
     * Resolves and provides the default Context Icon resource.
     *
     * The default context icon will be retrieved from Plush configuration. If not defined, "no_image_transparent" will be used instead.
     *
     * @return resource id for default 'Context Icon'.
     */
    @DrawableRes
    fun getDefaultContextIcon(): Int {
        Logger.debug(TAG, "Looking for default Context Icon")
        // A missing configuration or a 0 value both fall back to the transparent icon.
        val icon = Plush.config?.smallIcon ?: 0
        return if(icon == 0) R.drawable.no_image_transparent else icon
    }

    /**
     * Retrieves the icon configured in the Plush configuration (its small icon) for the given push data.
     *
     * @param data received push data. If null, nothing can be resolved.
     * @return the configured icon, or null if `data` is null or nothing is configured.
     */
    fun getConfigIcon(data: PushExtras?): Int? {
        if (data == null) return null
        return Plush.config?.smallIcon?.takeIf { it != 0 }
    }

    /**
     * Retrieves the large icon URL defined on push data.
     *
     * @param pushExtras received push data
     * @return large icon URL in case defined on push data, null otherwise.
     */
    fun getLargeIconUrl(pushExtras: PushExtras): String? =
        if (pushExtras.hasLargeIcon()) pushExtras.getLargeIcon() else null

    private companion object {

        const val TAG = "PushResource"
    }
}
