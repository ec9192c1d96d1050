package jobsanalytics

import tracking.TrackingScope

/** A sent application's contents in a jobs event: CV attached, a message written, how many files. */
fun TrackingScope.applyFormParams(cv: Boolean, message: String, attachmentsCount: Int) {
    params["cv"] = cv
    params["message"] = message.isNotBlank()
    params["attachments"] = attachmentsCount
}
