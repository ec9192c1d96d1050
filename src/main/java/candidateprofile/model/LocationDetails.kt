/*
 * Describes a location by name, city id and district id, with an optional range.
 */
package candidateprofile.model

import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LocationRange

data class LocationDetails(
    var name: String,
    var cityId: Int,
    var districtId: Int,
    var locationRange: LocationRange? = null,
) {
    companion object {
        /**
         * A getter, so each access builds a new instance; mutating one never affects later ones.
         */
        val empty: LocationDetails
            get() = LocationDetails(name = "", cityId = 0, districtId = 0)
    }
}
