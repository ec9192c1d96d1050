package com.norravia.blockreport.impl.data

import kotlinx.serialization.Serializable

/** The body of a user report (report.api.ReportUserApi.reportUser): who reports, the ad, its seller and buyer, the site, the reason and the user's words. */
@Serializable
data class ReportUserRequest(
    val reporterId: String,
    val adId: String,
    val sellerId: String,
    val buyerId: String,
    val clientId: String,
    val reasonId: String,
    val details: String,
)
