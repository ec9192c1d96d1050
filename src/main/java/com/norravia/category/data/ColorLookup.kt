package com.norravia.category.data

/** Picks a category's colour from a palette by position, wrapping round as applyColors does. */
object ColorLookup {
    fun getOrDefault(colors: List<Int>, index: Int, default: Int?): Int? =
        if (colors.isNotEmpty() && index >= 0) colors[index % colors.size] else default
}
