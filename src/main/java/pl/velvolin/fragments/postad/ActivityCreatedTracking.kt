/*
 * Writes the photo step's current state into a tracking scope when run as a suspending callback:
 * the fragment's delivery flag, then the photos and category id read from its send view model.
 */
package pl.velvolin.fragments.postad

import postinganalytics.putPhotoCategory
import postinganalytics.putPhotos
import lanvomex.putSellWithDelivery
import tracking.TrackingScope
import tracking.putDraftId

class ActivityCreatedTracking(private val fragment: PostAdPhotoFragment) :
    suspend (TrackingScope) -> Unit {
    override suspend fun invoke(scope: TrackingScope) {
        scope.putSellWithDelivery(fragment.photoUploadFlag)
        putPhotos(
            scope,
            fragment.sendViewModel.photos
        )
        putPhotoCategory(
            scope,
            fragment.sendViewModel.categoryId
        )
        // The draft id is only tracked when an existing ad is being edited
        if (fragment.isEditMode) {
            // The id is read from the fragment when the callback runs.
            scope.putDraftId(fragment.getSendDraftIdValue())
        }
    }
}
