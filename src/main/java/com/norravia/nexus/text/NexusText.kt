package com.norravia.nexus.text

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.TextStyle

import com.norravia.nexus.foundations.theme.Theme
import com.norravia.nexus.tokens.theme.Color

/**
 * A text view whose rendering is powered by Jetpack Compose. This class is designed to be
 * used from layouts in XML.
 *
 * To use it declare `<com.norravia.nexus.text.NexusText>` in your XML layout.
 *
 * You can use data binding to set its properties.
 *
 * Example :
 *
 *                 ```xml
 *                 <com.norravia.nexus.text.NexusText
 *                     android:layout_width="match_parent"
 *                     android:layout_height="wrap_content"
 *                     app:font="@{Theme.themeTypography.headlineTypography.h4Bold}"
 *                     app:text="@{`NexusText`}" />
 *                 ```
 */
public class NexusText
    /**
     * JvmOverloads produces the one-, two- and three-argument constructors, which lets layout
     * inflation from XML create this view.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defaultStyle: Int = 0,
    ) : AbstractComposeView(context, attributes, defaultStyle) {
        /** The input text to display. */
        public var text: String by mutableStateOf(value = "")

        /** font properties [TextStyle] */
        public var font: TextStyle by mutableStateOf(
            value =
                Theme.theme.typographyAccessors.functional.paragraphTypography.p1Regular.composeUi,
        )

        /** The color to apply to the text. */
        public var color: Color by mutableStateOf(
            value =
                Theme.theme
                    .colorsAccessors
                    .functional
                    .textColors
                    .textGlobalPrimary,
        )

        // Called by AbstractComposeView to render this view. It reads the current state values, so
        // any change to one of them triggers recomposition.
        @Composable
        override fun Content() {
            // The theme colour token is converted to a Compose colour here, so callers keep
            // working with theme colour tokens.
            NexusText(
                text = text,
                textStyle = font,
                color = color.composeUi,
            )
        }
    }
