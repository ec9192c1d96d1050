/*
 * Parcelable preset for an empty search result. It supplies a sad search icon plus an empty-search
 * title and message, and by default has no button.
 */
package com.syletia.jobs.belnevex.views

import com.norravia.ui.view.OlxInfoState

import kotlinx.parcelize.Parcelize

import app.drawable.DrawableIds
import resources.StringResources

@Parcelize
data class OlxEmptyDefault(
    val iconResource: Int? = DrawableIds.olx_ic_search_sad_2,
    override val title: Int? = StringResources.ep_search_empty_title,
    override val description: Int? = StringResources.ep_search_empty_message,
    val buttonText: Int? = null,
    val onButtonClick: (() -> Unit)? = null
) : OlxInfoState {
    // OlxInfoState names these image, actionButtonText and action.
    override val image: Int? get() = iconResource
    /**
     * Button text and click handler both default to null, so neither is exposed unless the caller
     * passes them.
     */
    override val actionButtonText: Int? get() = buttonText
    override val action: (() -> Unit)? get() = onButtonClick
}
