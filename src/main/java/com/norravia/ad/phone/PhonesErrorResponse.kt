package com.norravia.ad.phone

import kotlinx.serialization.Serializable

/** The body of a refused phone request (offers/{id}/limited-phones), e.g. the phone-view limit. */
@Serializable
class PhonesErrorResponse(val error: Error? = null) {
    @Serializable
    class Error(val message: String? = null)
}
