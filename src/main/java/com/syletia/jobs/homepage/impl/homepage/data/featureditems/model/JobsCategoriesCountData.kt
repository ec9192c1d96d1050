/*
 * Holds the decoded categories list. The categories key has no default, so decoding fails when it
 * is absent.
 */
package com.syletia.jobs.homepage.impl.homepage.data.featureditems.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JobsCategoriesCountData(
    @SerialName("categories")
    val categories: List<JobsCategoryCount>
)
