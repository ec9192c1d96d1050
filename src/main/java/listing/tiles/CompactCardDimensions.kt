package listing.tiles

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The compact card's image is never lower than this (the tiles' compiled height, Dimensions). */
val CompactCardImageMinHeight: Dp = Dimensions.getDefaultHeight().dp

/** The least height of a compact tile, job card or ad card alike, so the two line up in a list. */
val CompactItemHeight: Dp = Dimensions.getDefaultHeight().dp
