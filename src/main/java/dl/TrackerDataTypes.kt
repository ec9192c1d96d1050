package dl

import tracking.TrackingScope

/* The kinds of tracker data that CompositeTrackerData puts together (written from their implementations). */

/** The category of an event: its levels (cat_lN_id, names, codes) and path. */
interface CategoryTrackerData {
    fun TrackingScope.addCategories(categoryId: String?)

    fun TrackingScope.addCategoryPath()
}

/** The search's parameters (sort, location, filters, query) taken from the current search fields. */
interface SearchParamsTrackerData {
    fun TrackingScope.addSortOrder(sortBy: String?)

    fun TrackingScope.addLocationNames()

    fun TrackingScope.addSearchParams()

    fun TrackingScope.addLocationIds()

    fun TrackingScope.addDistance()

    fun TrackingScope.addWarrantyPeriod(warranty: String?)

    fun TrackingScope.addDonorVehicle(value: String)

    fun TrackingScope.addCategoryFromParams()

    fun TrackingScope.addQuery(query: String?)
}

/** The user's attributes: location, status, business status, id, seller type, traffic source. */
interface UserTrackerData {
    fun TrackingScope.addLocation()

    fun TrackingScope.addUserAttributes()

    fun TrackingScope.addBusinessStatus()

    fun TrackingScope.addUserId()

    fun TrackingScope.addSellerType()

    fun TrackingScope.addUtmSource(source: String)
}

/** The delivery (LanvoMex) attributes of an ad's event. */
interface LanvoMexTrackerData {
    fun TrackingScope.addLanvoMex(advertId: String?, type: String?)
}
