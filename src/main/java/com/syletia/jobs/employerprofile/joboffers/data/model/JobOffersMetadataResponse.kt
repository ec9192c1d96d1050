package com.syletia.jobs.employerprofile.joboffers.data.model

import kotlinx.serialization.Serializable

/** The offers' metadata (offers/ with a limit); its reader (JobOffersResponseMapper) is not built yet. */
@Serializable
class JobOffersMetadataResponse
