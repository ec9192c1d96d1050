package com.syletia.jobs.candidateprofile.impl.utils

import tracking.TrackingScope

/** The jobs category of the event (written from CandidateProfileTracker's calls; the key as the app's other category levels). */
internal fun TrackingScope.setCategoryL3Id(categoryId: String?) {
    params["cat_l3_id"] = categoryId
}
