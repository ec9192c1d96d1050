package delivery

/*
 * The orders overview's navigation routes (DopNavGraph): the orders graph, with the overview as its
 * start (AppComponent), the filter chooser (AnalyticsTracker) and the sort chooser; the order
 * details (DetailsRoute) sit outside it. The objects keep the names DopNavGraph gives them.
 */

/** The orders graph, which holds the overview, filter and sort screens. */
data object OrdersGraphRoute {
    const val route = "orders"
}

/** The overview of the user's sales or purchases (its transaction_type argument defaults to the intent's). */
data object AppComponent {
    const val route = "orders/overview"
}

/** The filter chooser. */
data object AnalyticsTracker {
    const val route = "orders/filters"
}

/** The sort chooser. */
data object SortSelectionRoute {
    const val route = "orders/sort"
}
