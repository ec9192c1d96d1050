package com.norravia.common.category.model

/**
 * One category of the category tree, as the categories service describes it, linked to its
 * parent and children once the tree is built. Id "0" is the root ("all ads").
 */
data class Category(
    val id: String,
    val parentId: String,
    val code: String,
    /** Ads in the category; -1 when unknown (the entries the app adds). */
    val adsCount: Int,
    val position: Int,
    var icon: Icon?,
    val slug: String,
    val name: String,
    val description: String? = null,
    val isNew: Boolean,
    val isLeaf: Boolean,
    val isPromoted: Boolean,
    val isBusiness: Boolean,
    val level: Int,
    val maxPhotos: Int,
    val viewType: String,
    /** The name for its ads taken together, whether the user may pick it and whether its ads give sizes (category.picker's mapper). */
    val localizedPluralName: String = "",
    val isAllowed: Boolean = true,
    val hasSizes: Boolean = false,
) {
    var colors: CategoryColors? = null

    val children: MutableList<Category> = mutableListOf()

    var parent: Category? = null
        private set

    val isRootCategory: Boolean get() = id == "0"

    /** This category's id and its parents' ids, up the tree. */
    val ids: List<String> get() = generateSequence(this) { it.parent }.map { it.id }.toList()
    /** A jobs category (the categories service's view type "job", as an ad's category type says it). */
    val isJobCategory: Boolean get() = viewType == "job"

    val sortKey: Int get() = position

    fun setParent(parent: Category) {
        this.parent = parent
    }

    fun hasChildren(): Boolean = children.isNotEmpty()

    fun hasAds(): Boolean = adsCount != 0

    /** The "all in" entry that stands for the category itself among its children. */
    fun hasAllInCategory(): Boolean = children.any { it.id == id }

    fun sortChildren() {
        children.sortBy { it.sortKey }
        children.forEach { if (it !== this) it.sortChildren() }
    }
}
