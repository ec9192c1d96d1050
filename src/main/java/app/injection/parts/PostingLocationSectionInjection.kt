package app.injection.parts

import app.injection.AppComponent
import com.norravia.common.location.LocationPickData
import pl.norravia.location.viewmodel.PostingLocationViewModel

/*
 * The posting form's location section: PostingLocationViewModel over the app's one shared
 * pick (PostingModule's createEmptyLocationPickData: a singleton), the place lookups and the device's saved position.
 */

fun AppComponent.locationPickData(): LocationPickData = single("LocationPickData") { LocationPickData() }

interface PostingLocationSectionViewModels : ViewModelScopeBase {
    /** The form shows the map preview and sends the city with the point ("accurate location" forms): every form here. */
    fun viewModelsPostingLocationSection(): ViewModelCreators = mapOf(
        PostingLocationViewModel::class.java to {
            PostingLocationViewModel(app.application, app.locationPickData(), app.appCoroutineDispatchers(), app.geoEncoderService(), app.userManager(), true)
        },
    )
}
