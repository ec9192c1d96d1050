/*
 * Keeps the signed-in user's profile in two stores: the fields copied from the server's
 * UserProfile go to UserProfileData, while age, photo count, the package flag and the discount
 * banner hash live in the private "user_profile" preferences. setProfile wipes those preferences
 * before copying a profile in, updateProfile overwrites only the copied fields, and clearProfile
 * empties both stores. First and last names are not stored apart but split from the one stored
 * user name.
 */
package app.session

import android.content.Context
import pl.velvolin.data.openapi.UserProfile
import user.prefs.UserProfileData

/**
 * The signed-in user's profile: the values UserPreferences holds are kept in the app's UserProfileData,
 * the rest (age, photo count, package user, discount banner hash) in the app's private preferences.
 */
class UserNameProviderImpl(context: Context, private val profile: UserProfileData) : UserNameProvider {

    /**
     * Private preferences file "user_profile"; its writes use apply(), so they reach disk in the
     * background and the calling thread never waits.
     */
    private val prefs = context.getSharedPreferences("user_profile", Context.MODE_PRIVATE)

    override fun clearProfile() {
        // Both stores are emptied, so every getter falls back to its default afterwards (empty
        // strings, 0, false, -1).
        prefs.edit().clear().apply()
        profile.clear()
    }

    // UserPreferences keeps the e-mail as its name.
    override fun getEmail(): String = profile.name.orEmpty()

    /**
     * Takes the text up to the first space: "Ana Maria Silva" gives "Ana", and a name without a
     * space is returned whole.
     */
    override fun getFirstName(): String = getUserName().substringBefore(' ')

    /**
     * Takes everything after the first space: "Ana Maria Silva" gives "Maria Silva", while "Ana"
     * gives "" through the explicit fallback.
     */
    override fun getLastName(): String = getUserName().substringAfter(' ', "")

    override fun getPhone(): String = profile.phone.orEmpty()

    override fun getUserId(): String = profile.id.orEmpty()

    override fun getUserName(): String = profile.userName.orEmpty()

    override fun getUserUuid(): String? = profile.uuid

    /**
     * Gives 0 while no photo count has been stored.
     */
    override fun getPhotoCount(): Int = prefs.getInt("photo_count", 0)

    override fun setAge(age: Int) = prefs.edit().putInt("age", age).apply()

    override fun setAvatarUrl(avatarUrl: String?) = profile.setPhoto(avatarUrl)

    override fun setEmail(email: String?) = profile.setEmail(email)

    override fun setPhone(phone: String?) = profile.setPhone(phone)

    override fun setUserId(userId: String?) = profile.setId(userId)

    override fun setWalletBalance(walletBalance: String?) = profile.setWalletBalance(walletBalance)

    override fun setCreditsBonus(creditsBonus: String?) = profile.setCreditsBonus(creditsBonus)

    override fun setProfile(userProfile: UserProfile) {
        // Clearing first drops the age, photo count, package flag and banner hash of a previous
        // user; the UserProfileData fields are then overwritten by updateProfile.
        prefs.edit().clear().apply()
        updateProfile(userProfile)
    }

    override fun updateProfile(userProfile: UserProfile) {
        profile.setId(userProfile.id)
        profile.setUuid(userProfile.uuid)
        profile.setUserName(userProfile.name)
        profile.setEmail(userProfile.email)
        profile.setPhone(userProfile.phone)
        profile.setPhoto(userProfile.userPhotoUrl)
        profile.setBusinessUser(userProfile.isBusiness)
        profile.setBusinessType(userProfile.businessType)
    }

    override fun getBusinessName(): String? = profile.businessType

    override fun isBusinessUser(): Boolean = profile.isBusinessUser

    override fun isPackageUser(): Boolean = prefs.getBoolean("package_user", false)

    /**
     * Gives -1 while no hash has been saved, which lets a caller compare it with a real hash.
     */
    override fun discountBannerHash(): Int = prefs.getInt("discount_banner_hash", -1)

    override fun saveDiscountBannerHash(hash: Int) = prefs.edit().putInt("discount_banner_hash", hash).apply()
}
