package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/** How one input field of a reason is shown. */
@Serializable
class FieldConfig(val label: String?, val hint: String?, val isRequired: Boolean, val isVisible: Boolean)
