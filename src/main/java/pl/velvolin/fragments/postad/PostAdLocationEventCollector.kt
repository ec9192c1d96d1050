package pl.velvolin.fragments.postad

import android.view.View
import app.analytics.putLocation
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
                fragment.getPostAdFormController().getLocationContainer().setVisibility(View.GONE)
            }

            is PostingLocationViewModel.LocationEvent.LocationChanged -> {
                // pickedByUser is nullable, so null counts as not picked by the user and is not
                // tracked.
                if (value.pickedByUser == true) {
                    fragment.tracker.trackAction(
                        "posting_location_valid",
                        fragment.getLocationSource()
                    ) { extensions ->
                        extensions.putLocation(value.location)
                        extensions.dispatch()
                        extensions.putLocationParams(
                            fragment.getPostingState().getLocationParams()
                        )
                    }
                }

                // Runs for every LocationChanged, whether or not it was tracked above.
                fragment.onLocationSelected(value.location, value.autoLocation)
            }
        }
    }
}
