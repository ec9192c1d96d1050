/*
 * Bridges the listener-based Geocoder callback to a suspended coroutine. A successful geocode
 * resumes it with the addresses, and an error resumes it by throwing an Error that carries the
 * message, which may be null.
 */
package com.norravia.listing.shops.domain

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class GeocodeCallback(
    private val continuation: Continuation<List<Address>>,
) : Geocoder.GeocodeListener {
    override fun onError(errorMessage: String?) {
        continuation.resumeWithException(Error(errorMessage))
    }

    override fun onGeocode(addresses: MutableList<Address>) {
        continuation.resume(addresses)
    }
}
