/*
 * One id and name step in a suggested category's path, read through kotlinx.serialization.
 */
package com.norravia.common.category.chooser.data

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPath(
    val id: String,
    val name: String
)
