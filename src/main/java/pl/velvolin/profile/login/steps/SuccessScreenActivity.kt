/*
 * Shows the final screen of a login-related flow, filling the title and body from intent extras
 * and picking buttons, styling and analytics from the integer "type" extra. onCreate wires one set
 * of buttons for each known type, and each button either closes the screen or opens another one.
 * Type 5 can instead hand off to an email app through openEmailApp. The emailAppOpened flag links
 * openEmailApp with onRestart, so coming back from the email app closes this screen. View events
 * are sent only on first creation.
 */
package pl.velvolin.profile.login.steps

import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.drawable.ColorRes
import app.navigation.IntentFactory
import app.navigation.withNewTaskFlags
import com.norravia.common.util.Tracker2
import javax.inject.Inject
import res.IdRes
import res.LayoutIds
import res.LogoDrawable
import res.StringRes

class SuccessScreenActivity : LoginStepsBaseActivity() {

    @Inject
    lateinit var tracker: Tracker2

    /**
     * Extras are read lazily on first access, which happens in onCreate once the intent is
     * available; a missing string extra gives null.
     */
    private val sourceText by lazy {
        intent.getStringExtra("sourceText")
    }

    private val titleText by lazy {
        intent.getStringExtra("titleText")
    }

    private val bodyText by lazy {
        intent.getStringExtra("bodyText")
    }

    // 0: registration, 1: e-mail changed, 2: password changed, 3: password reset, 5: e-mail nudge
    private val type: Int? by lazy {
        intent.getIntExtra("type", 0)
    }

    /**
     * Set just before the chooser starts and read by onRestart to close this screen once the user
     * comes back.
     */
    private var emailAppOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_success)

        findViewById<TextView>(IdRes.title).setText(titleText)

        findViewById<TextView>(IdRes.body).setText(bodyText)

        // Buttons are looked up as nullable, so a layout without one of them just skips that
        // setup.
        when (type) {
            2, 3 -> {
                findViewById<Button>(IdRes.btnLogin)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Only the password-changed case opens login in a new task; the reset case
                        // just returns RESULT_OK to the caller and closes.
                        if (type == 2) {
                            startActivity(IntentFactory.createLoginIntent(this@SuccessScreenActivity).withNewTaskFlags())
                        }
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }

            0, 1 -> {
                findViewById<Button>(IdRes.btnBrowse)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        startActivity(IntentFactory.createHomeIntent(this@SuccessScreenActivity))
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }

            // The nudge variant restyles the background and image and relabels both buttons.
            5 -> {
                findViewById<LinearLayout>(IdRes.success_screen_layout)?.setBackgroundColor(
                    getColor(ColorRes.olx_blue_bg_light),
                )

                findViewById<ImageView>(IdRes.image)?.setImageResource(LogoDrawable.ic_letter)

                findViewById<Button>(IdRes.btnEmailNudge)?.apply {
                    text = getString(StringRes.open_email_app)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        tracker.trackEvent("registration_success_screen_open_email_app_cta")
                        openEmailApp()
                    }
                }

                findViewById<Button>(IdRes.btnBrowse)?.apply {
                    text = getString(StringRes.I_will_do_it_later)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        tracker.trackEvent("registration_success_screen_go_to_homepage_cta")
                        // Unlike types 0 and 1, this closes without opening home or setting a
                        // result.
                        finish()
                    }
                }
            }
        }

        // Skipped on recreation, such as rotation, so a view is reported once per visit.
        if (savedInstanceState == null) {
            when (type) {
                0 -> {
                    tracker.trackView("registration_success") {
                        source(sourceText)
                    }
                }

                2 -> {
                    tracker.trackView("change_password_confirm")
                }

                3 -> {
                    tracker.trackView("forgot_password_set")
                }

                1 -> {
                    tracker.trackView("change_email_confirm")
                }

                5 -> {
                    tracker.trackView("registration_success") {
                        source(sourceText)
                    }
                }
            }
        }
    }

    /**
     * Finishing before super.onRestart means that returning from the email app closes this screen
     * instead of showing it again.
     */
    override fun onRestart() {
        if (emailAppOpened) {
            finish()
        }
        super.onRestart()
    }

    /**
     * Finds every activity that handles a mailto: view intent and uses the first one's launch
     * intent as the chooser base. It then adds a labeled launch intent for each resolved package
     * as extra choices. If nothing resolves, nothing starts and the flag stays false.
     */
    protected fun openEmailApp() {
        val emailIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))
        val resolveInfos = packageManager.queryIntentActivities(emailIntent, 0)
        if (resolveInfos.isNotEmpty()) {
            val packageName = resolveInfos.first().activityInfo.packageName
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            val chooserIntent = Intent.createChooser(
                intent,
                getString(StringRes.continue_with_email),
            )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                resolveInfos.createLabeledIntents(packageManager),
            )
            emailAppOpened = true
            startActivity(chooserIntent)
        }
    }

    /**
     * Maps each ResolveInfo to a LabeledIntent that opens that app's launcher entry, with the
     * package name as source package and the app's own label and icon.
     */
    private fun List<ResolveInfo>.createLabeledIntents(packageManager: PackageManager): Array<LabeledIntent> {
        return map {
            val packageName = it.activityInfo.packageName
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            LabeledIntent(
                launchIntent,
                packageName,
                it.loadLabel(packageManager),
                it.icon,
            )
        }.toTypedArray()
    }

    companion object
}
