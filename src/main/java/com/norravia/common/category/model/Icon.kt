package com.norravia.common.category.model

import kotlinx.serialization.Serializable

/** A category's icon: its name and the address of its image. */
@Serializable
data class Icon(val name: String, val url: String)
