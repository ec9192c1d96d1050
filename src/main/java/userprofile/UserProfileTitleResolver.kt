/*
 * Maps each profile destination to its screen title, looking up a localized string resource
 * through the Context given at construction.
 */
package userprofile

import android.content.Context
import app.drawable.StringResources
import com.norravia.useraccounts.profile.user.ProfileDestination

class UserProfileTitleResolver(private val context: Context) {
    /**
     * The when has no else branch, so a new ProfileDestination value stops compilation until it is
     * given a title here.
     */
    fun titleFor(destination: ProfileDestination): String = when (destination) {
        ProfileDestination.Title -> context.getString(StringResources.uacc_user_profile_title)
        ProfileDestination.BasicInformation -> context.getString(StringResources.uacc_user_profile_basic_information)
        ProfileDestination.BusinessDetails -> context.getString(StringResources.uacc_user_profile_business_details)
        ProfileDestination.ContactDetails -> context.getString(StringResources.uacc_user_profile_contact_details)
    }
}
