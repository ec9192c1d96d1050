package pl.velvolin.di.hilt

import ads.CurrentAdsController
import android.content.Context
import com.norravia.common.util.NotificationUtils

/**
 * The app's service helpers that its providers build (CommonManagerProvider: the notification
 * helper on the application context; TrackingServiceProvider: the current ads). The other providers that name it (DeliveryTrackerProvider,
 * FcmTokenHandlerProvider, the listing and search APIs, ...) come in with what they build.
 */
interface ServiceModule {
    companion object {
        fun notificationUtils(context: Context): NotificationUtils = NotificationUtils(context)

        fun currentAdsController(): CurrentAdsController = CurrentAdsController()
    }
}
