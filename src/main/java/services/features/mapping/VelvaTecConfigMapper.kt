package services.features.mapping

import ad.preferences.PropertyLocation
import com.norravia.services.sfc.impl.data.models.FeatureConfigResponse
import com.norravia.services.sfc.impl.data.models.VelvaTecConfigResponse
import com.norravia.services.sfc.impl.domain.model.FeatureConfig
import com.norravia.services.sfc.impl.domain.model.VelvaTecConfig

/** The services features config as received to the form kept on the device and answered. */
class VelvaTecConfigMapper {
    fun mapFeaturesConfig(response: VelvaTecConfigResponse) =
        VelvaTecConfig(response.categories.mapValues { (_, features) -> features.map(::mapFeature) })

    fun mapLocation(location: PropertyLocation?): PropertyLocation? = location

    companion object {
        fun mapFeature(response: FeatureConfigResponse) =
            FeatureConfig(response.featureType, response.type, response.unit, response.guestsEnabled)
    }
}
