/*
 * Turns owner actions on an ad into navigation calls, edit-screen launches or confirmation
 * dialogs, and routes dialog results back into toasts and a listener callback. handleAction
 * dispatches each action. The three show*Dialog methods open a dialog on the fragment's child
 * fragment manager and register a result listener under a request key. The companion handler for
 * that key reads a success flag from the result Bundle and calls onActionCompleted or
 * showConnectionError. The fragment's context is read when the controller is constructed, so the
 * fragment must already be attached at that point.
 */
package com.norravia.myads.impl.owneractions

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.drawable.StringResources
import app.navigation.IntentFactory
import app.ui.CustomSnackbar
import com.norravia.common.extensions.showToast
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.actions.deactivate.DeactivateAdDialogFragment
import com.norravia.myads.impl.actions.remove.RemoveAdDialogFragment
import com.norravia.myads.impl.actions.reposting.RepostingDialogFragment
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewEffect
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.ActivateAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.DeactivateAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.EditAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.EditWithDeliveryAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.ExtendAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.GoToStatsAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.PromoteAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.ReeditAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.RefreshAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.RefreshForFreeAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.RemoveAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.RepostingAction
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel.ViewModelAction.VerifyUser
import com.norravia.myads.impl.model.MyAdModel
import adactions.DiscountDialogHost
import app.common.util.ErrorMessageMapper

class OwnerActionsController(
    private val fragment: Fragment,
    private val navigation: DiscountDialogHost
) {

    companion object {
        /**
         * Maps the reposting dialog result to a completion type. With the success flag true,
         * isEnabled true reports REPOSTING_ENABLE and false reports REPOSTING_DISABLE. A missing
         * or false flag reads as false through getBoolean and becomes a connection error. Results
         * under any other request key are ignored.
         */
        private fun onRepostingDialogResult(
            controller: OwnerActionsController,
            isEnabled: Boolean,
            requestKey: String,
            result: Bundle
        ) = when (requestKey) {
            "reposting_dialog_request_key" -> {
                if (result.getBoolean("reposting_dialog_success")) {
                    controller.onActionCompleted(
                        if (isEnabled) {
                            ActionType.REPOSTING_ENABLE
                        } else {
                            ActionType.REPOSTING_DISABLE
                        }
                    )
                } else {
                    controller.showConnectionError()
                }
            }

            else -> {
            }
        }

        /**
         * Reports REMOVE only when the dialog's Bundle carries removeSuccessful as true;
         * otherwise, including when the key is absent, it shows the connection error toast.
         */
        private fun onRemoveDialogResult(
            controller: OwnerActionsController,
            requestKey: String,
            result: Bundle
        ) = when (requestKey) {
            "removeAd" -> {
                if (result.getBoolean("removeSuccessful")) {
                    controller.onActionCompleted(ActionType.REMOVE)
                } else {
                    controller.showConnectionError()
                }
            }

            else -> {
            }
        }

        /**
         * Takes the fragment manager so it can unregister itself after the first result. Success
         * here means the security page was opened, which is reported as DEACTIVATE.
         */
        private fun onDeactivateDialogResult(
            controller: OwnerActionsController,
            fragmentManager: FragmentManager,
            requestKey: String,
            result: Bundle
        ) = when (requestKey) {
            "security_dialog_request_key" -> {
                if (result.getBoolean("security_dialog_page_opened")) {
                    controller.onActionCompleted(ActionType.DEACTIVATE)
                } else {
                    controller.showConnectionError()
                }

                // After this, later results on this key are not delivered until
                // showDeactivateDialog registers a new listener.
                fragmentManager.clearFragmentResultListener(
                    "security_dialog_request_key"
                )
            }

            else -> {
            }
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so the controller cannot be built
     * before attachment.
     */
    private val context: Context = fragment.requireContext()

    /**
     * Each action has exactly one outcome: a navigation host call, a direct edit activity launch,
     * a dialog, or immediate completion for the free refresh. For ActivateAction the id is
     * action.ad's id converted to Int when present, else action.adId; when both are null nothing
     * happens.
     */
    fun handleAction(action: ViewModelAction) = when (action) {
        is RepostingAction -> showRepostingDialog(
            action.adId,
            action.adTitle,
            action.enabled,
            action.categories
        )

        is GoToStatsAction -> navigation.openStatistics(action.adId)
        is VerifyUser -> navigation.showAccountVerification()
        is RefreshAction -> navigation.openRefreshPayment(action.adId)
        is PromoteAction -> navigation.promoteAd(
            action.adId,
            action.packageId,
            action.url,
            action.label
        )

        is EditAction -> context.startActivity(
            IntentFactory.createEditAdIntent(context, action.adId)
        )
        is EditWithDeliveryAction -> context.startActivity(
            IntentFactory.createEditAdDeliveryIntent(context, action.adId)
        )
        is ExtendAction -> navigation.extendAd(action.adId)
        is ActivateAction -> (action.ad?.id?.toInt() ?: action.adId)?.let { activateAdId ->
            navigation.activateAd(activateAdId, action.statusText)
        }

        is ReeditAction -> context.startActivity(IntentFactory.createEditAdIntent(context, action.adId))
        is RemoveAction -> showRemoveDialog(action.adId)
        is DeactivateAction -> showDeactivateDialog(action.adId)
        is RefreshForFreeAction -> onActionCompleted(action.actionType)
    }

    /**
     * Only ErrorEffect exists. requireView throws if the fragment's view has not been created or
     * is already destroyed.
     */
    fun handleEvent(effect: ViewEffect) = when (effect) {
        is ViewEffect.ErrorEffect -> CustomSnackbar.make(
            fragment.requireView(),
            description = ErrorMessageMapper.getErrorMessage(context, effect.error)
        ).show()
    }

    /**
     * Does nothing at all, toasts included, unless the fragment implements OwnerActionsListener.
     * REMOVE and REFRESH_FOR_FREE get a toast first; every type is then forwarded to actionHandler
     * with a null second argument.
     */
    fun onActionCompleted(actionType: ActionType) {
        // The smart cast from this check is what allows the actionHandler call below.
        if (fragment is OwnerActionsListener) {
            when (actionType) {
                ActionType.REMOVE -> fragment.showToast(context.getString(StringResources.ad_details_removed))
                ActionType.REFRESH_FOR_FREE -> fragment.showToast(
                    context.getString(StringResources.ad_details_ad_refreshed)
                )

                else -> Unit
            }
            fragment.actionHandler(actionType, null)
        }
    }

    /**
     * Called by the dialog result handlers whenever the success flag is not true.
     */
    fun showConnectionError() {
        fragment.showToast(context.getString(StringResources.connection_error))
    }

    fun showRepostingDialog(
        adId: Int,
        adTitle: String,
        currentStatusEnabled: Boolean,
        categories: List<MyAdModel.Category>
    ) {
        // childFragmentManager and viewLifecycleOwner both need the fragment attached with a view,
        // so nothing runs otherwise.
        val isFragmentAlive = fragment.isAdded
        if (isFragmentAlive) {
            fragment.childFragmentManager.run {
                // The dialog is only shown when state is not saved, since committing the dialog
                // transaction after state is saved throws. The listener below is registered
                // regardless.
                if (!isStateSaved) {
                    RepostingDialogFragment.newInstance(
                        adId,
                        adTitle,
                        currentStatusEnabled,
                        categories
                    )
                        .show(this, RepostingDialogFragment::class.simpleName)
                }
                // A new listener replaces any earlier one for this key and captures this call's
                // currentStatusEnabled. It is removed automatically when the fragment's view is
                // destroyed.
                fragment.childFragmentManager.setFragmentResultListener(
                    "reposting_dialog_request_key",
                    fragment.viewLifecycleOwner
                ) { requestKey, result ->
                    onRepostingDialogResult(this@OwnerActionsController, currentStatusEnabled, requestKey, result)
                }
            }
        }
    }

    fun showRemoveDialog(adId: Int) {
        if (fragment.isAdded) {
            fragment.childFragmentManager.run run@{
                // Unlike the reposting and deactivate dialogs, a saved state skips both the
                // listener and the dialog.
                if (isStateSaved) {
                    return@run
                }
                // The listener is registered before the dialog is shown, so the result key is
                // already being listened for when the dialog opens.
                fragment.childFragmentManager.setFragmentResultListener(
                    "removeAd",
                    fragment.viewLifecycleOwner
                ) { requestKey, result ->
                    onRemoveDialogResult(this@OwnerActionsController, requestKey, result)
                }
                RemoveAdDialogFragment.newInstance(adId)
                    .show(this, "confirmDeleteDialog")
            }
        }
    }

    fun showDeactivateDialog(adId: Int) {
        if (fragment.isAdded) {
            fragment.childFragmentManager.run {
                if (!isStateSaved) {
                    // The ad id is passed as a String here, while the other dialogs take the Int
                    // directly.
                    DeactivateAdDialogFragment.newInstance(adId.toString())
                        .show(this, DeactivateAdDialogFragment::class.simpleName)
                }

                // this@run (the child fragment manager) is passed so the handler can clear this
                // listener after one result.
                setFragmentResultListener(
                    "security_dialog_request_key",
                    fragment.viewLifecycleOwner
                ) { requestKey, result ->
                    onDeactivateDialogResult(
                        this@OwnerActionsController,
                        this@run,
                        requestKey,
                        result
                    )
                }
            }
        }
    }
}
