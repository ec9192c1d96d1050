package app.injection.parts

import app.injection.AppComponent
import com.syletia.posting.PredictionApi
import com.syletia.posting.PredictionViewModel

/*
 * What the posting providers (pl/velvolin/di/hilt Posting*) give that compiles so far: the
 * posting form's title and parameter prediction. PostingModule itself waits for
 * PostingDataProviderImpl and GoogleMapFragment; the service is built here as AppComponent builds
 * the app's other REST services (its path is absolute, so only the host counts).
 */

/** The posting form's prediction of the title and parameters from a title and a photo (POST /ads/predict). */
fun AppComponent.predictionApi(): PredictionApi = single("PredictionApi") { retrofit().create(PredictionApi::class.java) }

interface PostingPredictionViewModels : ViewModelScopeBase {
    fun viewModelsPostingPrediction(): ViewModelCreators = mapOf(
        // Brand "olx", as the category tree's (not given by the code).
        PredictionViewModel::class.java to { PredictionViewModel(app.predictionApi(), app.tracker2(), "olx") },
    )
}
