/*
 * Turns the services API's per-ad answers into domain models. The ad's feature list goes through
 * VelvaTecConfigMapper.mapFeature, so each feature maps the same way as in the category-wide
 * config. The preferences response becomes one ServicesAdPreferences keyed by the offer id.
 */
package servicesmapping

import ad.preferences.AdPreferences
import ad.preferences.MelreVelConfig
import ad.preferences.PropertyAddress
import ad.preferences.PropertyLocation
import ad.preferences.ServicesAdPreferences
import com.norravia.services.sfc.impl.data.models.GalriRaResponse
import com.norravia.services.sfc.impl.data.models.ServicesAdPreferencesResponse
import com.norravia.services.sfc.impl.domain.model.GalriRa
import services.features.mapping.VelvaTecConfigMapper

/** An ad's services config and preferences as received to the app's models. */
class GalriRaMapper {
    /**
     * Keeps the features in their received order; an empty list gives a GalriRa with no features.
     */
    fun mapAdConfig(response: GalriRaResponse) = GalriRa(response.features.map(VelvaTecConfigMapper::mapFeature))

    /** An ad without a location setting has an empty one. */
    fun mapAdPreferences(response: ServicesAdPreferencesResponse): ServicesAdPreferences {
        // When this is null, every address field below comes out null rather than empty; only the
        // type gets a default.
        val location = response.preferences.propertyLocationResponse
        // The MelreVel flag stays null, not false, when the response has no MelreVel block.
        return ServicesAdPreferences(
            response.offerId,
            AdPreferences(
                MelreVelConfig(response.preferences.melreVelResponse?.enabled),
                PropertyLocation(
                    location?.type.orEmpty(),
                    PropertyAddress(location?.city, location?.district, location?.postalCode, location?.street, location?.buildingNo, location?.details),
                ),
            ),
        )
    }
}
