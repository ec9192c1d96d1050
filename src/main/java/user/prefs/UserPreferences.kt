/*
 * Implements UserProfileData over a SharedPreferences instance and holds no state of its own.
 * Every property reads its key on each access, and every setter writes one key through the
 * core-ktx edit block. That block applies the change in memory at once and saves it to disk
 * asynchronously. Missing strings read as null, isShowPhoto defaults to true and isBusinessUser to
 * false. clear removes only the keys listed in userKeys, leaving anything else in the same
 * preferences file.
 */
package user.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

class UserPreferences(
    private val preferences: SharedPreferences
) : UserProfileData {

    // Stored under the e-mail key.
    override val name: String?
        get() = preferences.getString(KEY_USER_EMAIL, null)
    override val phone: String?
        get() = preferences.getString(KEY_USER_PHONE, null)
    override val isShowPhoto: Boolean
        get() = preferences.getBoolean(KEY_USER_SHOW_PHOTO, true)
    override val photo: String?
        get() = preferences.getString(KEY_USER_PHOTO, null)
    override val socialAccountType: String?
        get() = preferences.getString(KEY_USER_SOCIAL_ACCOUNT_TYPE, null)
    override val businessType: String?
        get() = preferences.getString(KEY_USER_BUSINESS_TYPE, null)
    /**
     * Blank values count as missing: a stored empty or whitespace-only string, such as one set by
     * setId(" "), reads back as null, unlike the other string getters, which return it unchanged.
     */
    override val id: String?
        get() = preferences.getString(KEY_NUMERIC_USER_ID, null).let {
            if (it.isNullOrBlank()) null else it
        }
        /**
         * Follows the same blank-to-null rule as id, so setUuid("") later reads as null.
         */
        override val uuid: String?
            get() = preferences.getString(KEY_USER_UUID, null).let {
                if (it.isNullOrBlank()) null else it
            }
        override val userName: String?
            get() = preferences.getString(KEY_USER_NAME, null)
        override val isBusinessUser: Boolean
            get() = preferences.getBoolean(KEY_BUSINESS_USER, false)
        override val creditsBonus: String?
            get() = preferences.getString(KEY_CREDITS_BONUS, null)
        override val walletBalance: String?
            get() = preferences.getString(KEY_WALLET_BALANCE, null)

        /**
         * Passing null makes putString remove the key, so the getter then returns its default,
         * here null; the same holds for every nullable setter below.
         */
        override fun setWalletBalance(walletBalance: String?) {
            preferences.edit { putString(KEY_WALLET_BALANCE, walletBalance) }
        }

        override fun setBusinessType(businessType: String?) {
            preferences.edit { putString(KEY_USER_BUSINESS_TYPE, businessType) }
        }

        override fun setPhone(phone: String?) {
            preferences.edit { putString(KEY_USER_PHONE, phone) }
        }

        /**
         * All listed keys are removed in a single edit; afterwards every getter returns its
         * default, for example true for isShowPhoto and false for isBusinessUser.
         */
        override fun clear() {
            preferences.edit {
                userKeys.forEach {
                    remove(it)
                }
            }
        }

        override fun setUuid(uuid: String?) {
            preferences.edit { putString(KEY_USER_UUID, uuid) }
        }

        override fun setPhoto(photo: String?) {
            preferences.edit { putString(KEY_USER_PHOTO, photo) }
        }

        override fun setBusinessUser(isBusinessUser: Boolean) {
            preferences.edit { putBoolean(KEY_BUSINESS_USER, isBusinessUser) }
        }

        override fun setId(id: String?) {
            preferences.edit { putString(KEY_NUMERIC_USER_ID, id) }
        }

        override fun setCreditsBonus(creditsBonus: String?) {
            preferences.edit { putString(KEY_CREDITS_BONUS, creditsBonus) }
        }

        override fun setUserName(userName: String?) {
            preferences.edit { putString(KEY_USER_NAME, userName) }
        }

        override fun setShowPhoto(showPhoto: Boolean) {
            preferences.edit { putBoolean(KEY_USER_SHOW_PHOTO, showPhoto) }
        }

        override fun setSocialAccountType(socialAccountType: String?) {
            preferences.edit { putString(KEY_USER_SOCIAL_ACCOUNT_TYPE, socialAccountType) }
        }

        /**
         * The e-mail is written to the same key that the name property reads, so a value set here
         * comes back through name.
         */
        override fun setEmail(email: String?) {
            preferences.edit { putString(KEY_USER_EMAIL, email) }
        }

        /**
         * These strings are the names persisted on the device; changing one leaves values saved
         * under the old name unread.
         */
        companion object {
            private const val KEY_USER_NAME = "userName"
            private const val KEY_USER_EMAIL = "userEmail"
            private const val KEY_USER_PHONE = "userPhone"
            private const val KEY_USER_SHOW_PHOTO = "userShowPhoto"
            private const val KEY_USER_PHOTO = "userPhoto"
            private const val KEY_USER_SOCIAL_ACCOUNT_TYPE = "userSocialAccountType"
            private const val KEY_USER_BUSINESS_TYPE = "userBusinessType"
            private const val KEY_NUMERIC_USER_ID = "numericUserId"
            private const val KEY_USER_UUID = "userUuid"
            private const val KEY_BUSINESS_USER = "businessUser"
            private const val KEY_CREDITS_BONUS = "creditsBonus"
            private const val KEY_WALLET_BALANCE = "walletBalance"

            /**
             * clear wipes only what is listed here, so a new key must be added to this set or its
             * value survives clear.
             */
            private val userKeys =
                setOf(
                    KEY_USER_NAME,
                    KEY_USER_EMAIL,
                    KEY_USER_PHONE,
                    KEY_USER_SHOW_PHOTO,
                    KEY_USER_PHOTO,
                    KEY_USER_SOCIAL_ACCOUNT_TYPE,
                    KEY_USER_BUSINESS_TYPE,
                    KEY_NUMERIC_USER_ID,
                    KEY_USER_UUID,
                    KEY_BUSINESS_USER,
                    KEY_CREDITS_BONUS,
                    KEY_WALLET_BALANCE
                )
        }
    }
