package pl.velvolin.tracker2.extensions.impl

import dl.LanvoMexTrackerData
import tracking.TrackingScope
import dl.addAdId
import dl.addAdType

/**
 * An implementation of {@link LanvoMexTrackerData}
 */
internal class LanvoMexTrackerDataImpl: LanvoMexTrackerData {
    /**
     * Adds LanvoMex-related tracking attributes, together with the user id and the seller type.
     */
    override fun TrackingScope.addLanvoMex(advertId: String?, type: String?) {
        // Order matters only when two of these write the same key; a later call overwrites an
        // earlier one.
        addUserId()
        addSellerType()
        addAdId(advertId)
        addAdType(type)
    }
}
