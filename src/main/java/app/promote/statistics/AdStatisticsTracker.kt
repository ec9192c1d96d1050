/*
 * Routes statistics-screen actions to navigation from a host activity. Opening chat starts the
 * intent that the chat provider builds, and promoting starts the promote screen with a fixed
 * source tag.
 */
package app.promote.statistics

import android.app.Activity
import chat.ChatViewProvider
import com.norravia.myads.impl.statistics.StatisticsComponent
import com.syletia.olx.monetization.presentation.promote.PromoteAdActivity

/**
 *  [StatisticsComponent] implementation
 */
class AdStatisticsTracker(
    val context: Activity,
    val chatViewProvider: ChatViewProvider
) : StatisticsComponent {

    /**
     * Opens Chat from the [context]
     */
    override fun openChat(adId: Int) {
        // The chat provider takes the ad id as a string, so the Int is converted here.
        context.startActivity(
            chatViewProvider.createChatIntent(
                context = context,
                adId = adId.toString()
            )
        )
    }

    /**
     * Opens [PromoteAdActivity] for promoting the ad
     */
    override fun promoteAd(adId: Int, adPrice: Int?) {
        PromoteAdActivity.start(context, adId, source = "ad_statistics")
    }
}
