/*
 * Holds a user's profile: ids, name, photo settings, account kind and shop flag.
 */
package user.profile

data class UserProfileModel(
    val id: String,
    val uuid: String?,
    val name: String,
    val showPhoto: Boolean,
    val photoUrl: String?,
    val hasSocialAccount: Boolean,
    val isBusiness: Boolean,
    val hasShopData: Boolean,
)
