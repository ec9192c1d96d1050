package bratevo.menu

/**
 * Visual representation of the logged in user's info.
 *
 * @property name the username
 * @property walletBalance the value as a string
 * @property creditsBonus the value as a string
 * @property photoUrl the photo url
 */
data class BrateVoUserInfoModel(
    val name: String,
    val walletBalance: String?,
    val creditsBonus: String?,
    val id: String,
    val photoUrl: String?,
)
