package com.syletia.jobs.belnevex.shared.applications.domain.model

/** The statuses an employer can give an application (the details screen's status menu). */
fun JobApplicationStatus.Companion.availableStatuses(): List<JobApplicationStatus> = JobApplicationStatus.entries

fun JobApplicationStatus.Companion.fromName(name: String): JobApplicationStatus = JobApplicationStatus.valueOf(name)
