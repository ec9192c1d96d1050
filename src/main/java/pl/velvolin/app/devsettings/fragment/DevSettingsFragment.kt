/*
 * Shows a screen of developer switches and tools backed by EnvironmentSettings. On view creation,
 * bindSettingsState fills the widgets from persisted values and setListeners wires them, in that
 * order. Most switches are only written back when the save button runs applyHostSettings, after
 * which the app relaunches and its process exits. The on/off switch is the exception and persists
 * at once. Other buttons act immediately on credentials, push, tracking, clipboard and survey
 * tooling. All view access goes through the binding, which exists only between onCreateView and
 * onDestroyView.
 */
package pl.velvolin.app.devsettings.fragment

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.solrarel.plush.PushManager
import com.solrarel.plush.model.PushExtras
import com.solrarel.plush.push.builder.DefaultPushBuilder
import com.norravia.common.auth.CredentialsManager
import com.norravia.common.util.NotificationUtils
import com.norravia.common.util.TrackerPanelIntentFactory
import com.norravia.fcm.handler.FcmTokenHandler
import com.norravia.velrafen.badges.Badge
import com.norravia.velrafen.badges.BadgeProvider
import com.norravia.velrafen.badges.BadgeType
import com.syletia.laquesis.main.Laquesis
import app.binding.FragmentDevSettingsBinding
import devsettings.R
import app.common.util.EnvironmentSettings
import util.orNull
import java.util.Optional
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import app.navigation.IntentFactory
import pl.velvolin.velrafen.feedback.FeedbackDeeplinkActivity
import app.drawable.StringResources
import app.util.ToastUtils

class DevSettingsFragment : InjectableFragment() {

    companion object {
        fun newInstance() = DevSettingsFragment()
    }

    @Inject
    lateinit var credentialsManager: CredentialsManager

    @Inject
    lateinit var fcmTokenHandler: FcmTokenHandler

    @Inject
    lateinit var trackerPanel: Optional<TrackerPanel>

    @Inject
    lateinit var badgeController: BadgeProvider

    @Inject
    lateinit var devUtils: EnvironmentSettings

    @Inject
    lateinit var notificationUtils: NotificationUtils

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * from requireNotNull.
     */
    private var _binding: FragmentDevSettingsBinding? = null
    private val binding
        get() = requireNotNull(_binding)

    /**
     * A getter, so it reads the current binding each time updateViewVisibility runs; it must not
     * be touched before onCreateView or after onDestroyView.
     */
    private val toggleViews: Array<View>
        get() = arrayOf(
            binding.serviceHostSetting,
            binding.homescreenSourceSetting,
            binding.rateAppSetting,
            binding.deliveryPLSetting,
            binding.deliveryUASetting,
            binding.sellerRepSetting,
            binding.fcmTokenInfo,
            binding.bindFcmTokenButton,
            binding.sessionLongInfo,
            binding.ninjaDebugLogContainer,
            binding.laquesisDevPanelButton,
            binding.featureFlagsPanelButton,
            binding.saveButton
        )

    /**
     * Also rebuilt from the current binding on each read; these three entries are the toggle views
     * that stay visible.
     */
    private val containerViews: Array<ViewGroup>
        get() = arrayOf(
            binding.fcmTokenInfo,
            binding.sessionLongInfo,
            binding.ninjaDebugLogContainer
        )

    /**
     * When true, updateViewVisibility leaves every toggle view's visibility untouched.
     */
    private var visibilityLocked: Boolean = false

    /**
     * Registered as a field initializer because activity result launchers have to be registered
     * before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(it)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // Do nothing
    }

    /**
     * Must run after bindSettingsState, so the initial isChecked values set there do not trigger
     * these listeners.
     */
    private fun setListeners() {
        // Persists the enabled flag immediately rather than waiting for the save button, and shows
        // or hides the whole settings layout.
        binding.onOffSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            val context = buttonView.context
            devUtils.persistDevEnabled(context, isChecked)

            binding.settingsLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // The app only restarts when applyHostSettings reports success; on a false result the
        // screen stays as it is.
        binding.saveButton.setOnClickListener {
            if (applyHostSettings()) {
                restartApp()
            }
        }

        binding.fcmToken.setOnClickListener {
            copyToClipboard("fcmToken", PushManager.getPushToken())
        }

        binding.sessionLong.setOnClickListener {
            copyToClipboard("sessionLong", binding.sessionLong.text?.toString().orEmpty())
        }

        // Registration runs asynchronously in the view's lifecycle scope, so the toast appears
        // before it finishes.
        binding.bindFcmTokenButton.setOnClickListener {
            lifecycleScope.launch { fcmTokenHandler.registerFcmToken() }
            ToastUtils.makeToast(context, R.string.binding_fcm_token)
        }

        binding.laquesisDevPanelButton.setOnClickListener {
            if (!Laquesis.startDevPanel(context)) {
                ToastUtils.makeToast(context, R.string.laquesis_dev_panel_error)
            }
        }

        binding.featureFlagsPanelButton.setOnClickListener {
            startActivity(IntentFactory.createDebugFlagsIntent(requireContext()))
        }

        // Enabled only when the injected Optional holds a panel whose isEnabled is true; an empty
        // Optional gives false.
        binding.trackerPanelButton.isEnabled = trackerPanel.orNull()?.isEnabled == true
        binding.trackerPanelButton.setOnClickListener {
            startActivity(TrackerPanelIntentFactory.createIntent(requireContext()))
        }
        binding.trackerPanelSwitch.isChecked = trackerPanel.orNull()?.isEnabled == true
        binding.trackerPanelSwitch.setOnCheckedChangeListener { _, isChecked ->
            applyPushEnabled(isChecked)
        }

        binding.badgeAchievementButton.setOnClickListener {
            // A single Delivery badge with value 5 is enough to open the summary for manual
            // checking.
            val badges = listOf(Badge(BadgeType.Delivery, 5))
            badgeController.showBadgeSummary(it.context, badges)
        }

        binding.scanQRForSurveyButton.setOnClickListener {
            context?.let { it1 -> Laquesis.showScanner(it1) }
        }

        binding.showSurveyButton.setOnClickListener {
            // Sends the event name typed by the user, even an empty one, to trigger a survey bound
            // to that name.
            Ninja.trackEvent(binding.triggerNameEditText.text.toString())
        }

        setupTokenButtons()

        // The deep link is the persisted host URL plus "feedback?id=" plus the typed id, e.g. host
        // "api.test/" and id "42" give "api.test/feedback?id=42".
        binding.rateButtonWithFeedbackId.setOnClickListener {
            binding.feedbackIdText.text?.toString()?.let {
                val feedbackIntent = Intent(context, FeedbackDeeplinkActivity::class.java)
                feedbackIntent.data =
                    Uri.parse("${devUtils.getHostUrl()}feedback?id=${it}")
                startActivity(feedbackIntent)
            }
        }

        // Builds a push locally from fixed test values and shows it through PushManager, with no
        // server round trip.
        binding.triggerPushButton.setOnClickListener {
            val simulationPushExtras: PushExtras = DefaultPushBuilder(
                id = "1234567890",
                title = "Mario",
                description = "Let's a-go!",
                pushType = "grid_push",
                adId = "gone",
                hasPriority = false,
                groupId = "group1"
            )
                .build()
            PushManager.showPush(simulationPushExtras)
        }
    }

    /**
     * The first two buttons overwrite the stored tokens with a placeholder; the third keeps the
     * credentials but sets expiresIn to 0.
     */
    private fun setupTokenButtons() {
        binding.ciamInvalidateAuthToken.setOnClickListener {
            credentialsManager.setAccessToken(getTestToken())
        }

        binding.ciamInvalidateRefreshToken.setOnClickListener {
            credentialsManager.setRefreshToken(getTestToken())
        }

        binding.ciamCredentialsExpire.setOnClickListener {
            credentialsManager.saveCredentials(
                credentialsManager.getCredentials().copy(expiresIn = 0L)
            )
        }
    }

    /**
     * Does nothing, not even the toast, when the fragment has no context or the service is not a
     * ClipboardManager.
     */
    private fun copyToClipboard(label: String, token: String) {
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
            setPrimaryClip(ClipData.newPlainText(label, token))
            ToastUtils.makeToast(context, R.string.copied_to_clipboard)
        }
    }

    /**
     * Returns a three-segment dot-separated placeholder when the stored access token is flagged as
     * a JWT, otherwise a single segment, so the fake keeps the real token's shape.
     */
    private fun getTestToken() =
        if (credentialsManager.getCredentials().isAccessTokenJwt) "xxxxx.yyyyy.zzzzz" else "xxxxx"

    /**
     * Of the 13 toggle views, the 3 container views are made visible and the other 10 are hidden.
     */
    private fun updateViewVisibility() {
        if (!visibilityLocked) {
            toggleViews.forEach {
                it.visibility = when (it) {
                    in containerViews -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentDevSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The button's enabled state follows isChecked even when no panel is injected; permission is
     * only requested when switching on.
     */
    fun applyPushEnabled(isChecked: Boolean) {
        if (isChecked) requestNotificationPermission()
        trackerPanel.orNull()?.isEnabled = isChecked
        binding.trackerPanelButton.isEnabled = isChecked
    }

    private fun bindSettingsState() {
        // Attached before the initial check() calls below, so the check itself runs this listener:
        // production and staging lock the host field and force the three staging boxes off or on,
        // while custom unlocks everything.
        binding.hostChoiceGroup.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.productionChoice -> {
                    binding.serviceHost.isEnabled = false
                    binding.deliveryStaging.isChecked = false
                    binding.deliveryStaging.isEnabled = false
                    binding.deliveryPLStaging.isChecked = false
                    binding.deliveryPLStaging.isEnabled = false
                    binding.cmtStaging.isChecked = false
                    binding.cmtStaging.isEnabled = false
                }

                R.id.stagingChoice -> {
                    binding.serviceHost.isEnabled = false
                    binding.deliveryStaging.isChecked = true
                    binding.deliveryStaging.isEnabled = false
                    binding.deliveryPLStaging.isChecked = true
                    binding.deliveryPLStaging.isEnabled = false
                    binding.cmtStaging.isChecked = true
                    binding.cmtStaging.isEnabled = false
                }

                R.id.customChoice -> {
                    binding.serviceHost.isEnabled = true
                    binding.serviceHost.requestFocus()
                    binding.deliveryStaging.isEnabled = true
                    binding.deliveryPLStaging.isEnabled = true
                    binding.cmtStaging.isEnabled = true
                }
            }
        }

        // The persisted host picks the radio button by exact string match; anything other than the
        // two known hosts counts as custom and is shown in the editable field.
        val currentHost = devUtils.getHostUrl()
        if (currentHost == getString(R.string.default_host)) {
            binding.hostChoiceGroup.check(R.id.productionChoice)
            binding.serviceHost.isEnabled = false
        } else if (currentHost == getString(R.string.devhost)) {
            binding.hostChoiceGroup.check(R.id.stagingChoice)
            binding.serviceHost.isEnabled = false
        } else {
            binding.hostChoiceGroup.check(R.id.customChoice)
            binding.serviceHost.isEnabled = true
            binding.serviceHost.setText(currentHost)
        }

        binding.onOffSwitch.isChecked = devUtils.isDevEnabled()

        binding.homescreenSourceSwitch.isChecked = devUtils.isHomescreenSourcesEnabled()

        binding.deliveryNewPost.isChecked = devUtils.isDeliveryNewPost()
        // These reads run after the radio listener fired, so persisted values overwrite the
        // checked state it forced on the three staging boxes, but their enabled state mostly stays
        // as the listener set it.
        binding.deliveryStaging.isChecked = devUtils.isUaPayStaging()
        binding.deliveryStaging.isEnabled =
            binding.hostChoiceGroup.checkedRadioButtonId == R.id.customChoice

        binding.rateAppSwitch.isChecked = devUtils.isAlwaysShowRateAppScreen()

        binding.ninjaDebugLogSwitch.isChecked = devUtils.isNinjaLogsEnabled()

        binding.deliveryPLStaging.isChecked = devUtils.isDeliveryPlStaging()

        binding.sellerRepStagingSwitch.isChecked = devUtils.isSellerRepStaging()

        binding.rateSellerButton.isChecked = devUtils.isRateSellerButton()

        binding.cmtStaging.isChecked = devUtils.isCmtStaging()

        binding.fcmToken.text = PushManager.getPushToken()

        // Falls back to an empty string when there are no tracker identities or no "HydraTracker"
        // entry.
        binding.sessionLong.text = Ninja.getTrackerIdentities()?.get("HydraTracker").orEmpty()
    }

    /**
     * Launches the system prompt only when the platform needs a runtime notification permission
     * and it has not been granted yet.
     */
    private fun requestNotificationPermission() {
        if (notificationUtils.isPermissionRequired() && !notificationUtils.hasPermission()) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Relaunches the app's launcher entry in a fresh task, then ends the process so every
     * component rereads the persisted settings; the process exits even when no launch intent is
     * found.
     */
    private fun restartApp() {
        val startIntent = context?.let {
            it.packageManager?.getLaunchIntentForPackage(it.packageName)
        }
        if (startIntent != null) {
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(startIntent)
        }
        exitProcess(0)
    }

    /**
     * Returns false without persisting anything when there is no context, when custom is chosen
     * with an empty host, or when no radio button is checked.
     */
    fun applyHostSettings(): Boolean {
        context?.run {
            val selectedHost = binding.hostChoiceGroup.checkedRadioButtonId.let {
                when (it) {
                    R.id.customChoice -> binding.serviceHost.text.toString().let { host ->
                        if (host.isEmpty()) {
                            ToastUtils.makeToast(this, StringResources.invalid_host)
                            return false
                        }
                        // Adds a trailing slash so paths can be appended directly, e.g. "api.test"
                        // becomes "api.test/", while "api.test/" is kept as is.
                        if (!host.endsWith("/")) "$host/" else host
                    }
                    R.id.stagingChoice -> this@DevSettingsFragment.getString(R.string.devhost)
                    R.id.productionChoice -> this@DevSettingsFragment.getString(R.string.default_host)
                    else -> return false
                }
            }

            devUtils.persistHost(this, selectedHost)
            devUtils.persistHomescreenSourcesEnabled(this, binding.homescreenSourceSwitch.isChecked)
            devUtils.persistAlwaysShowRateAppScreen(this, binding.rateAppSwitch.isChecked)
            devUtils.persistDeliveryNewPost(this, binding.deliveryNewPost.isChecked)
            devUtils.persistUaPayStaging(this, binding.deliveryStaging.isChecked)
            devUtils.persistNinjaLogsEnabled(this, binding.ninjaDebugLogSwitch.isChecked)
            devUtils.persistDeliveryPlStaging(this, binding.deliveryPLStaging.isChecked)
            devUtils.persistSellerRepStaging(this, binding.sellerRepStagingSwitch.isChecked)
            devUtils.persistRateSellerButton(this, binding.rateSellerButton.isChecked)
            // The staging URLs flag is true only for the staging choice, regardless of the
            // individual staging checkboxes.
            devUtils.persistStagingUrls(this, binding.hostChoiceGroup.checkedRadioButtonId == R.id.stagingChoice)
            devUtils.persistCmtStaging(this, binding.cmtStaging.isChecked)
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindSettingsState()
        setListeners()

        // Set explicitly because the on/off listener was attached after the switch got its
        // persisted value and has not fired.
        binding.settingsLayout.visibility = if (binding.onOffSwitch.isChecked) View.VISIBLE else View.GONE
        updateViewVisibility()
    }
}
