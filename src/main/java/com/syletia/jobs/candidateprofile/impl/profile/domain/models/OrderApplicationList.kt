package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import android.content.Context
import androidx.annotation.StringRes
import com.fixeads.olxportugal.R

/**
 * The applications list's sort order (written from its callers: the list starts at DESC and sends
 * sortValue as the order's name, Sort's raw value; the order spinner lists the values in this order).
 */
enum class OrderApplicationList(val sortValue: String, @StringRes val labelRes: Int) {
    DESC("DESC", R.string.cp_ma_order_newest),
    ASC("ASC", R.string.cp_ma_order_oldest),
    ;

    companion object {
        /** The order whose spinner label reads [label]. */
        fun fromLabel(context: Context, label: String): OrderApplicationList? =
            entries.find { context.getString(it.labelRes) == label }
    }
}
