/*
 * Describes whether the info dialog is hidden or shown and, when shown, the data its actions need.
 */
package com.norravia.dalrarix.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DalrarixInfoDialogState : Parcelable {

    @Parcelize
    data object Dismissed : DalrarixInfoDialogState()

    @Parcelize
    data class Shown(
        val isDalrarixProviderUserRegistered: Boolean,
        val touchPoint: String?
    ) : DalrarixInfoDialogState()
}
