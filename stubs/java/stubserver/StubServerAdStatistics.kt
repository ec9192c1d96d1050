package stubserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Stands in for the GraphQL service's ad statistics (the StatsHistory, PaidFeatures and
 * PageViews queries): each ad's views and messages of the last days, and its paid features.
 * Other operations fall through to the later /graphql routes.
 */
object StubServerAdStatistics {
    /** Views and messages of the last days, the last entry being today. */
    val views = listOf(5, 7, 2)
    val messages = listOf(1, 0, 3)

    private const val DAY = 24L * 60 * 60 * 1000

    private fun day(daysAgo: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - daysAgo * DAY))

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            when {
                "query StatsHistory" in request.body -> {
                    val entries = views.indices.joinToString(",") {
                        """{"date":"${day(views.size - 1 - it)}","page_views":${views[it]},"messages":${messages[it]}}"""
                    }
                    StubResponse(200, """{"data":{"b2c":{"statsHistory":{"statistics":[$entries]}}}}""")
                }
                // A push-up bought yesterday and running till today counts; a highlight doesn't.
                "query PaidFeatures" in request.body -> StubResponse(
                    200,
                    """{"data":{"b2c":{"paidFeatures":[""" +
                        """{"index_id":1,"index_type":"pushup","bought_at":"${day(1)}","expires_at":"${day(0)}"},""" +
                        """{"index_id":2,"index_type":"highlight","bought_at":"${day(2)}","expires_at":"${day(2)}"}]}}}""",
                )
                "query PageViews" in request.body ->
                    StubResponse(200, """{"data":{"b2c":{"pageViews":{"pageViews":${views.sum()}}}}}""")
                else -> null
            }
        }
    }
}
