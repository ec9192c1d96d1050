package bratevo.menu

/**
 * Puts [headerItem] in front of a non-empty list; an empty list stays empty.
 */
fun List<ListItem>.withHeaderItem(headerItem: BrateVoMenuHeaderItem): List<ListItem> =
    if (isEmpty()) listOf() else listOf(headerItem) + this
