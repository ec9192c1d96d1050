/*
 * Carries one required flag, so decoding fails if lessThanFive is missing from the input.
 */
package com.syletia.jobs.candidateprofile.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class AdApplyCountResponseDetails(
    val lessThanFive: Boolean,
)
