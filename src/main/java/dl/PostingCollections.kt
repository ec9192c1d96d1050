package dl

import tracking.TrackingScope

/** The ad's collections field on a posting error event (OnPostAdErrorAction; written from its call). */
fun TrackingScope.putCollections(collections: String?) {
    params["collections"] = collections
}
