/*
 * Same shape as OlxErrorAccountBlocked: a Parcelize data class requiring every field, with a
 * non-null description resource.
 */
package com.norravia.ui.view

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class OlxErrorAlreadySold(
    @param:DrawableRes override val iconResource: Int,
    @param:StringRes override val title: Int,
    @param:StringRes override val description: Int,
    @param:StringRes override val buttonText: Int,
    override val redirectionIntent: Intent?,
    override val onButtonClick: () -> Unit
) : OlxError
