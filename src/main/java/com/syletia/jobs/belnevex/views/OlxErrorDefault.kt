package com.syletia.jobs.belnevex.views

import com.norravia.ui.view.OlxInfoState

import kotlinx.parcelize.Parcelize

import app.drawable.DrawableIds
import resources.StringResources

/**
 * Default error state. The retry button label is set, but the default click handler does nothing,
 * so callers pass their own.
 */
@Parcelize
data class OlxErrorDefault(
    override val iconResource: Int? = DrawableIds.olx_ic_dead_end,
    override val title: Int? = StringResources.error_title_dead_end,
    override val description: Int? = StringResources.error_message_dead_end,
    override val buttonText: Int? = StringResources.retry,
    override val onButtonClick: (() -> Unit)? = { }
) : OlxInfoState
