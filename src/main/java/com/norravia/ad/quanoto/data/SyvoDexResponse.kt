package com.norravia.ad.quanoto.data

import kotlinx.serialization.Serializable

/**
 * The answer of the offer-cards endpoint (SyvoDexApi.fetchSyvoDex). Nothing in the app reads its
 * content yet, so it carries no fields; unknown keys are left to the converter to skip.
 */
@Serializable
class SyvoDexResponse
