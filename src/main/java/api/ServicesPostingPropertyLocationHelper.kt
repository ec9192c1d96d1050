package api

import androidx.compose.runtime.Composable
import app.propertylocation.PropertyLocationPostingData
import app.propertylocation.PropertyLocationServices
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra

/**
 * The posting form's property location section for services ads (written from its implementation,
 * ServicesPostingPropertyLocationHelperImpl, and PostingLocationViewProviderImpl, which hands it on):
 * shown while the category offers it, it reports each location built and asks for the map screen.
 */
interface ServicesPostingPropertyLocationHelper {
    @Composable
    fun GetPropertyLocationView(
        propertyLocationPostingData: PropertyLocationPostingData,
        propertyLocationServicesDataExtra: PropertyLocationServicesDataExtra?,
        propertyLocationSvcOffer: PropertyLocationServices,
        onRefreshVisibility: (Boolean) -> Unit,
        onPropertyLocationUpdated: (PropertyLocationServices) -> Unit,
        mapExactLocationLauncher: (PropertyLocationServicesDataExtra) -> Unit
    )
}
