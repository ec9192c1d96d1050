package postinganalytics

import pl.velvolin.data.NewAdvertPhoto
import tracking.TrackingScope

/* The photo step's event parameters (ActivityCreatedTracking, PrivilegesDenied*Tracking), written from their calls. */

/** How many photos the ad has, as posting_photo_valid counts them. */
fun putPhotos(scope: TrackingScope, photos: List<NewAdvertPhoto>) {
    scope.params["photo_count"] = photos.size.toString()
}

fun putPhotoCategory(scope: TrackingScope, categoryId: String?) {
    scope.params["category_id"] = categoryId
}
