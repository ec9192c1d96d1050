package ratingtracking

import tracking.TrackingScope

/* The parameters that the ratings feature adds to its tracking events. */

fun TrackingScope.setRatingId(ratingId: String) {
    params["rating_id"] = ratingId
}

fun TrackingScope.setEntryPoint(entryPoint: String) {
    params["entry_point"] = entryPoint
}

fun TrackingScope.setRatingStars(stars: Int) {
    params["rating_stars"] = stars
}

/** The picked tags go out as one comma-separated value. */
fun TrackingScope.setRatingTags(tagIds: List<String>) {
    params["rating_tags"] = tagIds.joinToString(",")
}

fun TrackingScope.setVariant(variant: String) {
    params["variant"] = variant
}
