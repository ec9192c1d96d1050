/*
 * Holds one composable lambda that renders a SnackbarData as a chat-styled snackbar, and
 * SnackbarHostContent uses it as its snackbar slot.
 */
package com.norravia.chat.design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles

internal object ChatSnackbarHostComposables {
    /**
     * Stored as a property so every host passes the same lambda instance. It reads only
     * data.message, so any action label in the data is never shown.
     */
    val contentLambda: @Composable ((SnackbarData) -> Unit) =
        { data ->
            Box(
                modifier = Modifier.wrapContentSize()
            ) {
                // The inverse background and inverse text colour keep the two in contrast. The
                // text fills the bar's width, so centre alignment centres it inside the
                // 20dp-padded snackbar.
                Snackbar(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(20.dp), backgroundColor = ChatColors.backgroundGlobalInverse, content = {
                        Text(
                            text = data.message,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyles.p3.copy(color = ChatColors.textGlobalInverse)
                        )
                    }
                )
            }
        }
}
