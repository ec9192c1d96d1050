package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/** The two input fields of a reason's data collection form (name, then email). Kept in a saved state. */
@Serializable
class Config(val primaryField: FieldConfig, val secondaryField: FieldConfig) : java.io.Serializable
