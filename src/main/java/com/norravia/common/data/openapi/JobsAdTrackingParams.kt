package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tracking data a job ad is opened with (written from its callers: the candidate profile passes
 * the ids of the ads it showed as [similarAds], the apply form's matched ads dialog its
 * recommendations as [recommendationIds], each a list's text, e.g. "[1, 2]", and the source it was shown from as [alert]).
 */
@Parcelize
data class JobsAdTrackingParams(
    val similarAds: String? = null,
    val recommendationIds: String? = null,
    val alert: String? = null,
) : Parcelable
