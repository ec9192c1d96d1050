package model

import androidx.annotation.StringRes

/**
 * One line of the wallet's breakdown: an amount of [value] in [unit] of one kind of funds
 * ([titleRes]: wallet, points or refunds) and the day it expires ("yyyy-MM-dd";
 * "9999-12-31" never expires).
 */
data class EditExperienceViewModel(
    @StringRes val titleRes: Int,
    val unit: String,
    val value: Double,
    val expiryDate: String?,
)
