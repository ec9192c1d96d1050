package pl.velvolin.fragments.postad

import postinganalytics.putPhotoCategory
import postinganalytics.putPhotos
import lanvomex.putSellWithDelivery
import tracking.TrackingScope
import tracking.putDraftId

class ActivityCreatedTracking(private val fragment: PostAdPhotoFragment) :
    suspend (TrackingScope) -> Unit {
    /**
     * Fills the tracking scope for the activity-created event; each put call writes into the same
     * scope.
     */
    override suspend fun invoke(scope: TrackingScope) {
        putSellWithDelivery(
            scope,
            fragment.photoUploadFlag
        )
        putPhotos(
            scope,
            PostAdPhotoFragment.newAdViewModelOf(fragment).getPhotos()
        )
        putPhotoCategory(
            scope,
            PostAdPhotoFragment.newAdViewModelOf(fragment).getCategoryId()
        )
        // The draft id is only tracked when an existing ad is being edited
        if (PostAdPhotoFragment.isEditModeOf(fragment)) {
            scope.putDraftId(fragment.getSendDraftId())
        }
    }
}
