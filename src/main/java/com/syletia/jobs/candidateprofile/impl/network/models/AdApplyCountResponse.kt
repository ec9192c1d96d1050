/*
 * Wraps the apply-count details under a required data key for kotlinx deserialization.
 */
package com.syletia.jobs.candidateprofile.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class AdApplyCountResponse(
    val data: AdApplyCountResponseDetails,
)
