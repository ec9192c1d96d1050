package stubserver

import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/*
 * Stands in for the booking service (TalvoDorApi): each ad's calendar, kept in memory. The
 * owner blocks and unblocks days; a seeker's booking request holds its days as pending. A block
 * over a pending day, or a request over a taken day, is refused with 409 Conflict.
 */
object StubServerBookingCalendar {
    /** An ad's days (yyyy-MM-dd) that its owner blocked. */
    val blocked = ConcurrentHashMap<String, MutableSet<String>>()

    /** An ad's days asked for by booking requests that wait for the owner. */
    val pending = ConcurrentHashMap<String, MutableSet<String>>()

    /** A booking request: its ad, the seeker who sent it (the user of its token), its days and status. */
    class Booking(val id: String, val adId: String, val seekerId: String, val startDate: String, val endDate: String, var status: String = "PENDING")

    /** The booking requests sent, oldest first; the chat's booking status reads and changes them (StubServerChatBookings). */
    val bookings = java.util.concurrent.CopyOnWriteArrayList<Booking>()

    private fun days(adId: String, map: ConcurrentHashMap<String, MutableSet<String>>) =
        map.getOrPut(adId) { java.util.Collections.synchronizedSet(sortedSetOf()) }

    /** The days of a request's item-rental or short-term-rental range, both ends included. */
    private fun requestedDays(body: String): List<String> {
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return emptyList()
        val item = json.optJSONObject("itemRental")
        val stay = json.optJSONObject("shortTermRental")
        val (from, to) = when {
            item != null && item.optString("startDate").isNotEmpty() -> item.optString("startDate") to item.optString("endDate")
            stay != null && stay.optString("checkIn").isNotEmpty() -> stay.optString("checkIn") to stay.optString("checkOut")
            else -> return emptyList()
        }
        val start = runCatching { LocalDate.parse(from) }.getOrNull() ?: return emptyList()
        val end = runCatching { LocalDate.parse(to.ifEmpty { from }) }.getOrNull() ?: return emptyList()
        return generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.map { it.toString() }.toList()
    }

    private fun list(days: Collection<String>, from: String?, to: String?) =
        days.filter { (from.isNullOrEmpty() || it >= from) && (to.isNullOrEmpty() || it <= to) }
            .sorted().joinToString(",", "[", "]") { "\"$it\"" }

    fun register(server: StubServer) {
        server.route("GET", "/booking/api/v2/calendars/([^/]+)/availability") { request, match ->
            val adId = match.groupValues[1]
            val from = request.query["from"]
            val to = request.query["to"]
            val blockedDays = synchronized(days(adId, blocked)) { days(adId, blocked).toList() }
            val pendingDays = synchronized(days(adId, pending)) { days(adId, pending).toList() }
            StubResponse(
                200,
                """{"unavailableDates":${list(blockedDays, from, to)},"pendingDates":${list(pendingDays, from, to)},"bookedDates":${list(blockedDays, from, to)}}""",
            )
        }
        server.route("POST", "/booking/api/v2/calendars/([^/]+)/availability/(block|unblock)") { request, match ->
            val adId = match.groupValues[1]
            val requested = requestedDays(request.body)
            if (requested.isEmpty()) return@route StubResponse(400, """{"error":"no dates"}""")
            val blockedDays = days(adId, blocked)
            if (match.groupValues[2] == "block") {
                if (requested.any { it in days(adId, pending) }) return@route StubResponse(409, """{"errors":[{"code":"DATES_UNAVAILABLE"}]}""")
                blockedDays += requested
            } else {
                blockedDays -= requested.toSet()
            }
            StubResponse(200, "{}")
        }
        server.route("POST", "/booking/api/v3/offer/([^/]+)/bookings") { request, match ->
            val adId = match.groupValues[1]
            val requested = requestedDays(request.body)
            if (requested.isEmpty()) return@route StubResponse(400, """{"error":"no dates"}""")
            if (requested.any { it in days(adId, blocked) || it in days(adId, pending) }) {
                return@route StubResponse(409, """{"errors":[{"code":"DATES_UNAVAILABLE"}]}""")
            }
            days(adId, pending) += requested
            val seeker = request.user
            bookings += Booking("booking-$adId-${requested.first()}", adId, seeker, requested.first(), requested.last())
            StubResponse(200, """{"id":"booking-$adId-${requested.first()}","status":"PENDING"}""")
        }
    }
}
