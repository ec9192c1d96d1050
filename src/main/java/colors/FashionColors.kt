package colors

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import com.norravia.listing.filters.compose.painterForColorName

/**
 * Swatches of the fashion colour parameter's values (written from DropDownMenuView and
 * DropDownSearchMenuView, which look a value key up in brushes() first and then in colors()).
 * The values are the colour filter's (painterForColorName): gradients for silver, gold and
 * multicolor, plain colours for the rest.
 */
object FashionColors {

    private val names = listOf(
        "white", "silver", "grey", "black", "blue", "brown", "gold", "yellow", "orange", "red", "powder_pink",
        "pink", "multicolor", "navy_blue", "beige", "mustard", "violet", "green", "mint", "turquoise", "olive"
    )

    fun brushes(): Map<String, Brush> =
        names.mapNotNull { name -> (painterForColorName(name) as? BrushPainter)?.let { name to it.brush } }.toMap()

    fun colors(): Map<String, Color> =
        names.mapNotNull { name -> (painterForColorName(name) as? ColorPainter)?.let { name to it.color } }.toMap()
}
