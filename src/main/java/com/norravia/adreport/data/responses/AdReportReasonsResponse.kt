/*
 * Holds the reasons answer as kotlinx.serialization decodes it: a flat list of reasons plus the
 * experiment. Each nested class keeps its properties private and exposes them through plain getter
 * functions. Most properties have defaults, so a missing optional key decodes to null, false or 0.
 * A reason's key, title, content, fieldConfig and config, both fields of Config, and the top-level
 * reasons and experiment have no default, so decoding fails when any of them is absent.
 */
package com.norravia.adreport.data.responses

import kotlinx.serialization.Serializable

/** The reasons answer as a flat list (children name their parentKey); app.adreport.AdReportReasonMapper reads it. */
@Serializable
class AdReportReasonsResponse(private val reasons: List<Reason>, private val experiment: Experiment) {
    fun reasons(): List<Reason> = reasons
    fun experiment(): Experiment = experiment

    /**
     * One reason exactly as sent, with no link to other reasons; only parentKey ties a child to
     * its parent.
     */
    @Serializable
    class Reason(
        private val key: String,
        private val parentKey: String? = null,
        private val title: String,
        private val description: String? = null,
        private val type: String? = null,
        private val content: Content,
        private val fieldConfig: FieldConfig,
        private val config: Config,
    ) {
        fun key(): String = key
        /**
         * Null for a root reason; a child reason carries its parent's key here.
         */
        fun parentKey(): String? = parentKey
        fun title(): String = title
        fun description(): String? = description
        fun type(): String? = type
        fun content(): Content = content
        fun fieldConfig(): FieldConfig = fieldConfig
        fun config(): Config = config
    }

    @Serializable
    class Content(private val title: String? = null, private val text: String? = null) {
        fun title(): String? = title
        fun text(): String? = text
    }

    /**
     * With every key absent, a field decodes as hidden and not required, with both length bounds
     * at 0; the two bounds are kept as sent.
     */
    @Serializable
    class FieldConfig(
        private val label: String? = null,
        private val hint: String? = null,
        private val isRequired: Boolean = false,
        private val isVisible: Boolean = false,
        private val minLength: Int = 0,
        private val maxLength: Int = 0,
    ) {
        fun label(): String? = label
        fun hint(): String? = hint
        fun isRequired(): Boolean = isRequired
        fun isVisible(): Boolean = isVisible
        fun minLength(): Int = minLength
        fun maxLength(): Int = maxLength
    }

    @Serializable
    class Config(private val primaryField: FieldConfig, private val secondaryField: FieldConfig) {
        fun primaryField(): FieldConfig = primaryField
        fun secondaryField(): FieldConfig = secondaryField
    }

    /**
     * The variant is null when the answer omits it.
     */
    @Serializable
    class Experiment(private val variant: String? = null) {
        fun variant(): String? = variant
    }
}
