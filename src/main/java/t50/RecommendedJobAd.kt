package t50

/**
 * A job ad recommended on the jobs homepage (written from its callers: the view model, the state
 * updater and the tracker).
 */
data class RecommendedJobAd(
    val id: String,
    val title: String,
    val categoryId: String? = null,
    val businessModel: String? = null,
    val isObserved: Boolean = false,
)
