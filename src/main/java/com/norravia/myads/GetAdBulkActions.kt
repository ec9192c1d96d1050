package com.norravia.myads

/** The variables of the ad's bulk-actions request: the ad's id (written by AdIdAdapter under "id"). */
data class GetAdBulkActions(val adId: String)
