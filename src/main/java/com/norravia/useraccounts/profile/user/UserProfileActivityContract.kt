/*
 * Launches one of two profile screens and returns true only when that screen finishes with
 * RESULT_OK. The screen is chosen once, at construction: the secondary constructor works it out
 * from a feature flag and the country, and createIntent reads it on every launch.
 */
package com.norravia.useraccounts.profile.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.norravia.common.core.Country
import com.norravia.useraccounts.profile.edit.EditProfileActivity
import core.util.FeatureFlagHelper

class UserProfileActivityContract (private val showUserProfile: Boolean) : ActivityResultContract<Unit, Boolean>() {

    // The user profile screen is shown when the feature flag is on, or always in Poland and Romania
    constructor(featureFlagHelper: FeatureFlagHelper, country: Country) : this(
        featureFlagHelper.matches("UP-991") || country == Country.Poland || country == Country.Romania
    )

    override fun createIntent(context: Context, input: Unit): Intent {
        return if (showUserProfile) {
            Intent().setClassName(context, "com.norravia.useraccounts.profile.user.UserProfileActivity")
        } else {
            Intent(context, EditProfileActivity::class.java)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any other code, such as RESULT_CANCELED, gives false, and any data in the returned
        // intent is ignored.
        return resultCode == Activity.RESULT_OK
    }
}
