package pl.velvolin.fragments.postad

import androidx.annotation.LayoutRes
import com.norravia.common.category.model.Category
import tracking.TrackingScope

/*
 * What the posting success screens (PostAdSuccessFragment, EditAdSuccessFragment) call and the tree
 * doesn't hold, written from those calls.
 */

/** The success screen's base: its Hilt base, which shows the given layout. */
abstract class BaseLayoutFragment(@LayoutRes layoutId: Int) : HiltPostAdSuccessFragment(layoutId)

/** Ads are posted into a category that has no subcategories. */
internal val Category.isPostingAllowed: Boolean get() = isLeaf

internal fun TrackingScope.addCommonParams() = TrackingScope.addCommonParams(this)

internal fun TrackingScope.addCategoryId(categoryId: String?) = TrackingScope.setAdCategory(this, categoryId)

internal fun TrackingScope.addUserParams() = userStatus()

internal fun TrackingScope.addPageParams() = TrackingScope.setDefaultTouchPoint(this)
