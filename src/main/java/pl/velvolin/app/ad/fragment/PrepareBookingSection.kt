/*
 * Hides the booking view and its separator; GONE also frees their layout space.
 */
package pl.velvolin.app.ad.fragment

import android.view.View

internal fun AdFragment.prepareBookingSection() {
    binding.bookingView.visibility = View.GONE
    binding.bookingSeparator.visibility = View.GONE
}
