package app.injection.parts

import android.content.Context
import app.common.util.LanguageChecker
import androidx.core.content.pm.PackageInfoCompat
import app.injection.AppComponent
import com.norravia.common.auth.UserSessionEvents
import com.norravia.common.util.NotificationUtils
import ej.DataCollectionUtils
import java.util.Optional
import pl.velvolin.activities.AboutAppActivity
import pl.velvolin.activities.AboutAppActivityInjector
import pl.velvolin.activities.AboutAppActivityMembersInjector
import pl.velvolin.fragments.dialogs.AboutAppFragment
import pl.velvolin.fragments.dialogs.DialogInjector
import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.LifecycleRegistrar
import pl.velvolin.initialiser.NotificationPermissionInitializer
import pl.velvolin.initialiser.TraderInitializer
import pl.velvolin.initialiser.UserIdSessionInitializer
import pl.velvolin.initialiser.UserProfileInitializer
import wallet.format.PriceFormatter
import user.prefs.UserPreferences
import user.prefs.UserProfileData
import users.UserManager

/* What this file provides for its initializers and injects into its activities. */

/** The initializers of pl/velvolin/initialiser that run at the start besides startInitializers() and initializersTrackingAndExperiments(). */
fun AppComponent.initializersUserAndNotifications(): Set<Initializer> = linkedSetOf(
    UserIdSessionInitializer(userProfileData(), userSessionEvents()),
    NotificationPermissionInitializer(appCoroutineDispatchers(), application, userSessionEvents(), notificationUtils()),
    LifecycleRegistrar(userManager()),
    TraderInitializer(dataCollectionUtils(), laquesisHelper()),
    userProfileInitializer(),
)

/** Loads the signed-in user's profile and wallet at the start. */
fun AppComponent.userProfileInitializer(): UserProfileInitializer {
    val locale = application.resources.configuration.locales[0]
    return UserProfileInitializer(
        userSession = userSession(),
        userNameProvider = userNameProvider(),
        restApiService = userApi(),
        // The Portuguese market has one language, so the profile's language is never changed.
        languageHelper = LanguageChecker(locale, arrayOf("pt")),
        walletText = PriceFormatter(application, locale),
        laquesisHelper = laquesisHelper(),
        dataCollectionUtils = dataCollectionUtils(),
        // The identity check (KYC) service is not part of this build.
        unifiedKycFlagProvider = Optional.empty(),
        bugTracker = bugTracker(),
        dispatchers = appCoroutineDispatchers(),
    )
}

/** Login, login-form and logout events of the user's session, published on the main thread. */
fun AppComponent.userSessionEvents(): UserSessionEvents = single("UserSessionEvents") {
    UserSessionEvents(appCoroutineDispatchers().main)
}

/** The user's profile as kept on the device. */
fun AppComponent.userProfileData(): UserProfileData = single("UserProfileData") {
    UserPreferences(application.getSharedPreferences("user_profile_data", Context.MODE_PRIVATE))
}

fun AppComponent.notificationUtils(): NotificationUtils = single("NotificationUtils") { NotificationUtils(application) }

/** The user's last known location. */
fun AppComponent.userManager(): UserManager = single("UserManager") { UserManager(application) }

/** The trader data-collection service is not part of this build. */
fun AppComponent.dataCollectionUtils(): Optional<DataCollectionUtils> = Optional.empty()

/** The app's build number (version code) as the package manager reports it. */
fun AppComponent.appBuildNumber(): Int =
    PackageInfoCompat.getLongVersionCode(application.packageManager.getPackageInfo(application.packageName, 0)).toInt()

interface AboutAppScreens : ScreenScope, AboutAppActivityInjector {

    override fun injectAboutAppActivity(aboutAppActivity: AboutAppActivity) {
        AboutAppActivityMembersInjector.injectTracker(aboutAppActivity, app.tracker2())
    }
}

interface AboutAppFragments : FragmentScopeBase, DialogInjector {

    /** The about screen shows the version, and in debuggable builds the build number too. */
    override fun inject(idTagDialog: AboutAppFragment) {
        idTagDialog.showBuildNumber = app.isDebuggable
        idTagDialog.appVersionName = app.appVersionName()
        idTagDialog.buildNumber = app.appBuildNumber()
    }
}
