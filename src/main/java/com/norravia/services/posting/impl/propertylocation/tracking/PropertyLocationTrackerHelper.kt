/*
 * Sends analytics events for the property location form through Tracker2. Each public method maps
 * one user action to a fixed snake_case event name and forwards the optional
 * PropertyLocationDataTracking to one of two builders. trackEvent writes only the ad, category,
 * posting and platform fields, while trackEventExtended also adds the city, district and region
 * ids. Of the methods here, only trackPostingLocationValid uses the extended builder. No state is
 * kept beyond the tracker, so the methods can be called in any order.
 */
package com.norravia.services.posting.impl.propertylocation.tracking

import com.norravia.common.util.Tracker2
import tracking.TrackingScope

class PropertyLocationTrackerHelper(private val tracker: Tracker2) {
    fun trackPostingLocationClick(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "posting_location_click",
            propertyLocationDataTracking
        )
    }

    fun trackLocationTyping(propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "location_typing",
            propertyLocationDataTracking
        )
    }
    fun trackPostingLocationValid(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        // Uses the extended builder so the validated location's city, district and region ids
        // travel with this event.
        trackEventExtended(
            "posting_location_valid",
            propertyLocationDataTracking
        )
    }
    fun trackEditTheAddressManuallyClick(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "edit_the_address_manually_click",
            propertyLocationDataTracking
        )
    }
    fun trackStreetAddressTyping(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "street_address_typing",
            propertyLocationDataTracking
        )
    }
    fun trackBuildingNumberTyping(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "building_number_typing",
            propertyLocationDataTracking
        )
    }
    fun trackAdditionalAddressInfoTyping(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "additional_address_info_typing",
            propertyLocationDataTracking
        )
    }


    fun trackZipCodeTyping(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "zip_code_typing",
            propertyLocationDataTracking
        )
    }
    fun trackCityDistrictTyping(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "city_district_typing",
            propertyLocationDataTracking
        )
    }
    fun trackShowGeneralAreaClickOnPosting(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "show_general_area_click_on_posting",
            propertyLocationDataTracking
        )
    }
    fun trackShowExactAddressClickOnPosting(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "show_exact_address_click_on_posting",
            propertyLocationDataTracking
        )
    }
    fun trackEditPinPositionButton(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "edit_pin_position_button",
            propertyLocationDataTracking
        )
    }
    fun trackPlacePinAfterErrorLocationClick(
        propertyLocationDataTracking: PropertyLocationDataTracking?) {
        trackEvent(
            "place_pin_after_error_location_click",
            propertyLocationDataTracking
        )
    }

    /**
     * Builds the base payload: with a null snapshot every id key still gets a null value rather
     * than being skipped, and city, district and region are never added here even when the
     * snapshot has them.
     */
    fun trackEvent(eventName:String, propertyLocationDataTracking: PropertyLocationDataTracking?) {
        tracker.trackEvent(eventName) {
                map["ad_id"] = propertyLocationDataTracking?.adId
                TrackingScope.addCommonParams(this)
                TrackingScope.setAdCategory(this, propertyLocationDataTracking?.categoryId)
            // posting_id and platform are written after the TrackingScope calls, so if those calls
            // set the same keys, these explicit values are the ones left in the map.
            map["posting_id"] = propertyLocationDataTracking?.postingId
                map["platform"] = "android"
        }
    }
    /**
     * Same as trackEvent plus the three location ids, which go into the map as Int? without
     * conversion. For example, a snapshot with cityId 5 yields city_id 5, and a null districtId
     * yields district_id null.
     */
    fun trackEventExtended(eventName:String, propertyLocationDataTracking: PropertyLocationDataTracking?) {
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


}
