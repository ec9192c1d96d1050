package com.norravia.common.category.model

/** A category as a screen passes it on: what is needed to show and search it. */
data class SimpleCategory(
    val id: String,
    val parentId: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val icon: Icon? = null,
    val colors: CategoryColors? = null,
    val level: Int = 0,
    val isLeaf: Boolean = false,
    val isBusiness: Boolean = false,
    val viewType: String? = null,
    val childrenCount: Int = 0,
    /** The path of names from the top level down, e.g. "Cars > Parts". */
    val displayPath: String? = null,
) {
    val hasChildren: Boolean get() = childrenCount > 0
}
