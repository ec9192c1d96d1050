/*
 * Holds a company's benefits, recruitment processes and tag line, compared by value over all three
 * nullable fields.
 */
package belnevex.company

class CompanyInfo(
    val benefits: List<String>?,
    val recruitmentProcess: List<EmployerRecruitmentProcess>?,
    val tagLine: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyInfo) return false
        if (benefits != other.benefits) return false
        if (recruitmentProcess != other.recruitmentProcess) return false
        if (tagLine != other.tagLine) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and each further field multiplies by 31, so two instances that
        // compare equal, with lists compared element by element, always share a hash.
        var result = benefits?.hashCode() ?: 0
        result = 31 * result + (recruitmentProcess?.hashCode() ?: 0)
        result = 31 * result + (tagLine?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CompanyInfo(benefits=$benefits, recruitmentProcess=$recruitmentProcess, tagLine=$tagLine)"
    }
}
