/*
 * Groups property location form state: raw services data, a location pick, optional extra data,
 * per-field validity and whether form errors are shown.
 */
package app.propertylocation

import com.norravia.common.location.LocationPickData
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra

data class PropertyLocationServices(
    val propertyLocationServicesData: String = "",
    val locationPickDataLegacy: LocationPickData = LocationPickData(),
    val propertyLocationServicesDataExtra: PropertyLocationServicesDataExtra? = null,
    val propertyLocationServicesValidator: PropertyLocationServicesValidator = PropertyLocationServicesValidator(),
    val showFormErrors: Boolean = false,
)
