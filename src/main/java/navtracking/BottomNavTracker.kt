package navtracking

import com.norravia.common.util.Tracker2
import com.norravia.navigation.compose.NavigationItem

/** Tracks the clicks on the bottom bar's items, with the screen shown when the item was clicked. */
class BottomNavTracker(private val tracker: Tracker2) {

    fun trackItemClick(item: NavigationItem, currentDestination: () -> Int?) {
        tracker.trackEventWithParam(
            "bottom_navigation_click",
            "tab" to item.name.lowercase(),
            "destination_id" to currentDestination(),
        )
    }
}
