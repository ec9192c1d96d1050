/*
 * Bundles the feedback id, the seller profile and optional ad details for the feedback form.
 */
package pl.velvolin.velrafen.feedback

import feedback.AdDetails
import pl.velvolin.data.openapi.UserProfile

data class FeedbackInputFormData(
    val feedbackId: String,
    val userProfile: UserProfile,
    val adDetails: AdDetails?,
)
