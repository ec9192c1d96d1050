package com.syletia.jobs.belnevex.shared.offers.ui.model

import com.fixeads.olxportugal.R

/** The offers list's status filter: every offer, or only those in one state. */
enum class JobOfferFilterStatus(val labelId: Int) {
    ALL(R.string.ep_offers_status_all),
    ACTIVE(R.string.ep_offers_status_active),
    INACTIVE(R.string.ep_offers_status_inactive);

    companion object
}

fun JobOfferFilterStatus.Companion.selectableStatuses(): List<JobOfferFilterStatus> = JobOfferFilterStatus.values().toList()

/** An unknown name falls back to every offer. */
fun JobOfferFilterStatus.Companion.statusFromName(name: String): JobOfferFilterStatus =
    JobOfferFilterStatus.values().find { it.name == name } ?: JobOfferFilterStatus.ALL
