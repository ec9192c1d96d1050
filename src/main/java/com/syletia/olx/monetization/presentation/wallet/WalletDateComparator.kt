/*
 * Orders wallet detail entries by expiry date by parsing each "yyyy-MM-dd" string into epoch
 * milliseconds.
 */
package com.syletia.olx.monetization.presentation.wallet

import model.EditExperienceViewModel
import java.text.SimpleDateFormat
import java.util.Locale

internal class WalletDateComparator : Comparator<EditExperienceViewModel> {
    override fun compare(a: EditExperienceViewModel, b: EditExperienceViewModel): Int {
        val timeA = a.expiryDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(it)?.time }
        val timeB = b.expiryDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(it)?.time }

        // compareValues treats null as smaller than any value, so entries without an expiry date
        // sort first.
        return compareValues(timeA, timeB)
    }
}
