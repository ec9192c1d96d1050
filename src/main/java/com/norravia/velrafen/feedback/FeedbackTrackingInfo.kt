package com.norravia.velrafen.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the feedback form's tracking reports: where it was opened from, the user giving feedback,
 * the user it is about, the ad and the feedback. Passed to the form in its intent.
 */
@Parcelize
data class FeedbackTrackingInfo(
    val source: String,
    val userId: String?,
    val feedbackUserId: String?,
    val adUuid: String? = null,
    val adTitle: String? = null,
    val adImageUrl: String? = null,
    val adSectionId: String? = null,
    val feedbackUuid: String? = null,
) : Parcelable
