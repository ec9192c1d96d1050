package designicons

import androidx.compose.ui.graphics.vector.ImageVector
import icons.DeliveryIconResources
import icons.navigation.ChevronLeft

/** The design system's icons as the booking calendar's header names them. */
object DesignIcons {
    val ChevronLeftIcon: ImageVector get() = DeliveryIconResources.ChevronLeft
}
