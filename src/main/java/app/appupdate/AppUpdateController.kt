/*
 * Runs Play in-app updates for one activity. On construction it observes the activity's lifecycle
 * and asks for update info; if the info qualifies, it shows an indefinite snackbar whose update
 * action starts a flexible update flow. Starting the flow registers this object for install-state
 * callbacks. Those callbacks, and each resume, check for a finished download and offer a restart
 * snackbar that completes the update. The initial offer, the resume checks and listener removal
 * run only when immediate is true.
 */
package app.appupdate

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.CustomSnackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.InstallStateUpdatedListener
import resources.StringRes
import android.view.ViewGroup

/**
 * The activity must be an AppCompatActivity, because init casts it to reach its lifecycle; any
 * other Activity throws ClassCastException.
 */
class AppUpdateController(private val activity: Activity, private val immediate: Boolean) : InstallStateUpdatedListener, DefaultLifecycleObserver {

    companion object {
        /**
         * This is the update type passed to startUpdateFlowForResult, so the flow is always
         * started as flexible.
         */
        private const val mode = AppUpdateType.FLEXIBLE
    }

    /**
     * Although lazy, the manager is created during construction because init reads it at once.
     */
    private val appUpdateManager: AppUpdateManager by lazy { createAppUpdateManager() }

    init {
        (activity as AppCompatActivity).lifecycle.addObserver(this)
        // Only a successful task is handled; a failed lookup reaches no listener and shows no
        // offer.
        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { onUpdateAvailable(it) }
    }

    private fun onUpdateAvailable(appUpdateInfo: AppUpdateInfo) {
        // An update is offered only when immediate is true and the reported availability code
        // equals 2; any other code is ignored.
        if (immediate && appUpdateInfo.updateAvailability() == 2) {
            maybeShowFlexibleUpdate(appUpdateInfo)
        }
    }

    private fun createAppUpdateManager(): AppUpdateManager {
        return AppUpdateManagerFactory.create(activity)
    }

    fun showInstallCompleteSnackbar() {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val message = activity.getString(StringRes.in_app_update_downloaded)
        val action = activity.getString(StringRes.in_app_update_restart)
        // The snackbar stays until acted on; tapping restart dismisses it and calls completeUpdate
        // to install the downloaded update.
        CustomSnackbar.make(
            root,
            LENGTH_INDEFINITE,
            positiveText = action,
            description = message,
            positiveCallback = { snackbar ->
                snackbar.dismiss()
                appUpdateManager.completeUpdate()
            }
        ).show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Registration happens only in startUpdateFlow, which is reached only when immediate is
        // true, so unregistering is gated the same way.
        if (!immediate) return
        appUpdateManager.unregisterListener(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!immediate) return
        // Update info is queried again on every resume, so a download that finished while the
        // activity was in the background still brings up the restart prompt.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) showInstallCompleteSnackbar()
        }
    }

    private fun maybeShowFlexibleUpdate(info: AppUpdateInfo) {
        // Missing staleness becomes -1 and fails the check. For example, 5 days shows the
        // snackbar, while 2 days or null does not; update type 0 must also be allowed.
        if (info.isUpdateTypeAllowed(0) && (info.clientVersionStalenessDays() ?: -1) >= 3) {
            showFlexibleUpdateSnackbar(info)
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // All other install statuses are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showInstallCompleteSnackbar()
        }
    }

    private fun showFlexibleUpdateSnackbar(info: AppUpdateInfo) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val message = activity.getString(StringRes.app_update_new_version_available)
        val actionUpdate = activity.getString(StringRes.app_update_update)
        val actionNoThanks = activity.getString(StringRes.app_update_no_thanks)
        // The update action dismisses the snackbar and starts the flow with the same info; no
        // thanks only dismisses it.
        CustomSnackbar.make(
            root,
            LENGTH_INDEFINITE,
            positiveText = actionUpdate,
            description = message,
            positiveCallback = { snackbar ->
                snackbar.dismiss()
                startUpdateFlow(info)
            },
            negativeText = actionNoThanks,
            negativeCallback = { snackbar ->
                snackbar.dismiss()
            }
        ).show()
    }

    private fun startUpdateFlow(info: AppUpdateInfo) {
        // The listener is registered before the flow starts so this flow's install-state changes
        // reach onStateUpdate; it stays registered until onDestroy.
        appUpdateManager.registerListener(this)
        // The flow is launched for a result from the activity with request code 41111.
        appUpdateManager.startUpdateFlowForResult(info, mode, activity, 41111)
    }
}
