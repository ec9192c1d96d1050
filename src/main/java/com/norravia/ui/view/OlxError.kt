/*
 * Parcelable description of an error screen: icon and string resources, an optional redirect
 * intent and a button action.
 */
package com.norravia.ui.view

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.StringRes

interface OlxError : Parcelable {
    val iconResource: Int
    @get:StringRes val title: Int
    @get:StringRes val description: Int?
    @get:StringRes val buttonText: Int
    val redirectionIntent: Intent?
    val onButtonClick: () -> Unit
}
