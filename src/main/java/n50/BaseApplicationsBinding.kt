package n50

/** The featured items of the jobs homepage: categories, articles and employers. */
data class BaseApplicationsBinding(
    val categories: FeaturedCategories?,
    val jobs: FeaturedArticles?,
    val employers: PeltaTix?,
)
