package favorites.login

/** Whether the favourites endpoints may be called now. */
fun interface FavoritesCallPolicy {
    fun execute(): Boolean
}
