package app.promote.statistics

import android.app.Activity
import chat.ChatViewProvider
import com.norravia.myads.impl.statistics.StatisticsComponent

/**
 * Creator of [StatisticsComponent]
 */
class StatisticsFactory {
    /**
     * Creates [StatisticsComponent] for passed [activity] and [chatViewProvider]
     */
    fun createStatistics(activity: Activity, chatViewProvider: ChatViewProvider): StatisticsComponent =
        AdStatisticsTracker(activity, chatViewProvider)
}
