package n50

/** The articles featured on the jobs homepage. */
data class FeaturedArticles(
    val articles: List<FeaturedArticle>,
)
