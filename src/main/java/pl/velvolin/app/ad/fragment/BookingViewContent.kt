/*
 * Composable that draws the booking section, handing the helper the fragment's context, its ad and
 * the booking data given at construction.
 */
package pl.velvolin.app.ad.fragment

import androidx.compose.runtime.Composable
import booking.BookingDataOptions

class BookingViewContent(private val fragment: AdFragment, private val bookingData: BookingDataOptions.BookingData){
    @Composable
    fun Content() {
        val servicesMeldaVelHelper = fragment.servicesMeldaVelHelper
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // composes.
        val requireContext = fragment.requireContext()
        servicesMeldaVelHelper.BookingSection(requireContext, fragment.ad, bookingData)
    }
}
