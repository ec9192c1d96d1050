package app.widget

/** Favourite marks for the parts widgets' ad cards: whether an ad is a favourite, and storing one. */
interface KeyValueStore {
    fun isFavorite(adId: String): Boolean

    fun store(adId: String)
}
