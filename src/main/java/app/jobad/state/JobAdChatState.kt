package app.jobad.state

/** Whether the job ad's chat can be used and whether it is shown (written from the screen's readers). */
data class JobAdChatState(
    val isChatEnabled: Boolean,
    val isChatVisible: Boolean,
)
