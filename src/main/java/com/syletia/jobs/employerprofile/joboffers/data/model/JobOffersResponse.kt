package com.syletia.jobs.employerprofile.joboffers.data.model

import kotlinx.serialization.Serializable

/** A page of the employer's offers (offers/); its readers (JobOffersMapper) are not built yet. */
@Serializable
class JobOffersResponse
