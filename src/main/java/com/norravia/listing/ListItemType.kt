package com.norravia.listing

/** How a listing shows its ads; [key] is the name the categories' view_type and the tracking use. */
enum class ListItemType(val key: String) {
    Gallery("gallery"),
    Compact("list"),
    Grid("grid");

    companion object
}
