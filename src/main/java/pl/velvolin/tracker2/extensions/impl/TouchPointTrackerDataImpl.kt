package pl.velvolin.tracker2.extensions.impl

import dl.TouchPointTrackerData
import tracking.TrackingScope

/**
 * An implementation of {@link TouchPointTrackerData}
 */
internal class TouchPointTrackerDataImpl: TouchPointTrackerData {

    /**
     * Kept between calls so stored values can be replayed into later tracking scopes.
     */
    private var touchPointPage: String? = null
    private var touchPointButton: String? = null


    /**
     * Adds a touch point page attributes to the tracking data.
     */
    override fun TrackingScope.addTouchPointPage(pageName: String?) {
        // A null page is still put, and is remembered for addStoredTouchPointPage.
        params.put("touch_point_page", pageName)
        touchPointPage = pageName
    }

    /**
     * Saves a touch point page attributes.
     */
    override fun setTouchPointPage(pageName: String?) {
        // Only stores the page; no params change until addStoredTouchPointPage is called.
        touchPointPage = pageName
    }

    /**
     * Adds a saved touch point page attributes to the tracking data.
     */
    override fun TrackingScope.addStoredTouchPointPage() {
        params.put("touch_point_page", touchPointPage)
    }

    /**
     * Adds a saved touch point button attributes to the tracking data.
     */
    override fun TrackingScope.addStoredTouchPointButton() {
        // Nothing here sets touchPointButton except addTouchPointButton, so it stays null until
        // then.
        params.put("touch_point_button", touchPointButton)
    }

    /**
     * Adds a touch point button attributes to the tracking data.
     */
    override fun TrackingScope.addTouchPointButton(buttonName: String?) {
        params.put("touch_point_button", buttonName)
        touchPointButton = buttonName
    }

    /**
     * Return whether the tracking data has a touch point button.
     */
    override fun TrackingScope.hasTouchPointButton() : Boolean = params.contains("touch_point_button")
}
