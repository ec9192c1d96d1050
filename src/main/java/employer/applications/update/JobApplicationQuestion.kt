/*
 * Holds one question with its answers and builds newline-joined display text for them.
 */
package employer.applications.update

data class JobApplicationQuestion(
    val label: String,
    val answers: List<String>
) {
    val answersText: String
        get() {
            val answer = answers.joinToString("\n")
            // Blank results show as "-", e.g. answers [] or [" "].
            return answer.ifBlank { "-" }
        }
}
