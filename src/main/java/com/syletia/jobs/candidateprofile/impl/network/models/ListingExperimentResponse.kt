/*
 * Wraps experiment details under data; unlike the inner fields, data itself is required.
 */
package com.syletia.jobs.candidateprofile.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class ListingExperimentResponse(
    val data: ListingExperimentDetails
)
