/*
 * Groups the callbacks that a job ad screen runs when chat events are forwarded to it.
 */
package com.syletia.jobs.ad.impl.jobad.ui.helpers.externalviews

data class JobAdChatActions(
    val onMessageSent: () -> Unit,
    val onLoginNeeded: () -> Unit,
    val onBackButtonClicked: () -> Unit,
    val onConversationLimitReached: () -> Unit,
)
