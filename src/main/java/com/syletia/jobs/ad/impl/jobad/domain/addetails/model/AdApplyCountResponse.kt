package com.syletia.jobs.ad.impl.jobad.domain.addetails.model

import kotlinx.serialization.Serializable

/** AdApplyCountApi's applications count (read by JobAdInfoRepositoryImpl, which allows it null). */
@Serializable
class AdApplyCountResponse(val count: Int? = null)
