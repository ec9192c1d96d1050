package stubserver

/*
 * The stand-in server's endpoints for part 13's orders overview (job 40): the sort options and the
 * filters the overview offers (CriteriaApi.fetchCriteria), as plain seed data.
 */
object StubServerPart13Orders2 {

    /** The sort options: rule, direction, and whether it is the one applied at first. */
    val sorts = listOf(
        Triple("date", "descending", true),
        Triple("date", "ascending", false),
        Triple("alphabetical", "ascending", false),
        Triple("alphabetical", "descending", false),
    )

    /** The filters: id, selection (single or multi), category, their values, the ones preselected. */
    class Filter(val id: String, val selection: String, val type: String, val values: List<String>, val selected: List<String> = emptyList())

    val filters = listOf(
        Filter("timeFrame", "single", "timeframe", listOf("last24hours", "lastweek", "lastmonth", "lastyear"), listOf("lastyear")),
        Filter("statusGroup", "multi", "status", listOf("new", "awaitingdispatch", "intransit", "completed", "cancelled")),
        Filter("deliveryProductId", "single", "deliveryprovider", listOf("inpost", "poczta", "ruch", "dpd_d2d")),
    )

    private fun values(names: List<String>) = names.joinToString(",") { """{"id":"$it","filterValue":"$it"}""" }

    fun criteriaJson(): String {
        val sort = sorts.joinToString(",") { (rule, direction, default) -> """{"rule":"$rule","direction":"$direction","default":$default}""" }
        val filter = filters.joinToString(",") {
            """{"selection":"${it.selection}","id":"${it.id}","type":"${it.type}","values":[${values(it.values)}],"selectedValues":[${values(it.selected)}]}"""
        }
        return """{"data":{"sort":[$sort],"filter":[$filter]}}"""
    }

    fun register(server: StubServer) {
        server.route("GET", "/order-overview/v1/criteria") { _, _ -> StubResponse(200, criteriaJson()) }
    }
}
