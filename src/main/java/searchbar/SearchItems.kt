package searchbar

/** A search made before, as the docked search bar lists it: its words and the line under them. */
data class RecentlySearchedItem(val title: String, val description: String)

/** A search the docked search bar offers for the query: its words and the line under them. */
data class SuggestedSearchItem(val title: String, val description: String)
