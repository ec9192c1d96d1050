package callbacks

import pl.velvolin.features.lanvomex.domain.model.lanvomex.City

/** The purchase details screen, told what the buyer chose in its picker. */
interface CityPickerCallback {
    fun onCitySelected(city: City)
}
