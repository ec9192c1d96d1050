package t50

/** The job ads recommended on the jobs homepage, in the order the server gives them. */
data class RecommendedJobAdList(
    val ads: List<RecommendedJobAd>
) {
    companion object {
        fun empty() = RecommendedJobAdList(emptyList())
    }
}
