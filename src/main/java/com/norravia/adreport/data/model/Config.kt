package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/** The two input fields of a reason. */
@Serializable
class Config(val primaryField: FieldConfig, val secondaryField: FieldConfig)
