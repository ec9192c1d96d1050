/*
 * Hosts the ad posting and editing flow. On start it shows the PostAdFragment form for a logged-in
 * user or launches login, and the login result either shows the form or finishes. The form is
 * built from intent extras and added under "BASE_FRAGMENT_TAG" so it can be found again after
 * recreation. After posting, the container is replaced by a success fragment and
 * isSuccessOrLimitScreen is set; that flag and isTrackingEventSent are kept in saved state. Back
 * and the up button both report a cancel event with the form values, then finish.
 */
package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.norravia.common.core.android.addBackPressedCallback
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker2
import com.syletia.olx.posting.models.ParameterField
import core.util.UserSession
import dispatchers.AppCoroutineDispatchers
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as LoginContract
import config.ConfigurationPreference
import javax.inject.Inject
import app.analytics.setAdParams as putAdParams
import app.analytics.setPostingFields as putPostingParams
import app.analytics.putSessionId
import app.analytics.trackEvent
import app.android.util.clearFocusOnOutsideTouch
import app.drawable.DrawableIds
import app.fragment.results.ActivityResultDispatcher
import app.navigation.IntentFactory
import pl.velvolin.data.PostingResult
import pl.velvolin.fragments.postad.EditAdSuccessFragment
import pl.velvolin.fragments.postad.PostAdFragment
import pl.velvolin.fragments.postad.PostAdSuccessFragment
import q5.ScreenView
import lanvomex.putSellWithDelivery
import ue0.IdRes
import ue0.LayoutIds
import ue0.StringRes

class PostAdActivity : PostAdActivityBase(), View.OnClickListener {

    private lateinit var postFormErrorLayout: View
    private lateinit var loadIndicator: View
    /**
     * Nullable, unlike the other views, so setContainerVisible checks it before use.
     */
    private var containerView: View? = null

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var bugTracker: BugTracker

    @Inject
    lateinit var dispatchers: AppCoroutineDispatchers

    @Inject
    lateinit var configurationPreference: ConfigurationPreference

    @Inject
    lateinit var tracker: Tracker2

    private var postAdFragment: PostAdFragment? = null
    private var isEdit: Boolean = false
    /**
     * Set once a success fragment replaces the form; restored in onCreate so a recreated success
     * screen skips both the form and login.
     */
    private var isSuccessOrLimitScreen: Boolean = false
    /**
     * Saved across recreation; onResume sets it only outside edit mode.
     */
    private var isTrackingEventSent: Boolean = false
    /**
     * Exposed as a plain field; handleBackAction passes it to putSellWithDelivery.
     */
    @JvmField var isFirstPost = false
    private val viewModel: PostAdViewModel by viewModels()
    private val screenView = ScreenView("post_ad")

    /**
     * Registered as a property initializer, before the activity starts, as the Activity Result API
     * requires. RESULT_OK shows the form, RESULT_CANCELED or result code 1 finishes, and any other
     * code leaves the screen unchanged.
     */
    private val loginLauncher = registerForActivityResult(
        LoginContract()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> showPostForm()
            Activity.RESULT_CANCELED, 1 -> closeScreen()
            else -> {}
        }
    }

    /**
     * Shared by the system back callback and the toolbar home button; the lambda fills the cancel
     * event with form values, category, session id and isFirstPost, and the activity finishes
     * after trackEvent returns.
     */
    private fun handleBackAction() {
        tracker.trackEvent("posting_cancel", isEdit) {
            // Form values are added only when a fragment is held; a missing or non-ParameterField
            // "category_id" entry gives setCategory a null.
            postAdFragment?.getFormValues()?.let { formValues ->
                putPostingParams(formValues)
                putAdParams(formValues)
                val categoryId = formValues["category_id"] as? ParameterField
                setCategory(categoryId?.value)
            }
            trackCancelled()
            trackFormSnapshot()
            trackBackNavigation()
            putSellWithDelivery(isFirstPost)
            putSessionId(viewModel.getSessionId())
        }
        finish()
    }

    /**
     * Reuses a fragment already held or restored under the tag; only if none is found is one built
     * from the intent and added. An existing fragment is marked ready only while attached. Every
     * path ends with the error layout and load indicator hidden and the container visible.
     */
    fun showPostForm() {
        if (postAdFragment == null) {
            postAdFragment = supportFragmentManager.findFragmentByTag("BASE_FRAGMENT_TAG") as PostAdFragment?
        }
        if (postAdFragment == null) {
            postAdFragment = createFragmentFromIntent()
            (postAdFragment as PostAdFragment).setPostingReady()
            hideErrorLayout()
            // Committing after state is saved throws IllegalStateException, so in that case the
            // fragment is created but not added.
            if (!supportFragmentManager.isStateSaved) {
                supportFragmentManager.beginTransaction()
                    .add(IdRes.container, postAdFragment!!, "BASE_FRAGMENT_TAG").commit()
            }
        } else if ((postAdFragment as PostAdFragment).isAdded) {
            (postAdFragment as PostAdFragment).setPostingReady()
        }
        hideErrorLayout()
        hideLoadIndicator()
        setContainerVisible(true)
    }

    /**
     * Called from the error button; for a logged-out user the loginLauncher result decides between
     * the form and finishing.
     */
    fun retryOrLogin() {
        if (!userSession.isLoggedIn()) {
            loginLauncher.launch(IntentFactory.createLoginIntent(this))
        } else {
            showPostForm()
        }
    }

    fun closeScreen() {
        finish()
    }

    /**
     * Missing extras fall back to false, 0 for adId, or null; personalPostData is null unless the
     * serializable extra is a Map.
     */
    fun createFragmentFromIntent(): PostAdFragment {
        val isEdit = intent.getBooleanExtra("isEdit", false)
        val adId = intent.getIntExtra("adId", 0)
        val category = intent.getStringExtra("categoryId")
        val personalPostData = intent.getSerializableExtra("personalPostData") as? Map<*, *>
        val photosToInit = intent.getParcelableArrayListExtra<ParcelableAttachmentImage?>("photosToInit")
        val isDeliveryTurnedOn = intent.getBooleanExtra("isDeliveryTurnedOn", false)
        val isOpenedFromModeratedAds =
            intent.getBooleanExtra("isOpenedFromModeratedAds", false)
        val touchPointButton = intent.getStringExtra("touch_point_button")
        val scrollTo = intent.getStringExtra("scrollTo")
        return PostAdFragment.PostAdBuilder().setEditing(isEdit).setAdId(adId)
            .setCategory(category).setPersonalPostData(personalPostData).setPhotos(photosToInit)
            .setDeliveryTurnedOn(isDeliveryTurnedOn)
            .setOpenedFromModeratedAds(isOpenedFromModeratedAds)
            .setTouchPointButton(touchPointButton).setScrollToField(scrollTo).build()
    }

    fun createSuccessFragment(
        postResult: PostingResult,
        personalPostData: Map<*, *>
    ): Fragment {
        return PostAdSuccessFragment.PostAdArgs(postResult, personalPostData as Map<String, String?>).createFragment()
    }

    fun hideErrorLayout() {
        postFormErrorLayout.setVisibility(View.GONE)
    }

    /**
     * Passes the focused view and the event to clearFocusOnOutsideTouch first; the event always
     * reaches super afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        currentFocus?.let {
            it.clearFocusOnOutsideTouch(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from older startActivityForResult calls are handed to ActivityResultDispatcher
        // with this activity; login results go to loginLauncher instead.
        ActivityResultDispatcher.forwardActivityResult(this, requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        val id = v.getId()
        if (id == IdRes.errorButtonMessage) {
            retryOrLogin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are bound before showPostForm can run, since it touches the lateinit error
        // layout and load indicator.
        setContentView(LayoutIds.activity_postad)
        findViewById<View>(IdRes.errorButtonMessage).setOnClickListener(this)
        postFormErrorLayout = findViewById(IdRes.adPostFormErrorLayout)
        loadIndicator = findViewById(IdRes.loadIndicator)
        containerView = findViewById(IdRes.container)
        // Edit mode is keyed on the value of the "isEdit" extra, as in createFragmentFromIntent.
        isEdit = intent.getBooleanExtra("isEdit", false)
        setTitle(getString(if (isEdit) StringRes.ad_details_edit_ad else StringRes.post_ad_activity_title))
        supportActionBar?.setHomeAsUpIndicator(DrawableIds.olx_ic_close_thick)
        postAdFragment = supportFragmentManager.findFragmentByTag("BASE_FRAGMENT_TAG") as PostAdFragment?
        if (savedInstanceState != null) {
            // Restored before the branch below reads isSuccessOrLimitScreen.
            isTrackingEventSent = savedInstanceState.getBoolean("isTrackingEventSent")
            isSuccessOrLimitScreen = savedInstanceState.getBoolean("isSuccessOrLimitScreen")
        }
        if (!isSuccessOrLimitScreen) {
            // The flag is false here, so the container starts hidden until showPostForm makes it
            // visible.
            setContainerVisible(isSuccessOrLimitScreen)
            if (userSession.isLoggedIn()) {
                showPostForm()
            } else if (savedInstanceState == null) {
                val intent = IntentFactory.createLoginIntent(this)
                loginLauncher.launch(intent)
            }
        } else {
            // On a restored success screen the fragment manager brings back the success fragment,
            // so only the indicator and error layout need hiding.
            hideLoadIndicator()
            hideErrorLayout()
        }
        // System back goes through the same path as the toolbar home button.
        addBackPressedCallback {
            handleBackAction()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            handleBackAction()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // In edit mode the flag is left as it was.
        if (!isEdit && !isTrackingEventSent) {
            isTrackingEventSent = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isTrackingEventSent", isTrackingEventSent)
        outState.putBoolean("isSuccessOrLimitScreen", isSuccessOrLimitScreen)
    }

    fun hideLoadIndicator() {
        // The post_ad screen view is tracked only while isTracked reports false, so repeated calls
        // record it once per activity instance.
        if (!screenView.isTracked()) {
            screenView.track()
        }
        loadIndicator.setVisibility(View.GONE)
    }

    fun showSuccessScreen(postResult: PostingResult, personalPostData: Map<*, *>) {
        replaceContainer(createSuccessFragment(postResult, personalPostData))
        // Set even when replaceContainer skipped the transaction because state was already saved.
        isSuccessOrLimitScreen = true
    }

    fun replaceContainer(fragment: Fragment) {
        // Does nothing after state is saved, rather than let commit throw.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(IdRes.container, fragment)
        transaction.commit()
    }

    fun setContainerVisible(visible: Boolean) {
        if (containerView != null) {
            containerView!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    fun showEditSuccess(postingResult: PostingResult) {
        // Same guard as replaceContainer; the flag is still set if the replace is skipped.
        if (!supportFragmentManager.isStateSaved) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(IdRes.container, EditAdSuccessFragment.newInstance(postingResult))
            transaction.commit()
        }
        isSuccessOrLimitScreen = true
    }

    /**
     * Called when posting completes; goes through showPostingResult to the success screen.
     */
    fun onAdPosted(postingResult: PostingResult, personalPostData: Map<*, *>) {
        showPostingResult(postingResult, personalPostData)
    }

    fun showPostingResult(result: PostingResult, parameterFieldHashMap: Map<*, *>) {
        showSuccessScreen(result, parameterFieldHashMap)
    }

    companion object
}
