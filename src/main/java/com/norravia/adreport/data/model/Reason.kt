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
    private var parent: Reason? = null

    /** A child added here learns its parent, which gives its level. */
    @Transient
    private val children: MutableList<Reason> = object : ArrayList<Reason>() {
        override fun add(element: Reason): Boolean {
            element.parent = this@Reason
            return super.add(element)
        }
    }

    fun parentKey(): String? = parentKey

    fun children(): MutableList<Reason> = children

    /** 1 for a root reason, one more for each reason above it. */
    fun level(): Int = (parent?.level() ?: 0) + 1
}
