/*
 * OlxError data class with no defaults: the caller supplies every field, including a non-null
 * description, and Parcelize generates the parcel code.
 */
package com.norravia.ui.view

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class OlxErrorAccountBlocked(
    @param:DrawableRes override val iconResource: Int,
    @param:StringRes override val title: Int,
    @param:StringRes override val description: Int,
    @param:StringRes override val buttonText: Int,
    override val redirectionIntent: Intent?,
    override val onButtonClick: () -> Unit
) : OlxError
