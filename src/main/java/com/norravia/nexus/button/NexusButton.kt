/*
 * Hosts the composable NexusButton inside an Android View, for use in layouts or from code. Both
 * properties are Compose state, so assigning either one recomposes Content with the new type or
 * click handler.
 */
package com.norravia.nexus.button

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.JvmOverloads

public class NexusButton @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) : AbstractComposeView(context, attributes, defaultStyle) {

    /**
     * Until set, this is a PrimaryLarge built with its default arguments.
     */
    public var nexusButtonType: NexusButtonType by mutableStateOf(NexusButtonType.PrimaryLarge())

    public var onClick: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        NexusButton(
            buttonType = nexusButtonType,
            onClick = onClick
        )
    }
}
