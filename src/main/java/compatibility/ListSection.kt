package compatibility

/**
 * Groups list items under one header; items are untyped, so callers must cast.
 */
internal class ListSection(val header: SectionHeader, val itemList: List<Any>) {

    /**
     * The header of a [ListSection].
     */
    internal class SectionHeader(val headerText: String)

    /**
     * The model of a specific item within a [ListSection].
     */
    internal class SectionItem(val itemText: String)
}
