/*
 * Wraps the NexusTitle composable in an Android View so it can be placed in XML layouts or built
 * from code. Each property is Compose state, so assigning one recomposes Content with the new
 * value.
 */
package com.norravia.nexus.text

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.theme.Theme

class NexusTitle @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
): AbstractComposeView(context, attributes, defaultStyle) {
    var title: String by mutableStateOf("")
    var description: String by mutableStateOf("")
    var titleType: TitleTypes by mutableStateOf(TitleTypes.Page)
    /**
     * Typed Nothing?, so null is the only value this can hold; Content therefore always passes
     * null, and the title style always comes from titleType.
     */
    var titleOptions: Nothing? by mutableStateOf(null)
    /**
     * Non-null with a Medium default, so the description is drawn whenever description text is
     * non-empty.
     */
    var descriptionOptions: DescriptionOptions by mutableStateOf(DescriptionOptions.Medium)
    /**
     * Both colour defaults are read from Theme.theme once, at construction, and stay fixed until
     * reassigned.
     */
    var titleColor: Color by mutableStateOf(
        Theme.theme.colorsAccessors.functional.textColors.textGlobalPrimary.composeUi)
    var descriptionColor: Color by mutableStateOf(
        Theme.theme.colorsAccessors.functional.textColors.textGlobalSecondary.composeUi)
    var horizontalPadding: Dp by mutableStateOf(0.dp)

    @Composable
    override fun Content() {
        NexusTitle(
            title = title,
            description = description,
            titleType = titleType,
            titleOptions = titleOptions,
            descriptionOption = descriptionOptions,
            titleColor = titleColor,
            descriptionColor = descriptionColor,
            horizontalPadding = horizontalPadding
        )
    }
}
