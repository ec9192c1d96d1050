package coreicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector
import icons.CoreIcons

/** The magnifying glass (the material icon). */
val CoreIcons.search: ImageVector
    get() = Icons.Filled.Search
