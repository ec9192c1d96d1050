package typography

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.norravia.design.core.compose.typography.HeadingStyles

/*
 * The car-parts ad card's price style and colouring (AdGridCard imports them from here; its caption and
 * title styles are the design system's). The price is set in the design system's fourth heading.
 */

val priceTextStyle: TextStyle
    get() = HeadingStyles.heading4

/** The style in the given colour. */
fun TextStyle.withColor(color: Color): TextStyle = copy(color = color)
