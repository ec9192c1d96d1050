package com.syletia.olx.monetization.data.model

import kotlinx.serialization.Serializable

/** A category a variant covers (its id and name), shown in the variant's categories sheet. */
@Serializable
data class Description(val id: String, val label: String)
