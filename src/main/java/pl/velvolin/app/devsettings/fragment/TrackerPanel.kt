package pl.velvolin.app.devsettings.fragment

import com.norravia.common.util.AnalyticsTracker

/**
 * The tracker panel of debug builds: a sink of every tracked event (TrackerInitializer feeds it),
 * switched on and off from the developer settings. Release builds bind none.
 */
interface TrackerPanel : AnalyticsTracker {
    var isEnabled: Boolean
}
