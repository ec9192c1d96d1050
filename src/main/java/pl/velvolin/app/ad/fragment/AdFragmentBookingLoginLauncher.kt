/*
 * Suspends while the fragment fetches booking data, then shows it; a result that is not
 * BookingData makes the cast throw.
 */
package pl.velvolin.app.ad.fragment

import booking.BookingDataOptions

internal suspend fun AdFragment.launchBookingLogin() {
    val bookingData = fetchBookingData() as BookingDataOptions.BookingData
    showBookingData(bookingData)
}
