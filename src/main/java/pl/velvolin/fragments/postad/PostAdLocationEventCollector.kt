package pl.velvolin.fragments.postad

import android.view.View
import analytics.putLocation
import app.analytics.putLocationParams
import app.analytics.trackAction
import kotlinx.coroutines.flow.FlowCollector
import pl.norravia.location.viewmodel.PostingLocationViewModel

/**
 * Routes each location event from the posting view model to the fragment that owns the form.
 */
internal class PostAdLocationEventCollector(
    private val fragment: PostAdFragment,
) : FlowCollector<PostingLocationViewModel.LocationEvent> {

    override suspend fun emit(value: PostingLocationViewModel.LocationEvent) {
        when (value) {
            is PostingLocationViewModel.LocationEvent.ShowMap -> {
                fragment.onCoordinatesPicked(value.latitude, value.longitude, value.radius)
            }

            // Hides the location container and does not clear any chosen location.
            PostingLocationViewModel.LocationEvent.ResetMap -> {
                fragment.getPostAdFormController().mapContainer.visibility = View.GONE
            }

            is PostingLocationViewModel.LocationEvent.LocationChanged -> {
                // pickedByUser is nullable, so null counts as not picked by the user and is not
                // tracked. The event is sent with the picked place's region and city and the form's location params
                // (trackAction sends it after its block, so nothing is added after that).
                if (value.pickedByUser == true) {
                    fragment.tracker.trackAction("posting_location_valid", fragment.isEditing) {
                        putLocation(value.location.regionId, value.location.cityId)
                        putLocationParams(fragment.getPostingState().getLocationParams())
                    }
                }

                // Runs for every LocationChanged, whether or not it was tracked above.
                fragment.onLocationSelected(value.location, value.autoLocation)
            }
        }
    }
}
