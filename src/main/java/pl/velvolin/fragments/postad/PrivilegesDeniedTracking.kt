/*
 * Run as a suspending callback, it adds the photos and category id held by the fragment's send
 * view model to the given tracking scope.
 */
package pl.velvolin.fragments.postad

import postinganalytics.putPhotoCategory
import postinganalytics.putPhotos
import tracking.TrackingScope

class PrivilegesDeniedTracking(private val fragment: PostAdPhotoFragment) :
    suspend (TrackingScope) -> Unit {
    override suspend fun invoke(scope: TrackingScope) {
        putPhotos(
            scope,
            fragment.sendViewModel.photos
        )
        putPhotoCategory(
            scope,
            fragment.sendViewModel.categoryId
        )
    }
}
