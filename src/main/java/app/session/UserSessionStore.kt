/*
 * Keeps the signed-in user's session and profile fields, reading and writing most of them straight
 * through to a UserProfileData. Only the discount banner hash lives here, cached in a field and
 * persisted to a private SharedPreferences file. Construction builds preferences, loads the cached
 * hash, then migrates a legacy social-type key; clear() resets its own fields before delegating to
 * the data source's clear.
 */
package app.session

import account.StringRes
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.norravia.common.data.account.SocialAccountType
import pl.velvolin.data.openapi.UserProfile
import userdata.UserProfileData

class UserSessionStore(
    context: Context,
    private val localDataSource: UserProfileData
) : UserNameProvider {

    /**
     * The file name comes from a string resource; the file holds only the banner hash and the
     * legacy social-type key.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            context.resources.getString(
                StringRes.app_user_preferences
            ), Context.MODE_PRIVATE
        )

    override var accessToken: String?
        get() = localDataSource.accessToken
        set(value) {
            localDataSource.accessToken = value
        }
    override val refreshToken: String get() = localDataSource.refreshToken
    /**
     * A null id in the data source reads as an empty string, though setId can still store null.
     */
    override val id: String get() = localDataSource.id.orEmpty()
    override val country: String get() = localDataSource.country
    override val isLoggedIn: Boolean get() = localDataSource.isLoggedIn
    override var userName: String
        get() = localDataSource.userName
        set(value) {
            localDataSource.userName = value
        }

    // Kept apart from the property so that clear() can reset it without writing to preferences
    private var storedDiscountBannerHash: Int = preferences.getInt(DISCOUNT_BANNER_HASH, -1)

    /**
     * Reads come from the cached field, so preferences are consulted only at construction.
     */
    override var discountBannerHash: Int
        get() = storedDiscountBannerHash
        set(value) {
            storedDiscountBannerHash = value
            // Runs after the field is updated, so the getter here already returns the new value.
            preferences.saveInt(DISCOUNT_BANNER_HASH, discountBannerHash)
        }

    /**
     * Declared after preferences and the cached hash, so both are initialised before the migration
     * reads preferences.
     */
    init {
        migrateSocialType()
    }

    override fun updateProtectPhoneInCategory(userProfile: UserProfile) {
        setProtectPhoneInCategory(userProfile.isBusiness)
    }

    /**
     * Copies each profile field through its setter; the access token, id and protect-phone flag
     * are left untouched.
     */
    override fun updateUserProfile(userProfile: UserProfile) {
        uuid = userProfile.uuid
        name = userProfile.name
        email = userProfile.email
        phone = userProfile.phone
        showPhoto = userProfile.isShowPhoto
        userPhotoUrl = userProfile.userPhotoUrl
        socialNetworkAccountType = userProfile.socialNetworkAccountType
        businessType = userProfile.businessType
    }

    override fun setId(id: String?) {
        this.localDataSource.id = id
    }

    override fun clear() {
        userName = ""
        email = null
        name = null
        // Reset to -1, the default used when the key is absent; the key is removed below so a new
        // instance also reads -1.
        storedDiscountBannerHash = -1
        accessToken = null
        setProtectPhoneInCategory(false)
        preferences.edit {
            remove(DISCOUNT_BANNER_HASH)
        }
        localDataSource.clear()
    }

    fun setProtectPhoneInCategory(protectPhoneInCategory: Boolean) {
        localDataSource.protectPhoneInCategory = protectPhoneInCategory
    }

    var email: String?
        get() = localDataSource.email
        set(value) {
            localDataSource.email = value
        }

    var uuid: String
        get() = localDataSource.uuid
        set(value) {
            localDataSource.uuid = value
        }

    var phone: String?
        get() = localDataSource.phone
        set(value) {
            localDataSource.phone = value
        }

    /**
     * Stored as the enum's raw value and mapped back through fromValue; setting null stores null.
     */
    var socialNetworkAccountType: SocialAccountType?
        get() = SocialAccountType.fromValue(localDataSource.socialNetworkAccountType)
        set(value) {
            localDataSource.socialNetworkAccountType =
                value?.value
        }

    var businessType: String?
        get() = localDataSource.businessType
        set(value) {
            this.localDataSource.businessType = value
        }

    var userPhotoUrl: String?
        get() = localDataSource.userPhotoUrl
        set(value) {
            localDataSource.userPhotoUrl = value
        }

    var showPhoto: Boolean
        get() = localDataSource.showPhoto
        set(value) {
            localDataSource.showPhoto = value
        }

    var name: String?
        get() = localDataSource.name
        set(value) {
            localDataSource.name = value
        }

    /**
     * The legacy key held an index into SocialAccountType.values(): 1 selects the second entry,
     * while -1 or an out-of-range index yields null. The key is then removed, so this runs at most
     * once.
     */
    private fun migrateSocialType() {
        if (preferences.contains("userSocialType")) {
            socialNetworkAccountType =
                SocialAccountType.values().getOrNull(preferences.getInt("userSocialType", -1))
            preferences.edit {
                remove("userSocialType")
            }
        }
    }

    private fun SharedPreferences.saveInt(name: String, int: Int) {
        edit {
            putInt(name, int)
        }
    }

    companion object {
        private const val DISCOUNT_BANNER_HASH = "discountBannerHash"
    }
}
