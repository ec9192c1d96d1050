package stubserver

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for the orders overview: the sort options and the
 * filters the overview offers (CriteriaApi.fetchCriteria), as plain seed data, and the user's sales
 * and purchases (OrderOverviewApi) from the orders it holds, a page at a time, sorted and filtered
 * as asked.
 */
object StubServerOrdersOverview {

    /** One order: a sale or a purchase ([kind]), its item, status (code, tone, group) and courier. */
    class Order(
        val id: String,
        val kind: String,
        val createdAt: OffsetDateTime,
        val title: String,
        val amount: Int,
        val statusCode: String,
        val tone: String,
        val statusGroup: String,
        val provider: String,
        val traderName: String,
    )

    private val now: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC)

    /** The orders, sales and purchases of the signed-in user. Tests add and remove their own. */
    val orders = CopyOnWriteArrayList(
        listOf(
            Order("o-1001", "sales", now.minusHours(3), "Road bike", 45000, "AWAITING_ACCEPTANCE", "ACTIONABLE", "new", "inpost", "Rui Costa"),
            Order("o-1002", "sales", now.minusDays(5), "Desk lamp", 2500, "DELIVERY_IN_TRANSIT", "INFORMATIVE", "intransit", "ruch", "Marta Reis"),
            Order("o-1003", "sales", now.minusDays(40), "Camera bag", 6000, "PAYOUT_SENT", "SUCCESSFUL", "completed", "inpost", "Joao Lima"),
            Order("o-2001", "purchases", now.minusDays(2), "Kettle", 3000, "CONFIRMED", "INFORMATIVE", "awaitingdispatch", "poczta", "Ines Sousa"),
        ),
    )

    private fun orderJson(o: Order): String {
        val price = """{"amount":${o.amount},"currency":"PLN"}"""
        val trader = """{"id":"u-${o.traderName.hashCode()}","name":"${o.traderName}","phone":"+351910000099","type":"private"}"""
        val side = if (o.kind == "sales") """"buyer":$trader""" else """"seller":$trader"""
        return """{"id":"${o.id}","shortId":"${o.id.uppercase()}","createdAt":"${o.createdAt}",""" +
            """"status":{"name":"${o.statusCode}","type":"${o.tone}"},""" +
            """"items":{"entries":[{"item":{"imageUrl":"","name":"${o.title}","price":$price}}],"totalPrice":$price},"actions":[],""" +
            """"fulfillment":{"product":{"id":"${o.provider}","method":"pickup","title":"${o.provider}"}},$side}"""
    }

    /** Whether [o] was placed within the time frame the app names (Last24Hours, LastWeek, ...). */
    private fun inTimeFrame(o: Order, timeFrame: String?): Boolean = when (timeFrame?.lowercase()) {
        null -> true
        "last24hours" -> o.createdAt.isAfter(now.minusHours(24))
        "lastweek" -> o.createdAt.isAfter(now.minusWeeks(1))
        "lastmonth" -> o.createdAt.isAfter(now.minusMonths(1))
        "lastyear" -> o.createdAt.isAfter(now.minusYears(1))
        else -> true
    }

    /** The user's sales or purchases as OrderOverviewApi asks for them. */
    fun ordersJson(kind: String, query: Map<String, String>): String {
        var list = orders.filter { it.kind == kind }
            .filter { inTimeFrame(it, query["timeFrame"]) }
            .filter { o -> query["statusGroup"]?.let { it.equals(o.statusGroup, ignoreCase = true) } ?: true }
            .filter { o -> query["deliveryProductId"]?.let { it.equals(o.provider, ignoreCase = true) } ?: true }
        list = if (query["sortRule"].equals("alphabetical", ignoreCase = true)) list.sortedBy { it.title } else list.sortedBy { it.createdAt }
        if (!query["sortDirection"].equals("ascending", ignoreCase = true)) list = list.reversed()
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: 20
        val page = list.drop(offset).take(limit)
        return """{"data":{"entries":[${page.joinToString(",") { orderJson(it) }}],"total":${list.size}}}"""
    }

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
        server.route("GET", "/order-overview/v1/(sales|purchases)") { request, match ->
            StubResponse(200, ordersJson(match.groupValues[1], request.query))
        }
        server.route("GET", "/order-overview/v1/(sales|purchases)/([^/]+)") { _, match ->
            val order = orders.firstOrNull { it.kind == match.groupValues[1] && it.id == match.groupValues[2] }
                ?: return@route StubResponse(404, """{"error":{"status":404,"title":"No such order"}}""")
            StubResponse(200, """{"order":${orderJson(order)}}""")
        }
    }
}
