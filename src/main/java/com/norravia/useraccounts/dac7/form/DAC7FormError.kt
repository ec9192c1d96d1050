/*
 * Parcelable error model for the DAC7 form, kept by the @Keep annotation. It supplies an icon, a
 * title, an optional description, button text, an optional redirection intent and a click callback
 * through OlxError.
 */
package com.norravia.useraccounts.dac7.form

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.norravia.ui.view.OlxError
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
private data class DAC7FormError(
    @DrawableRes
    override val iconResource: Int,
    @StringRes
    override val title: Int,
    @StringRes
    override val description: Int?,
    @StringRes
    override val buttonText: Int,
    override val redirectionIntent: Intent?,
    override val onButtonClick: () -> Unit
) : OlxError
