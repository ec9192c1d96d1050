package services.features.mapping

import ad.preferences.PropertyLocation
import com.norravia.services.sfc.impl.data.models.FeatureConfigResponse
import com.norravia.services.sfc.impl.data.models.VelvaTecConfigResponse
import com.norravia.services.sfc.impl.domain.model.FeatureConfig
import com.norravia.services.sfc.impl.domain.model.VelvaTecConfig
import property.location.PropertyAddressExternal
import property.location.PropertyLocationExternal

/** The services features config as received to the form kept on the device and answered. */
class VelvaTecConfigMapper {
    fun mapFeaturesConfig(response: VelvaTecConfigResponse) =
        VelvaTecConfig(response.categories.mapValues { (_, features) -> features.map(::mapFeature) })

    /** The ad's stored property location (its preferences) as the posting form's location reads it. */
    fun mapLocation(location: PropertyLocation?): PropertyLocationExternal? = location?.run {
        PropertyLocationExternal(type, propertyAddress.run { PropertyAddressExternal(city, district, postalCode, street, buildingNo, details) })
    }

    companion object {
        fun mapFeature(response: FeatureConfigResponse) =
            FeatureConfig(response.featureType, response.type, response.unit, response.guestsEnabled)
    }
}
