/*
 * Records map-screen pin events through Tracker2. Each public method picks a fixed event name and
 * hands it, with the optional PropertyLocationDataTracking, to trackEvent, which fills the event's
 * map. That one snapshot supplies the ad, category, posting, city, district and region fields, so
 * callers need nothing beyond the tracker passed in.
 */
package com.norravia.services.posting.impl.propertylocation.tracking

import com.norravia.common.util.Tracker2
import tracking.TrackingScope

class LocationMapTrackerHelper(private val tracker: Tracker2) {

    fun trackEvent(
        eventName: String, propertyLocationDataTracking: PropertyLocationDataTracking?
    ) {
        // A null snapshot is not an error: every ?. read yields null, so each id key is still
        // written, with a null value.
        tracker.trackEvent(eventName) {
            map["ad_id"] = propertyLocationDataTracking?.adId
            TrackingScope.addCommonParams(this)
            TrackingScope.setAdCategory(this, propertyLocationDataTracking?.categoryId)
            map["posting_id"] = propertyLocationDataTracking?.postingId
            map["platform"] = "android"
            map["city_id"] = propertyLocationDataTracking?.cityId
            map["district_id"] = propertyLocationDataTracking?.districtId
            map["region_id"] = propertyLocationDataTracking?.regionId
        }
    }


    fun trackSavePinPositionButton(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "save_pin_position_button",
            propertyLocationDataTracking
        )
    }


    fun trackSavePinPositionAndEditAddressButton(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "save_pin_position_and_edit_address_button",
            propertyLocationDataTracking
        )
    }


    fun trackDragEndCenterMapPin(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "drag_end_center_map_pin",
            propertyLocationDataTracking
        )
    }

}
