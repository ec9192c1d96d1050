package navigationicons

import androidx.compose.ui.graphics.vector.ImageVector
import icons.DeliveryIconResources
import icons.NavigationIcons
import icons.navigation.Close

/** The app's close cross (icons.navigation). */
val NavigationIcons.close: ImageVector
    get() = DeliveryIconResources.Close
