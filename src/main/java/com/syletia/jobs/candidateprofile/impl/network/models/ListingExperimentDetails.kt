/*
 * Holds an experiment's alias and id, each taking its default when absent from decoded input.
 */
package com.syletia.jobs.candidateprofile.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class ListingExperimentDetails(
    val alias: String = "",
    val id: String = "",
)
