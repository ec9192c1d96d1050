package com.norravia.velrafen.feedback.ui

/**
 * The feedback form's pages in their order (FeedbackActivity's pager): what each one reports to
 * tracking and which of the toolbar's controls and the progress bar it shows. Written from its
 * callers; the tracking names are the pages' names.
 */
enum class FeedbackPageType(
    val trackingName: String,
    val showsHomeAsUp: Boolean,
    val isCancellable: Boolean,
    val showsProgress: Boolean,
) {
    Welcome("feedback_welcome", false, true, false),
    BoughtItem("feedback_bought", false, true, true),
    Rating("feedback_rating", true, true, true),
    TextInput("feedback_text", true, true, true),
    Summary("feedback_summary", false, false, false),
}
