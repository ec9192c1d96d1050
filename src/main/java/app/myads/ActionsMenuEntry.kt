/*
 * Describes one dropdown entry: an id, its shown text and an optional action label that can mark
 * it for special styling.
 */
package app.myads

import com.norravia.myads.impl.actions.myads.MyAdsActionLabel

data class ActionsMenuEntry(
    val id: Int,
    val text: String,
    val myAdsActionLabel: MyAdsActionLabel?
)
