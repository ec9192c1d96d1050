/*
 * Serializable CV entry whose absent JSON id decodes to null and absent name to an empty string.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.model.cv

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CpCvInfo (
    @SerialName("id")
    val id: Int? = null,

    @SerialName("name")
    val name: String = ""
)
