package stubserver

/*
 * Stands in for the booking service's side that the chat's booking status calls (TalvoDorApi's
 * getOfferBookingsStatus and updateBookingStatus), on the booking requests
 * (StubServerBookingCalendar.bookings): a seeker's bookings of an offer, and the owner's accept or
 * reject of one. Accepting takes the request's days from pending to booked; rejecting frees them.
 */
object StubServerChatBookings {

    private fun quote(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    fun register(server: StubServer) {
        server.route("GET", "/booking/api/v2/offer/([^/]+)/bookings") { request, match ->
            val adId = match.groupValues[1]
            val seeker = request.query["seekerUUID"].orEmpty()
            val list = StubServerBookingCalendar.bookings.filter { it.adId == adId && it.seekerId == seeker }
            StubResponse(
                200,
                list.joinToString(",", """{"bookings":[""", "]}") {
                    """{"id":${quote(it.id)},"status":${quote(it.status)},"startDate":${quote(it.startDate)},"endDate":${quote(it.endDate)}}"""
                },
            )
        }
        server.route("POST", "/booking/api/v2/bookings/([^/]+)/(accept|reject)") { _, match ->
            val booking = StubServerBookingCalendar.bookings.firstOrNull { it.id == match.groupValues[1] }
                ?: return@route StubResponse(404, """{"errors":[{"code":"NOT_FOUND"}]}""")
            if (booking.status != "PENDING") return@route StubResponse(409, """{"errors":[{"code":"ALREADY_DECIDED"}]}""")
            val days = StubServerBookingCalendar.pending[booking.adId].orEmpty().filter { it in booking.startDate..booking.endDate }
            StubServerBookingCalendar.pending[booking.adId]?.removeAll(days.toSet())
            if (match.groupValues[2] == "accept") {
                // The days are blocked before the status shows the booking confirmed (a client may read both at once).
                StubServerBookingCalendar.blocked.getOrPut(booking.adId) { java.util.Collections.synchronizedSet(sortedSetOf()) } += days
                booking.status = "CONFIRMED"
            } else {
                booking.status = "REJECTED"
            }
            StubResponse(200, "{}")
        }
    }
}
