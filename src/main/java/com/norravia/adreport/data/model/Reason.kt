package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** One report reason; app.adreport.AdReportReasonMapper hangs each child under its parent's children(). */
@Serializable
class Reason(
    val key: String,
    private val parentKey: String?,
    val title: String,
    val description: String?,
    val type: String?,
    val content: Content,
    val fieldConfig: FieldConfig,
    val config: Config,
) {
    @Transient
    private val children: MutableList<Reason> = mutableListOf()

    fun parentKey(): String? = parentKey

    fun children(): MutableList<Reason> = children
}
