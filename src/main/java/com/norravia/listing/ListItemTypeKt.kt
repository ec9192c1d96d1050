/*
 * Picks the item type: slug job always gives Compact, otherwise the matching key, otherwise Grid.
 */
package com.norravia.listing

fun ListItemType.Companion.parseListItemType(slug: String?, viewType: String?) = if (slug == "job") ListItemType.Compact else
    ListItemType.values().find { it.key == viewType } ?: ListItemType.Grid
