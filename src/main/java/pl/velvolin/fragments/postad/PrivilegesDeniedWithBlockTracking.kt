/*
 * Records two values into a tracking scope, the send view model's photos and then its category id,
 * both read from the fragment when invoked.
 */
package pl.velvolin.fragments.postad

import postinganalytics.putPhotoCategory
import postinganalytics.putPhotos
import tracking.TrackingScope

class PrivilegesDeniedWithBlockTracking(private val fragment: PostAdPhotoFragment) :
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
