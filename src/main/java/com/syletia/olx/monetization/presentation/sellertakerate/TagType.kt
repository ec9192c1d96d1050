package com.syletia.olx.monetization.presentation.sellertakerate

import androidx.annotation.StringRes
import com.fixeads.olxportugal.R

/** The tag on a payment option card, with the label it shows. */
enum class TagType(@StringRes val labelRes: Int) {
    NEW(R.string.multipay_tag_new),
    RECOMMENDED(R.string.recommended),
}
