/*
 * Holds an online flag plus optional last-seen, response-time and created texts.
 */
package jobad.model2

data class JobAdFormattedUserProfile(
    val isOnline: Boolean,
    val lastSeen: String?,
    val responseTimeMessage: String?,
    val created: String?,
)
