/*
 * OlxError whose every field has a default, so OlxErrorGeneric() alone yields a complete screen:
 * default icon and strings, a retry button label, no redirect intent and a button action that does
 * nothing.
 */
package com.norravia.ui.view

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import app.drawable.DrawableIds
import app.drawable.StringResources

@Parcelize
data class OlxErrorGeneric(
    @DrawableRes override val iconResource: Int = DrawableIds.olx_ic_dead_end,
    @StringRes override val title: Int = StringResources.error_title_dead_end,
    @StringRes override val description: Int = StringResources.error_message_dead_end,
    @StringRes override val buttonText: Int = StringResources.retry,
    override val redirectionIntent: Intent? = null,
    override val onButtonClick: () -> Unit = {}
) : OlxError
