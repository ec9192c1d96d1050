package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/** How one input field of a reason is shown; the bounds of its text's length. Kept in a saved state. */
@Serializable
class FieldConfig(
    val label: String?,
    val hint: String?,
    val isRequired: Boolean,
    val isVisible: Boolean,
    val minLength: Int,
    val maxLength: Int,
) : java.io.Serializable
