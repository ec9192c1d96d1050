package com.norravia.tracker.intercom

/** The Intercom labels of a category: its top-level group (l1) and subgroup (l2), as string resource ids. */
data class IntercomCategory(val l1NameRes: Int, val l2NameRes: Int)
