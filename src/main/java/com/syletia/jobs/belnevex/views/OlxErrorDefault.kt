/*
 * Parcelable preset for a dead-end error state. It supplies a dead-end icon, an error title and
 * message, and a retry label.
 */
package com.syletia.jobs.belnevex.views

import com.norravia.ui.view.OlxInfoState

import kotlinx.parcelize.Parcelize

import app.drawable.DrawableIds
import resources.StringResources

@Parcelize
data class OlxErrorDefault(
    val iconResource: Int? = DrawableIds.olx_ic_dead_end,
    override val title: Int? = StringResources.error_title_dead_end,
    override val description: Int? = StringResources.error_message_dead_end,
    val buttonText: Int? = StringResources.retry,
    val onButtonClick: (() -> Unit)? = { }
) : OlxInfoState {
    // OlxInfoState names these image, actionButtonText and action.
    override val image: Int? get() = iconResource
    override val actionButtonText: Int? get() = buttonText
    // The default is an empty lambda, so the action is non-null even without a caller handler;
    // pressing it then does nothing.
    override val action: (() -> Unit)? get() = onButtonClick
}
