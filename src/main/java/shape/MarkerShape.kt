package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The calendar legend's day marker. */
val markerShape: Shape = RoundedCornerShape(2.dp)
