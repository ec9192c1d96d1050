package model

/**
 * A node of the compatibility taxonomy as CompatibilityItemCard shows it: its key, its label and
 * its children (a chevron shows when there are any).
 */
data class WidgetNode(
    val listKey: String = "",
    val label: String = "",
    val children: List<String> = emptyList()
)
