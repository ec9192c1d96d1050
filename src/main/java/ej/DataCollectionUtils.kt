package ej

/**
 * The trader data-collection service (whether a seller trades privately or as a business). It is
 * optional: the app is built without it, so it is bound as an empty Optional.
 */
interface DataCollectionUtils {
    /** Starts listening for changes of the user's data-collection state. */
    fun registerStateListener()

    /** Fetches the signed-in user's data-collection token. */
    suspend fun getDataCollectionToken(): String?

    /** Fetches the user's data-collection status ahead of its first use. */
    suspend fun prefetchDataCollectionStatus()

    /** The user's trading type (private or business), null when unknown. */
    suspend fun getTradingType(): String?
}
