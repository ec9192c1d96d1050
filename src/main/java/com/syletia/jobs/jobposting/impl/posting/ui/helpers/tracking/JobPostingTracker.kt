/*
 * Logs the job form event through a Tracker2 and passes the given category and posting ids into
 * the scope. Unlike the MidaRa tracker it stores no ids, so each call must supply them.
 */
package com.syletia.jobs.jobposting.impl.posting.ui.helpers.tracking

import com.norravia.common.util.Tracker2
import tracking.TrackingScope
import app.analytics.setPostingId
import com.syletia.jobs.jobposting.impl.midara.ui.helpers.tracking.send
import com.syletia.jobs.jobposting.impl.midara.ui.helpers.tracking.setCategory

class JobPostingTracker(private val tracker: Tracker2) {

    fun sendEvent(scope: TrackingScope, categoryId: String, postingId: String) {
        with(scope) {
            setCategory(categoryId)
            send()
        }
        scope.setPostingId(postingId)
    }

    fun trackJobPostingForm(categoryId: String, postingId: String) {
        tracker.trackEvent("posting_module_job_form") { scope: TrackingScope ->
            sendEvent(scope, categoryId, postingId)
        }
    }
}
