package pl.velvolin.initialiser

import android.app.Application
import com.fixeads.olxportugal.R
import com.solrarel.plush.NotificationChannelConfig
import com.solrarel.plush.Plush
import com.solrarel.plush.PlushConfig
import com.solrarel.plush.model.PushExtras
import core.util.FeatureFlagHelper

/**
 * Starts the push library: the app's notification channels (one per notification category, and
 * "default" for the rest), the messaging token task, and [ChatPlushFactory], which routes each push
 * to its category's channel and holds back chat pushes of the conversation on screen.
 */
class PlushInitializer(
    private val fcmTokenTaskProvider: () -> Any?,
    private val chatNotificationFilter: ChatNotificationFilter,
    private val featureToggles: FeatureFlagHelper,
) : ApplicationInitialiser {

    /** The categories a push names in its payload, by the value it carries. */
    enum class NotificationCategory(val value: String) {
        NEW_MESSAGES("new_messages"),
        NEW_ADS("new_ads"),
        DISCOUNTS("discounts"),
        MARKETING("marketing"),
        PRICE_DROP("price_drop"),
    }

    fun isChatMessage(pushExtras: PushExtras): Boolean = pushExtras.chatMessageExtras != null

    fun chatNotificationFilter(): ChatNotificationFilter = chatNotificationFilter

    fun featureToggles(): FeatureFlagHelper = featureToggles

    override fun attachApplication(application: Application) {
        Plush.init(
            PlushConfig(
                application = application,
                activeNotificationChannels = notificationChannels(application),
                factory = ChatPlushFactory(application, this),
                getFcmTokenTaskProvider = fcmTokenTaskProvider,
            )
        )
    }

    private fun notificationChannels(application: Application): List<NotificationChannelConfig> = listOf(
        NotificationChannelConfig.default,
        NotificationChannelConfig("olx_new_messages", application.getString(R.string.notification_channel_new_messages)),
        NotificationChannelConfig("olx_new_ads", application.getString(R.string.notification_channel_new_ads)),
        NotificationChannelConfig("olx_discounts", application.getString(R.string.notification_channel_discounts)),
        NotificationChannelConfig("olx_marketing", application.getString(R.string.notification_channel_marketing)),
        NotificationChannelConfig("olx_price_drop", application.getString(R.string.notification_channel_price_drop)),
    )
}
