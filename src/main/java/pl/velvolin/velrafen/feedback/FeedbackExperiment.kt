/*
 * The feedback experiment counts as on only when its flag is enabled and community redirection is
 * off.
 */
package pl.velvolin.velrafen.feedback

import core.util.ExperimentHelper

interface FeedbackExperiment {
    companion object {
        fun isFeedbackExperimentEnabled(
            experimentHelper: ExperimentHelper,
            isCommunityRedirectionEnabled: Boolean
        ) = experimentHelper.isEnabled("DECISION-825") && !isCommunityRedirectionEnabled
    }
}
