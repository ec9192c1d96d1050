package analytics

import tracking.TrackingScope

/* The catalogue model's two values in the posting form's click and preview events (PostAdClickTracking, PreviewPageViewTracker), written from their calls. */

fun TrackingScope.putPrimaryCatalogValue(value: String?) {
    params["primary_catalog_value"] = value
}

fun TrackingScope.putSecondaryCatalogValue(value: String?) {
    params["secondary_catalog_value"] = value
}
