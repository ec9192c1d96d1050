/*
 * Records the post-extend promoting button click and stores the integer ad id as a string.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope
import dl.putAdId

suspend fun TrackingScope.trackPromoteExtendClickEvent(
    adId: Int
) {
    putTouchPointButton("promoting_button_post_extend")
    putAdId(adId.toString())
    addPlatformAttributes()
}
