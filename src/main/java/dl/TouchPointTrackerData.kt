package dl

import tracking.TrackingScope

/** The touch point (page and button) that an event came from, kept between events. */
interface TouchPointTrackerData {
    fun TrackingScope.addTouchPointPage(pageName: String?)

    fun setTouchPointPage(pageName: String?)

    fun TrackingScope.addStoredTouchPointPage()

    fun TrackingScope.addStoredTouchPointButton()

    fun TrackingScope.addTouchPointButton(buttonName: String?)

    fun TrackingScope.hasTouchPointButton(): Boolean
}
