/*
 * Extension helpers that write my-ads tracking values into a TrackingScope's preparedProperties:
 * the category hierarchy, the graph type and the VAS flow.
 */
package com.norravia.myads.impl.tracking

import com.norravia.myads.impl.model.MyAdModel
import com.norravia.myads.impl.statistics.datasource.StatisticType
import tracking.TrackingScope

fun TrackingScope.addCategoryParams(categories: List<MyAdModel.Category>) {
    // Only levels 1 to the list size are checked. For example, two categories tagged L1 and L3
    // give only cat_l1 keys, because L3 is never reached.
    for (categoryLevel in 1..categories.size) {
        categories.firstOrNull { category -> category.level == "L$categoryLevel" }
            ?.let { category ->
                val level = "l$categoryLevel"
                addCategory(category, level)
            }
    }
}

fun TrackingScope.addCategory(
    category: MyAdModel.Category,
    level: String
) {
    preparedProperties["cat_${level}_id"] = category.id
    preparedProperties["cat_${level}_name"] = category.name
}

fun TrackingScope.addGraphType(statisticType: StatisticType) {
    val graphType = when (statisticType) {
        StatisticType.Views -> "views"
        StatisticType.Messages -> "replies"
    }
    preparedProperties["graph_type"] = graphType
}

fun TrackingScope.addVasFlow(vasFlow: String?) {
    // A null flow leaves vas_flow unset instead of storing null.
    vasFlow ?: return
    preparedProperties["vas_flow"] = vasFlow
}
