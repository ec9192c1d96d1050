/*
 * Keeps the stored profile as read-only properties and changes it only through the explicit set
 * methods, so an implementation decides how each write is persisted, and clear() is offered beside
 * them.
 */
package user.prefs

/** The signed-in user's profile as the app keeps it on the device (UserPreferences). */
interface UserProfileData {
    val name: String?
    val phone: String?
    val isShowPhoto: Boolean
    val photo: String?
    val socialAccountType: String?
    val businessType: String?
    val id: String?
    val uuid: String?
    val userName: String?
    val isBusinessUser: Boolean
    /**
     * Credits bonus and wallet balance are held as nullable strings, so any number parsing or
     * formatting is left to callers.
     */
    val creditsBonus: String?
    val walletBalance: String?

    fun setWalletBalance(walletBalance: String?)
    fun setBusinessType(businessType: String?)
    fun setPhone(phone: String?)
    fun clear()
    fun setUuid(uuid: String?)
    fun setPhoto(photo: String?)
    fun setBusinessUser(isBusinessUser: Boolean)
    fun setId(id: String?)
    fun setCreditsBonus(creditsBonus: String?)
    fun setUserName(userName: String?)
    fun setShowPhoto(showPhoto: Boolean)
    fun setSocialAccountType(socialAccountType: String?)
    fun setEmail(email: String?)
}
