/*
 * A named recruitment process with its ordered steps, compared by id, name and step list rather
 * than identity.
 */
package belnevex.company

class EmployerRecruitmentProcess(
    val id: String,
    val name: String,
    val steps: List<RecruitmentStep>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployerRecruitmentProcess) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (steps != other.steps) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the three field hashes with factor 31, matching the fields equals compares; the
        // list hash in turn uses each RecruitmentStep hash.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + steps.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmployerRecruitmentProcess(id=$id, name=$name, steps=$steps)"
    }
}
