/*
 * Parcelable contract of nullable integer fields plus an optional action callback.
 */
package com.norravia.ui.view

import android.os.Parcelable

interface OlxInfoState : Parcelable {

    val title: Int?

    val description: Int?

    val image: Int?

    val action: (() -> Unit)?

    val actionButtonText: Int?
}
