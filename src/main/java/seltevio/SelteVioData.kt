package seltevio

/** The questions of a job ad with the user's answers so far, one per question. */
data class SelteVioData(
    val questions: List<ApplyQuestion>,
    private val questionsAnswers: List<SelteVioUserAnswer>,
) {
    var answers: List<SelteVioUserAnswer> = questionsAnswers
        private set

    /** Empties the answers that are in error (a date that can't be read), so they aren't sent. */
    fun clearErrors() {
        answers = answers.map { if (it.isInvalid(null)) SelteVioUserAnswer(it.questionId) else it }
    }

    /** Sending is offered once every question has an answer. */
    fun isApplyAvailable(): Boolean = answers.isNotEmpty() && answers.all { it.value.isNotBlank() }
}
