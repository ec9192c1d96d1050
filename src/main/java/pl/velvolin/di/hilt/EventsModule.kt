package pl.velvolin.di.hilt

import android.content.Context
import com.norravia.common.auth.UserSessionEvents
import com.norravia.common.util.BugTracker
import user.prefs.UserPreferences
import user.prefs.UserProfileData

/** Written from EventsProvider: the user's profile as kept on the device (as AppComponent.userProfileData()). */
interface EventsModule {
    companion object {
        fun provideEvents(context: Context, bugTracker: BugTracker, sessionEvents: UserSessionEvents): UserProfileData =
            UserPreferences(context.getSharedPreferences("user_profile_data", Context.MODE_PRIVATE))
    }
}
