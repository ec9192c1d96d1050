/*
 * Displays one achieved badge inside the activity's pager. The badge is read from the arguments
 * that newInstance sets. In onCreate, BadgeProvider builds a model; when both the model and the
 * badge type exist, the fragment logs the achievement amount under the type's scope and asks the
 * view model to update achievements for the signed-in user. Once the view exists, the provider
 * receives bindBadgeDisplay to fill the image and description, and the help and profile-preview
 * buttons get their click handlers.
 */
package com.norravia.velrafen.badges.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import app.navigation.IntentFactory
import app.rating.R
import app.web.UrlNavigator
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.badges.Badge
import com.norravia.velrafen.badges.BadgeAchievedViewModel
import com.norravia.velrafen.badges.BadgeProvider
import com.norravia.velrafen.databinding.FragmentBadgeAchievedBinding
import core.util.UserSession
import javax.inject.Inject

class BadgeAchievedFragment : BaseBadgeAchievedFragment(R.layout.fragment_badge_achieved) {

    private val binding: FragmentBadgeAchievedBinding by viewBinding(FragmentBadgeAchievedBinding::bind)
    private val viewModel: BadgeAchievedViewModel by viewModels()
    private val badge: Badge by lazy { arguments?.getSerializable(ACHIEVED_BADGE) as Badge }

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var badgeController: BadgeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = badgeController.createBadgeModel(badge)
        val type = badge.type
        // If the provider returns no model or the badge has no type, nothing is tracked and
        // achievements are not updated.
        if (null != model && null != type) {
            tracker.trackScope(type.scopeName) {
                // The same parameter as sellerrating's setAchievement.
                params["achievement"] = model.amountText
            }
            viewModel.updateAchievements(userSession.userId, type, model)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        // If the fragment is not attached, the method returns without binding the badge or setting
        // any listeners.
        val context = context ?: return
        badgeController.showBadgeDetails(context, badge, ::bindBadgeDisplay)
        binding.helpButton.setOnClickListener {
            badge.type?.run { tracker.track(name = helpAnalyticsName) }
            val url = getString(R.string.srt_badge_help_url)
            // A click is tracked even when the help URL resource is empty; in that case no page is
            // opened.
            if (url.isNotEmpty()) {
                UrlNavigator.open(context, url)
            }
        }
        binding.profilePreviewButton.setOnClickListener {
            tracker.track(name = "preview_profile_click")
            // Opens the ads screen of the signed-in user, using the id and name from the session.
            startActivity(IntentFactory.createUserAdsIntent(context, userSession.userId, userSession.userName))
        }
    }

    private fun bindBadgeDisplay(@DrawableRes res: Int, description: String) {
        binding.badgeImage.setImageResource(res)
        binding.descriptionText.text = description
    }

    companion object {
        private const val ACHIEVED_BADGE = "achieved_badge"

        fun newInstance(badge: Badge): BadgeAchievedFragment {
            val fragment = BadgeAchievedFragment()
            val arguments = Bundle().apply {
                // putSerializable requires Badge to be Serializable, which matches how the
                // activity passes its list.
                putSerializable(ACHIEVED_BADGE, badge)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
