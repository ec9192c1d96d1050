/*
 * Builds a tree of Category objects from flat responses, then colors it. mapCategoryTree keys
 * every category by its id string and attaches each one to the entry whose key matches its
 * parentId. It also adds "all in" leaves and a root "all ads" entry, then returns the parentless
 * entries. applyColors takes that list and pushes palette colors and icons down through each
 * subtree.
 */
package com.norravia.category.data

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.drawable.ColorRes
import app.drawable.StringResources
import com.norravia.category.response.CategoryResponse
import com.norravia.common.category.model.CategoriesColors
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.CategoryColors
import com.norravia.common.category.model.Icon
import theme.ThemeColors

// Links every category to its parent, gives each parent an "all in" entry and adds a root
// "all ads" entry; returns the top-level categories sorted.
internal fun List<CategoryResponse>.mapCategoryTree(
    context: Context,
): List<Category> {
    // Insertion order is kept, and a repeated id replaces the earlier value in the same slot.
    val categoryMap = LinkedHashMap<String, Category>()

    forEach { dto ->
        categoryMap[dto.id.toString()] = dto.toCategory()
    }

    categoryMap.values.forEach { category ->
        val parent = categoryMap[category.parentId]
        if (parent != null) {
            category.setParent(parent)

            if (!parent.hasAllInCategory()) {
                parent.children.add(createAllInCategory(context, parent))
            }

            parent.children.add(category)

            // The list is re-sorted on each insertion, so it is in sortKey order once the last
            // child is linked.
            parent.children.sortBy { it.sortKey }
        }
    }

    // The root is added after linking, so nothing is attached to it. Its key "0" replaces any
    // response with id 0, which drops that entry and the children already linked to it.
    if (categoryMap.isNotEmpty()) {
        val root = createAllAdsCategory(context, categoryMap.values.first().position)
        categoryMap["0"] = root
    }

    return categoryMap.values
        .filter { it.parent == null }
        .onEach { it.sortChildren() }
        .sortedBy { it.sortKey }
}

// The first entry keeps its own colors; the others cycle through the given palettes.
internal fun List<Category>.applyColors(colors: CategoriesColors) {
    // mapIndexed is used only for its side effects. Index 0 is left alone along with its children.
    // Index i takes palette entry i - 1, wrapping around: with three colors, index 4 takes (4 - 1)
    // % 3 = 0. An empty palette gives white text or a gray background.
    mapIndexed { index, category ->
        if (index > 0) {
            category.colors = CategoryColors(
                textColor = colors.textColors.getOrCyclic(index - 1, Color.WHITE),
                backgroundColor = colors.backgroundColors.getOrCyclic(index - 1, Color.GRAY),
            )
            applyColorsToChildren(category, category.children)
        }
    }
}

/**
 * The index is wrapped with the remainder, so it must not be negative; applyColors only passes
 * index - 1 with index at least 1.
 */
internal fun <T> List<T>.getOrCyclic(index: Int, default: T): T =
    if (isNotEmpty()) get(index % size) else default

private fun createAllAdsCategory(context: Context, position: Int): Category {
    // The positional arguments give id "0", an empty parentId, code and slug, adsCount -1, and the
    // first mapped category's position.
    val category = Category(
        "0",
        "",
        "",
        -1,
        position,
        null,
        "",
        context.getString(StringResources.all_ads),
        isNew = false,
        isLeaf = true,
        isPromoted = false,
        isBusiness = false,
        level = 1,
        maxPhotos = 0,
        viewType = "",
    )
    category.colors = CategoryColors(
        textColor = ContextCompat.getColor(context, ColorRes.olx_grey3),
        backgroundColor = ThemeColors.backgroundColor(context),
    )
    return category
}

private fun createAllInCategory(context: Context, category: Category): Category {
    val template = context.getString(StringResources.category_all_in_template)
    // The entry shares the parent's id, parentId and position but sits one level deeper as a leaf.
    // Its name comes from filling the template with the parent's name.
    return Category(
        category.id,
        category.parentId,
        category.code,
        -1,
        category.position,
        category.icon,
        category.slug,
        String.format(template, category.name),
        isNew = false,
        isLeaf = true,
        isPromoted = false,
        isBusiness = false,
        level = category.level + 1,
        maxPhotos = category.maxPhotos,
        viewType = category.viewType,
    )
}

/**
 * Ids become strings so that parentId can be matched against the categoryMap keys.
 */
private fun CategoryResponse.toCategory(): Category = Category(
    id.toString(),
    parentId.toString(),
    code,
    adsCount,
    position,
    icon?.let { Icon(it.name, it.url) },
    slug,
    name,
    description,
    isNew,
    isLeaf,
    isPromoted,
    isBusiness,
    level,
    maxPhotos,
    viewType,
    pluralName,
    isAllowed,
    hasSizes,
)

// Children take the colors of the top-level category and its icon where they have none.
private fun applyColorsToChildren(category: Category, children: List<Category>) {
    // The same top-level category is passed down at every depth, so all descendants get its
    // colors.
    children.forEach { child ->
        child.colors = category.colors
        child.icon = child.icon ?: category.icon
        applyColorsToChildren(category, child.children)
    }
}
