package compatibility

/**
 * Groups list items under one header; items are untyped, so callers must cast.
 */
class ListSection(val header: SectionHeader, val itemList: List<Any>) {

    /**
     * The header of a [ListSection].
     */
    class SectionHeader(val headerText: String)

    /**
     * The model of a specific item within a [ListSection].
     */
    class SectionItem(val itemText: String)
}
