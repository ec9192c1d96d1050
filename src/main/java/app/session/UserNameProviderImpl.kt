package app.session

import android.content.Context
import pl.velvolin.data.openapi.UserProfile

/** The signed-in user's profile, kept in the app's private preferences between runs. */
class UserNameProviderImpl(context: Context) : UserNameProvider {

    private val prefs = context.getSharedPreferences("user_profile", Context.MODE_PRIVATE)

    override fun clearProfile() = prefs.edit().clear().apply()

    override fun getEmail(): String = prefs.getString("email", "").orEmpty()

    override fun getFirstName(): String = getUserName().substringBefore(' ')

    override fun getLastName(): String = getUserName().substringAfter(' ', "")

    override fun getPhone(): String = prefs.getString("phone", "").orEmpty()

    override fun getUserId(): String = prefs.getString("id", "").orEmpty()

    override fun getUserName(): String = prefs.getString("name", "").orEmpty()

    override fun getUserUuid(): String? = prefs.getString("uuid", null)

    override fun getPhotoCount(): Int = prefs.getInt("photo_count", 0)

    override fun setAge(age: Int) = prefs.edit().putInt("age", age).apply()

    override fun setAvatarUrl(avatarUrl: String?) = prefs.edit().putString("avatar_url", avatarUrl).apply()

    override fun setEmail(email: String?) = prefs.edit().putString("email", email).apply()

    override fun setPhone(phone: String?) = prefs.edit().putString("phone", phone).apply()

    override fun setUserId(userId: String?) = prefs.edit().putString("id", userId).apply()

    override fun setProfile(userProfile: UserProfile) {
        prefs.edit().clear().apply()
        updateProfile(userProfile)
    }

    override fun updateProfile(userProfile: UserProfile) {
        prefs.edit()
            .putString("id", userProfile.id)
            .putString("uuid", userProfile.uuid)
            .putString("name", userProfile.name)
            .putString("email", userProfile.email)
            .putString("phone", userProfile.phone)
            .putString("avatar_url", userProfile.userPhotoUrl)
            .putBoolean("business", userProfile.isBusiness)
            .putString("business_type", userProfile.businessType)
            .apply()
    }

    override fun getBusinessName(): String? = prefs.getString("business_type", null)

    override fun isBusinessUser(): Boolean = prefs.getBoolean("business", false)

    override fun isPackageUser(): Boolean = prefs.getBoolean("package_user", false)

    override fun discountBannerHash(): Int = prefs.getInt("discount_banner_hash", -1)

    override fun saveDiscountBannerHash(hash: Int) = prefs.edit().putInt("discount_banner_hash", hash).apply()
}
