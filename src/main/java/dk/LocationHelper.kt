package dk

import com.norravia.common.location.Location

/** Rules on the chooser's locations. */
object LocationHelper {

    /** A location without a region, city or district (the whole country) is empty. */
    fun isEmptyLocation(location: Location): Boolean =
        location.regionId == null && location.cityId == null && location.districtId == null
}
