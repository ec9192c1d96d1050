package com.norravia.blockreport.impl.data

import kotlinx.serialization.Serializable

/** A reason to report a user (report.api.ReportUserApi.getReportReasons); one with a description input asks for the user's own words. */
@Serializable
data class ReportReason(
    val id: String,
    val title: String,
    val description: String,
    val hasDescriptionInput: Boolean = false,
)
