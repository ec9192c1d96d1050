/*
 * Turns a reasons response into models and nests child reasons under their parents. toReasonModel
 * calls toReasons, which copies every response item with toReasonList and passes that flat list to
 * groupReasons to build the tree. The result is paired with the experiment variant.
 */
package app.adreport

import com.norravia.adreport.data.model.AdReportReasonModel
import com.norravia.adreport.data.model.Config
import com.norravia.adreport.data.model.Content
import com.norravia.adreport.data.model.Experiment
import com.norravia.adreport.data.model.FieldConfig
import com.norravia.adreport.data.model.Reason
import com.norravia.adreport.data.responses.AdReportReasonsResponse

/**
 * Takes a flat list and returns only parentless reasons, with each other reason added to its
 * parent's children. For example, A with no parent, B whose parent is A, and C whose parent key
 * matches nothing give [A], with B in A's children; C is dropped.
 */
private fun groupReasons(reasons: List<Reason>): List<Reason> {
    // LinkedHashMap keeps roots in input order. If two reasons share a key, the later one replaces
    // the earlier, and any children attach to it.
    val rootReasons: MutableMap<String, Reason> = LinkedHashMap()

    for (reason in reasons) {
        rootReasons[reason.key] = reason
    }
    // This second pass needs the whole map filled first, so a child listed before its parent still
    // finds it. Reasons that are themselves children are also in the map, so deeper levels nest as
    // well.
    for (reason in reasons) {
        val parentKey = reason.parentKey()
        if (parentKey != null) {
            // If the parent is missing, or its children() is null, the reason is silently not
            // attached.
            rootReasons[parentKey]?.children()?.add(reason)
        }
    }
    // Removes every reason that has a parent key, found or not, leaving only the top level.
    rootReasons.entries.removeAll { it.value.parentKey() != null }

    return rootReasons.values.toList()
}

internal fun AdReportReasonsResponse.toReasons(): List<Reason> {
    return groupReasons(toReasonList())
}

/**
 * Copies each item field by field into new Content, FieldConfig and Config objects, in input
 * order, before any grouping.
 */
private fun AdReportReasonsResponse.toReasonList(): List<Reason> {
    return reasons().map {
        Reason(
            it.key(),
            it.parentKey(),
            it.title(),
            it.description(),
            it.type(),
            Content(
                it.content().title(),
                it.content().text()
            ),
            FieldConfig(
                it.fieldConfig().label(),
                it.fieldConfig().hint(),
                it.fieldConfig().isRequired(),
                it.fieldConfig().isVisible(),
                it.fieldConfig().minLength(), it.fieldConfig().maxLength()
            ),
            Config(
                FieldConfig(
                    it.config().primaryField().label(),
                    it.config().primaryField().hint(),
                    it.config().primaryField().isRequired(),
                    it.config().primaryField().isVisible(),
                    it.config().primaryField().minLength(), it.config().primaryField().maxLength()
                ),
                FieldConfig(
                    it.config().secondaryField().label(),
                    it.config().secondaryField().hint(),
                    it.config().secondaryField().isRequired(),
                    it.config().secondaryField().isVisible(),
                    it.config().secondaryField().minLength(), it.config().secondaryField().maxLength()
                )
            )
        )
    }
}

internal fun AdReportReasonsResponse.toReasonModel(): AdReportReasonModel {
    return AdReportReasonModel(
        reasons = toReasons(),
        experiment = Experiment(
            experiment().variant()
        )
    )
}
