package icons

/**
 * The namespace of the design system's vector icons: each icon is an extension property on it
 * (DeliveryIconResources.Close, .ChevronRight ...), in the style of Material's Icons.
 */
object DeliveryIconResources
