/*
 * Wraps the NexusIcon composable in an Android View so that view-based layouts can host it.
 * imageVector, tint and size are Compose state, so setting them recomposes Content. The view's
 * contentDescription is passed through as text.
 */
package com.norravia.nexus.icon

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.AbstractComposeView
import com.norravia.nexus.foundations.composetheme.NexusTheme
import kotlin.jvm.JvmOverloads

class NexusIcon @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) : AbstractComposeView(context, attributes, defaultStyle) {

    var imageVector: ImageVector? by mutableStateOf(null)

    var tint: Color? by mutableStateOf(null)

    /**
     * Defaults to square medium, 24 by 24 dp, whereas NexusIconParameters defaults to wide medium,
     * 48 by 24 dp.
     */
    var size: IconSize by mutableStateOf(NexusIconSizes.square.medium)

    @Composable
    override fun Content() {
        // Nothing is drawn until imageVector is set. The tint is resolved here, so the
        // composable's own fallback does not apply.
        imageVector?.let {
            NexusIcon(
                NexusIconParameters(
                    imageVector = it,
                    contentDescription = contentDescription?.toString(),
                    tint = tint
                        ?: NexusTheme.colors.iconColors.iconGlobalPrimary,
                    size = size
                )
            )
        }
    }
}
