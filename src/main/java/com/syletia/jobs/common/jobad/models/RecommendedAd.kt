package com.syletia.jobs.common.jobad.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A recommended job ad as the candidate profile keeps it in its saved state (written from
 * RecommendedAdMapper, which builds it from and turns it into a CandidateProfileRecommendation).
 */
@Parcelize
data class RecommendedAd(
    val adId: String,
    val title: String,
    val salaryMin: Double?,
    val salaryMax: Double?,
    val salaryPeriod: String?,
    val salaryCurrency: String?,
    val city: String?,
    val region: String?,
    val publishedAt: String?,
    val workingHours: String?,
    val contractType: String?,
    val tracking: String,
) : Parcelable
