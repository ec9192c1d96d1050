package actions

import seltevio.SelteVioUserAnswer

/** What the screening questions screen does on the user's actions. */
data class SelteVioActions(
    val onCloseClicked: () -> Unit,
    val userAnswerProvided: (SelteVioUserAnswer) -> Unit,
    val sendUserAnswerProvided: () -> Unit,
)
