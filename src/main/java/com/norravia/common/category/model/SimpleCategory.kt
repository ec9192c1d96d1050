package com.norravia.common.category.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A category as a screen passes it on: what is needed to show and search it. */
@Parcelize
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
    /** How high the category sorts in the chooser's lists (written from the chooser's comparator; nothing sets it, so the lists keep their order). */
    val priority: Int = 0,
    /** Its place among its siblings, its plural name, whether it may be picked, its children in all and whether its ads give sizes (category.picker's mapper). */
    val position: Int = 0,
    val localizedName: String? = null,
    val isAllowed: Boolean = true,
    val totalChildrenCount: Int = 0,
    val hasSizes: Boolean = false,
) : Parcelable {
    /** The number of ads in the category, where the chooser's counters give one. */
    @IgnoredOnParcel
    private var adsCounter: Int? = null

    val counter: Int? get() = adsCounter

    fun setCounter(counter: Int?) {
        adsCounter = counter
    }

    val hasChildren: Boolean get() = childrenCount > 0
}
