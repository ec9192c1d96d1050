package io

import tracking.TrackingScope

/* Event parameters of a recommended job ad (written from JobsAdDetailsHelperImpl, their caller). */

/** The listing candidate the ad came from. */
fun TrackingScope.setCandidateId(candidateId: String?) {
    params["candidate_id"] = candidateId
}

/** The recommendation request that listed the ad. */
fun TrackingScope.setRecoRequestId(recoRequestId: String?) {
    params["reco_request_id"] = recoRequestId
}
