package stubserver

/*
 * Stands in for the booking service's refusal of an owner's accept whose days another booking of
 * the ad already holds (TalvoDorApi's updateBookingStatus): 409 with the
 * DATES_UNAVAILABLE error, whose details (a JSON string) name the bookings in the way and their
 * days. Any other accept or reject passes on to StubServerChatBookings.
 */
object StubServerBookingDatesConflict {
    fun register(server: StubServer) {
        server.route("POST", "/booking/api/v2/bookings/([^/]+)/accept") { _, match ->
            val booking = StubServerBookingCalendar.bookings.firstOrNull { it.id == match.groupValues[1] } ?: return@route null
            val inTheWay = StubServerBookingCalendar.bookings.filter {
                it !== booking && it.adId == booking.adId && it.status == "CONFIRMED" &&
                    it.startDate <= booking.endDate && booking.startDate <= it.endDate
            }
            if (inTheWay.isEmpty()) return@route null
            val ids = inTheWay.joinToString(",") { """\"${it.id}\"""" }
            val days = inTheWay.joinToString(",") { """{\"id\":\"${it.id}\",\"startDate\":\"${it.startDate}\",\"endDate\":\"${it.endDate}\"}""" }
            StubResponse(409, """{"errors":[{"code":"DATES_UNAVAILABLE","details":"{\"conflictingBookingIds\":[$ids],\"conflictingBookings\":[$days]}"}]}""")
        }
    }
}
