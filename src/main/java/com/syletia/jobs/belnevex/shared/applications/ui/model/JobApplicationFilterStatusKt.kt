/*
 * Gives JobApplicationFilterStatus a default of ALL, a list of every entry and a lookup by name.
 */
package com.syletia.jobs.belnevex.shared.applications.ui.model

fun JobApplicationFilterStatus.Companion.getDefaultStatus(): JobApplicationFilterStatus {
    return JobApplicationFilterStatus.ALL
}
fun JobApplicationFilterStatus.Companion.getAllStatuses(): List<JobApplicationFilterStatus> {
    return JobApplicationFilterStatus.entries.toList()
}
/**
 * The match ignores case, and a string that matches no entry, an empty one included, falls back to
 * ALL instead of throwing.
 */
fun JobApplicationFilterStatus.Companion.parseStatus(value: String): JobApplicationFilterStatus {
    return JobApplicationFilterStatus.entries.find { it.name.equals(value, ignoreCase = true) }
        ?: getDefaultStatus()
}
