/*
 * Top level of the category count response, which requires a data key.
 */
package com.syletia.jobs.homepage.impl.homepage.data.featureditems.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JobsCategoriesCountResponse(
    @SerialName("data")
    val data: JobsCategoriesCountData
)
