package posting

import androidx.compose.runtime.Composable
import app.propertylocation.PropertyLocationPostingData
import app.propertylocation.PropertyLocationServices
import com.norravia.common.location.LocationPickData
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
import com.syletia.olx.posting.models.ParameterField
import photos.PhotoState

/**
 * What the posting form asks about an ad's location (written from its implementation,
 * PostingLocationViewProviderImpl): the property location section of services ads, the point it
 * starts from, and the location's fields as posted.
 */
interface PostingLocationViewProvider {
    fun shouldRefreshVisibility(isNewExactLocationEnabled: Boolean, wasExactLocationSet: Boolean): Boolean

    fun getPropertyLocationExtra(
        photoState: PhotoState?,
        postFields: LinkedHashMap<String, ParameterField>,
        exactLocationChangeFeatureFlagValue: Boolean
    ): PropertyLocationServicesDataExtra?

    fun updatePostFields(locationPickData: LocationPickData, postFields: LinkedHashMap<String, ParameterField>)

    @Composable
    fun getPropertyLocationView(
        propertyLocationPostingData: PropertyLocationPostingData,
        propertyLocationServicesDataExtra: PropertyLocationServicesDataExtra?,
        propertyLocationSvcOffer: PropertyLocationServices,
        onRefreshVisibility: (Boolean) -> Unit,
        onPropertyLocationUpdated: (PropertyLocationServices) -> Unit,
        mapExactLocationLauncher: (PropertyLocationServicesDataExtra) -> Unit
    )
}
