package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The monthly spending limit of a post-paid (invoiced) user and what was spent of it this month,
 * as amounts and as the backend formats them for display.
 */
@Serializable
data class PostpaidLimits(
    @SerialName("monthly_limit")
    val monthlyLimit: Double,
    @SerialName("formatted_monthly_limit")
    val formattedMonthlyLimit: String,
    @SerialName("monthly_spent")
    val monthlySpent: Double,
    @SerialName("formatted_monthly_spent")
    val formattedMonthlySpent: String,
)
