/*
 * Shows the confirmation screen after an ad is posted or edited, and sends the user onward from
 * it. newInstance packs PostAdArgs into the arguments bundle. onCreate reads that bundle into the
 * category id, editing flag, personal data and posting result. onViewCreated then binds the views,
 * sets the texts, sets button visibility, wires the click listeners and sends analytics. Each
 * "post next" action finishes the hosting activity before it opens a new posting form that carries
 * the same personal data.
 */
package pl.velvolin.fragments.postad

import analytics.postingResult
import analytics.sellMobile
import analytics.sellSafety
import analytics.trackEvent
import analytics.trackView
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.norravia.category.Categories
import com.norravia.common.util.Tracker2
import extensions.orNull
import java.util.Optional
import javax.inject.Inject
import app.navigation.IntentFactory
import pl.velvolin.activities.PostAdViewModel
import pl.velvolin.data.PostingResult
import posting.R
import lanvomex.sellWithDelivery
import tracking.multipart
import tracking.price
import tracking.sellCategory

class PostAdSuccessFragment : BaseLayoutFragment(R.layout.fragment_postad_success) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without newInstance has no arguments and throws here, and a missing
        // posting result also throws a few lines below.
        val args = requireNotNull(arguments)
        categoryId = args.getString(ARG_CATEGORY_ID)
        isEditing = args.getBoolean(ARG_IS_EDITING)
        @Suppress("UNCHECKED_CAST")
        val personalData = args.getSerializable(ARG_PERSONAL_DATA) as Map<String, String?>
        this.personalData = personalData
        postingResult = requireNotNull(args.getSerializable(ARG_POSTING_RESULT) as PostingResult?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postNextInCategoryLink = view.findViewById(R.id.postNextInCategory)
        postNextLink = view.findViewById(R.id.postNext)
        postAdSuccessThanksView = view.findViewById(R.id.postadSuccessThanks)
        postAdSuccessConfirmationView = view.findViewById(R.id.postadSuccessConfirmation)
        backToAds = view.findViewById(R.id.backToAds)
        backToHP = view.findViewById(R.id.backToHP)
        // When editing, the back key is routed to the home button. An extra edited_confirmation
        // view is also tracked in a coroutine tied to the fragment's lifecycle, which is cancelled
        // if the fragment is destroyed first.
        if (isEditing) {
            setupBackKeyListener(view)
            lifecycleScope.launch {
                trackView(tracker, "edited_confirmation", true) {
                    postingResult(postingResult)
                    price()
                    sellWithDelivery(hasPosted)
                    sellMobile(viewModel.sellMobileValue)
                    sellSafety(viewModel.sellSafetyValue)
                }
            }
        }
        setupConfirmationTexts()
        updateBottomButtons()
        // savedInstanceState is null only on first creation, so a recreated fragment does not send
        // posted_confirmation a second time.
        if (savedInstanceState == null) {
            trackViews()
        }
        handleCommonButtons()
        businessKycSuccessProvider.orNull()
    }

    private fun openHome(view: View) {
        startActivity(IntentFactory.createHomeIntent(view.context, true))
    }

    /**
     * Sends posting_form_click, finishes the hosting activity and opens a posting form for the
     * same category, passing personalData along.
     */
    private fun onNextInCategoryClick(view: View) {
        trackEvent(tracker, "posting_form_click", isEditing) {
            sellMobile(viewModel.sellMobileValue)
            sellCategory(categoryId)
            sellSafety(viewModel.sellSafetyValue)
        }
        activity?.finish()
        with(view.context) {
            startActivity(IntentFactory.createPostAdIntent(this, personalData, categoryId))
        }
    }

    /**
     * Works like onNextInCategoryClick, except the new posting form gets no category, only
     * personalData.
     */
    private fun onPostNextClick(view: View) {
        trackEvent(tracker, "posting_form_click", isEditing) {
            sellMobile(viewModel.sellMobileValue)
            sellCategory(categoryId)
            sellSafety(viewModel.sellSafetyValue)
        }
        activity?.finish()
        with(view.context) {
            startActivity(IntentFactory.createNewPostAdIntent(this, personalData))
        }
    }

    private fun updateBottomButtons() {
        // A null categoryId, or an id that categories cannot resolve, gives null and hides the
        // link. A known category whose isPostingAllowed is false hides it as well.
        val category = categoryId?.let { categories.getCategory(it) }
        postNextInCategoryLink.visibility = if (category != null && category.isPostingAllowed) View.VISIBLE else View.GONE
        backToAds.setOnClickListener { view ->
            onBackToAdsClick(view)
        }
        backToAds.visibility = View.GONE
    }

    private fun onBackToAdsClick(view: View) {
        startActivity(IntentFactory.createMyAdsIntent(requireContext()))
    }

    /**
     * Focusable in touch mode plus requestFocus lets the root layout receive key events, which the
     * key listener needs in order to see the back key.
     */
    private fun setupBackKeyListener(layout: View) {
        layout.isFocusableInTouchMode = true
        layout.requestFocus()
        layout.setOnKeyListener { view, keyCode, event ->
            onBackKeyPressed(view, keyCode, event)
        }
    }

    // The back key acts like the "back to home" button; the event is not consumed
    private fun onBackKeyPressed(view: View, keyCode: Int, event: KeyEvent) = when {
        // Only ACTION_UP triggers here, so one back press clicks backToHP once rather than on both
        // the down and the up event.
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> backToHP.run {
            performClick()
            false
        }

        else -> false
    }

    private fun setupConfirmationTexts() {
        val thankYouText = if (isEditing) {
            postNextInCategoryLink.visibility = View.GONE
            postAdSuccessConfirmationView.setText(R.string.postad_edit_success_info)
            getString(R.string.postad_thank_you)
        } else {
            postAdSuccessConfirmationView.setText(R.string.postad_succes_confirmation)
            getString(R.string.postad_success_thanks_logged)
        }
        postAdSuccessThanksView.text = thankYouText
    }

    private fun trackViews() {
        // This reads postingResult.isEditing rather than the isEditing argument; both come from
        // the same PostingResult when the fragment is built through PostAdArgs.
        trackView(tracker, "posted_confirmation", postingResult.isEditing) {
            postingResult(postingResult)
            sellMobile(viewModel.sellMobileValue)
            multipart()
            price()
            sellWithDelivery(hasPosted)
            sellSafety(viewModel.sellSafetyValue)
        }
    }

    private fun handleCommonButtons() {
        backToHP.setOnClickListener { view ->
            openHome(view)
        }
        postNextInCategoryLink.setOnClickListener { view ->
            onNextInCategoryClick(view)
        }
        postNextLink.setOnClickListener { view ->
            onPostNextClick(view)
        }
    }

    /**
     * Holds what newInstance needs, with categoryId and isEditing copied out of postingResult so
     * they are stored as separate arguments.
     */
    class PostAdArgs(
        val postingResult: PostingResult,
        val personalData: Map<String, String?>
    ) {
        val categoryId: String = postingResult.categoryId

        val isEditing: Boolean = postingResult.isEditing

        fun createFragment(): PostAdSuccessFragment {
            return newInstance(this)
        }
    }

    /**
     * activityViewModels scopes this to the hosting activity, so sellMobileValue and
     * sellSafetyValue are the activity-wide values.
     */
    private val viewModel: PostAdViewModel by activityViewModels()

    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var businessKycSuccessProvider: Optional<*>
    @Inject lateinit var categories: Categories
    /**
     * Both confirmation trackings read this as the sellWithDelivery value, and this class never
     * changes it from false.
     */
    @JvmField var hasPosted: Boolean = false

    companion object {

        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_IS_EDITING = "isEditing"
        private const val ARG_PERSONAL_DATA = "personalPostData"
        private const val ARG_POSTING_RESULT = "postingResult"

        /**
         * personalData and postingResult go into the bundle as Serializable values, which onCreate
         * reads back with getSerializable. bundleOf throws if either value is not serializable.
         */
        fun newInstance(args: PostAdArgs) = PostAdSuccessFragment().apply {
            arguments = bundleOf(
                    ARG_CATEGORY_ID to args.categoryId,
                    ARG_IS_EDITING to args.isEditing,
                    ARG_PERSONAL_DATA to args.personalData,
                    ARG_POSTING_RESULT to args.postingResult
            )
        }
    }

    private lateinit var postNextInCategoryLink: TextView

    private lateinit var postNextLink: TextView

    private lateinit var postAdSuccessThanksView: TextView

    private lateinit var postAdSuccessConfirmationView: TextView

    private lateinit var backToAds: View

    private lateinit var backToHP: View
    private lateinit var personalData: Map<String, String?>
    private lateinit var postingResult: PostingResult
    /**
     * This is nullable because the bundle may hold no category string, in which case
     * updateBottomButtons hides the next-in-category link.
     */
    private var categoryId: String? = null
    private var isEditing: Boolean = false
}
