/*
 * One titled and described recruitment step with value equality over both fields.
 */
package belnevex.company

class RecruitmentStep(
    val title: String,
    val description: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecruitmentStep) return false
        if (title != other.title) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        // For title hash h1 and description hash h2 the result is 31 * h1 + h2, wrapping on Int
        // overflow.
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecruitmentStep(title=$title, description=$description)"
    }
}
