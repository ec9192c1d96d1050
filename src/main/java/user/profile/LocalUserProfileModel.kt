/*
 * Holds a user's basic profile: id, name, photo settings and account kind.
 */
package user.profile

data class LocalUserProfileModel(
    val id: String,
    val name: String,
    val showPhoto: Boolean,
    val photoUrl: String?,
    val hasSocialAccount: Boolean,
    val isBusiness: Boolean
)
