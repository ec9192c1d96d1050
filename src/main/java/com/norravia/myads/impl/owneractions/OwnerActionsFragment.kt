/*
 * Shows the owner actions for one ad as a Compose list, backed by an OwnerActionsViewModel shared
 * with the parent fragment. When the view is created it loads actions only if the shared state is
 * empty. It then sends the view model's errors and events to the injected controller and runs a
 * deeplink action once. Button clicks go to the view model. After an action completes,
 * getActionHandler decides whether to reload the list, finish the activity with RESULT_OK, or do
 * nothing.
 */
package com.norravia.myads.impl.owneractions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.actions.OwnerActions
import javax.inject.Inject

class OwnerActionsFragment : OwnerActionsFragmentBase(), OwnerActionsListener {

    @Inject lateinit var ownerActionsHelper: OwnerActionsController

    /**
     * Because the view model is scoped to the parent fragment, it outlives this fragment's view.
     * This fragment must be added as a child fragment, or requireParentFragment throws.
     */
    private val viewModel by viewModels<OwnerActionsViewModel>(
        ownerProducer = ::requireParentFragment
    )

    /**
     * The list-type argument is ignored; only the action type picks the branch.
     */
    override fun getActionHandler() = { actionType: ActionType, _: MyAdListType? ->
        when (actionType) {
            // After removal, the hosting activity finishes with RESULT_OK. If the fragment is
            // detached, activity is null and nothing happens.
            ActionType.REMOVE -> {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            // These actions leave the screen and its current list unchanged.
            ActionType.REFRESH,
            ActionType.PROMOTE,
            ActionType.GO_TO_STATS,
                -> Unit

            ActionType.REPOSTING_ENABLE,
            ActionType.REPOSTING_DISABLE,
            ActionType.ACTIVATE,
            ActionType.DEACTIVATE,
            ActionType.REFRESH_FOR_FREE,
            ActionType.EXTEND,
            ActionType.EDIT,
            ActionType.REEDIT,
            ActionType.EDIT_WITH_SPECIALIZATIONS,
            ActionType.ADD_SPECIALIZATIONS,
            ActionType.EDIT_WITH_DELIVERY_TURNED_ON,
                -> {
                // Reload the actions for a valid ad, otherwise close the screen
                val adId = viewModel.adIdInt.takeIf { it > 0 }
                // takeIf turns ids of zero or below into null. For example, adIdInt 42 reloads the
                // actions for ad 42, while 0 finishes the activity.
                if (adId != null) {
                    viewModel.getOwnerActions(adId)
                } else {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view lifecycle, not the fragment's. A recreated
            // view therefore starts a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            withOlxTheme {
                // State is null until the first load arrives. Until then the list is empty and
                // clicks are ignored.
                val state by viewModel.state().collectAsStateWithLifecycle()
                OwnerActions(
                    actions = state?.actions ?: emptyList(),
                    onClick = { action ->
                        state?.let { viewModel.onActionPressed(it, action, isFromAdDetails = true) }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is shared, so after view recreation (for example, rotation) existing
        // state is reused instead of fetched again.
        if (viewModel.state().value == null) decideInitialScreen()

        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.errors) {
            ownerActionsHelper.handleEvent(it)
        }
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.events) {
            ownerActionsHelper.handleAction(it)
        }
        val deeplinkKey = arguments?.getString(EXTRA_DEEPLINK_KEY)
        if (deeplinkKey != null) {
            // Arguments survive view recreation. Removing the key first means the deeplink action
            // starts only once.
            arguments?.remove(EXTRA_DEEPLINK_KEY)
            viewModel.startDeepLinkAction(deeplinkKey)
        }
    }

    private fun decideInitialScreen() {
        // Unlike the action handler, this passes adIdInt without the check that it is greater than
        // zero.
        viewModel.getOwnerActions(viewModel.adIdInt)
    }

    companion object {

        /**
         * A null deeplinkKey is stored as null, so getString returns null and no deeplink action
         * starts.
         */
        fun newInstance(deeplinkKey: String?): OwnerActionsFragment {
            return OwnerActionsFragment().also {
                it.arguments = bundleOf(
                    EXTRA_DEEPLINK_KEY to deeplinkKey,
                )
            }
        }

        private const val EXTRA_DEEPLINK_KEY = "deeplinkKey"
    }
}
