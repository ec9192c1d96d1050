package locationhelper

import androidx.lifecycle.DefaultLifecycleObserver
import com.norravia.common.location.Location
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.StringApiParameterField

/**
 * The location of a list's search (written from SearchResultFragment, its caller): a place chosen
 * in the location chooser is written into the search's region, city and district fields (its name
 * as the city field's shown value, which the filter bar's chip reads), and clearing empties them; either way the listener runs the search again.
 */
class AdsListLocationHelper(private val fields: ParamFieldsController) : DefaultLifecycleObserver {

    private var onLocationChange: () -> Unit = {}

    fun setOnLocationChangeListener(listener: () -> Unit) {
        onLocationChange = listener
    }

    fun setLocation(location: Location) {
        setFields(location.regionId, location.cityId, location.districtId)
        fields.getField(CITY)?.let { (it as? StringApiParameterField)?.displayValue = location.name }
        onLocationChange()
    }

    fun clearLocation() {
        setFields(null, null, null)
        fields.getField(CITY)?.let { (it as? StringApiParameterField)?.displayValue = null }
        onLocationChange()
    }

    private fun setFields(regionId: String?, cityId: String?, districtId: String?) {
        fields.getField(REGION)?.value = regionId
        fields.getField(CITY)?.value = cityId
        fields.getField(DISTRICT)?.value = districtId
    }

    fun interface Factory {
        fun create(fields: ParamFieldsController): AdsListLocationHelper?
    }

    private companion object {
        const val REGION = "region_id"
        const val CITY = "city_id"
        const val DISTRICT = "district_id"
    }
}
