package n50

/** An article featured on the jobs homepage: its title, picture and the page it opens. */
data class FeaturedArticle(
    val title: String,
    val imageUrl: String?,
    val link: String,
    val subtitle: String = "",
)
