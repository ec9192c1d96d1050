/*
 * One category's count. A missing id decodes as an empty string and a missing count decodes as
 * zero.
 */
package com.syletia.jobs.homepage.impl.homepage.data.featureditems.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JobsCategoryCount(
    @SerialName("id")
    val id: String = "",
    @SerialName("count")
    val count: Int = 0,
)
