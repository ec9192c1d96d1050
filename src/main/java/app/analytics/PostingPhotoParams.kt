package app.analytics

import tracking.TrackingScope

/* The posting photo screen's event parameters (PostAdPhotoFragment), nowhere in the tree: written from its calls. */

fun TrackingScope.putCategory(category: String?) {
    map += "category" to category
}

fun TrackingScope.putSubcategory(subcategory: String?) {
    map += "subcategory" to subcategory
}

fun TrackingScope.putPhotoCount(count: String) {
    map += "photo_count" to count
}
