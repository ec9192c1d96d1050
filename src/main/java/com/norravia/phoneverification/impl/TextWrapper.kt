/*
 * Holds either a literal string or a string resource id, and turns it into text only inside
 * composition through value().
 */
package com.norravia.phoneverification.impl

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed interface TextWrapper {
    @Composable
    fun value(): String
    
    @JvmInline
    value class StringValue(val value: String) : TextWrapper {
        @Composable
        override fun value(): String {
            return value
        }
    }
    
    @JvmInline
    value class Resource(@StringRes val resId: Int) : TextWrapper {
        @Composable
        override fun value(): String {
            // Needs composition because stringResource reads the current resources and locale.
            return stringResource(resId)
        }
    }
}
