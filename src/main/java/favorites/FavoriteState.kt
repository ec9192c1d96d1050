package favorites

import androidx.compose.runtime.State

/** Whether the ad is among the observed (favourite) ad ids (written from the job ad screen's callers). */
fun isFavorite(favoriteAdIds: State<Set<String>>, adId: String): Boolean = adId in favoriteAdIds.value
