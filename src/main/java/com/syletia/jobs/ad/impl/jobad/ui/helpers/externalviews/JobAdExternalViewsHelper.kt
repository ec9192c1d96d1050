/*
 * Provides the job ad screen with views it does not build itself: two ad slots, an owner-actions
 * widget fragment and a chat input. The ad controller and the chat view are both lazy, but the
 * chat view is created during construction, because init subscribes to its four event flows. Each
 * flow is forwarded to the matching JobAdChatActions callback. The composables read the ad and its
 * resolved position from screenParameters.
 */
package com.syletia.jobs.ad.impl.jobad.ui.helpers.externalviews

import ads.AdSlot
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import chat.ChatView
import chat.OlxChatViewProvider
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.myads.MyAdsWidgetsProvider
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdTracker
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.advertisement.controller.BaxterAdController
import app.zaldalin.BaxterAdManagerFactory
import ui.fragment.container.ComposableFragment as FragmentContainer
import jobadparameters.JobAdScreenParameters

class JobAdExternalViewsHelper(
    private val baxterAdManagerFactory: BaxterAdManagerFactory,
    private val olxChatViewProvider: OlxChatViewProvider,
    private val myAdsWidgetsProvider: MyAdsWidgetsProvider,
    private val fragment: Fragment,
    private val tracker: JobAdTracker,
    private val screenParameters: JobAdScreenParameters,
    private val chatActions: JobAdChatActions,
) {

    /**
     * Created on first use by an ad slot composable or by refresh, and given the fragment
     * lifecycle.
     */
    private val adController: BaxterAdController by lazy {
        createAdController()
    }

    /**
     * This is first read in init through setChatObservers, so the chat view exists as soon as the
     * helper is constructed.
     */
    private val chatView: ChatView by lazy {
        createChatView()
    }

    /**
     * Must stay below both lazy properties, because Kotlin runs initializers and init blocks in
     * declaration order.
     */
    init {
        setChatObservers()
    }

    interface Factory {
        fun create(
            fragment: Fragment,
            tracker: JobAdTracker,
            jobAdParameters: JobAdScreenParameters,
            chatActions: JobAdChatActions,
        ): JobAdExternalViewsHelper
    }

    @Composable
    fun GetAdBottomView(modifier: Modifier) {
        AdSlot(
            adController.adSlotSetup(
                screenParameters.jobAd,
                screenParameters.resolvedAdPosition,
                "ad_page_bottom"
            ),
            modifier.fillMaxWidth()
        )
    }

    /**
     * This differs from GetAdBottomView only in the placement key passed to adSlotSetup.
     */
    @Composable
    fun GetAdMiddleView(modifier: Modifier) {
        AdSlot(
            adController.adSlotSetup(
                screenParameters.jobAd,
                screenParameters.resolvedAdPosition,
                "ad_page_gallery"
            ),
            modifier.fillMaxWidth()
        )
    }

    @Composable
    fun GetAdOwnerActionsBarView() {
        val childFragmentManager = fragment.childFragmentManager
        val context = fragment.requireContext()
        // FragmentContainerView needs a view id to host a fragment, so one is generated at
        // runtime.
        val view = FragmentContainerView(context).apply {
            id = ViewCompat.generateViewId()
        }
        // Attaches the widget fragment chosen by deepLinkAction to the child fragment manager
        // under the tag "OwnerActionsFragment".
        FragmentContainer(
            childFragmentManager,
            view,
            myAdsWidgetsProvider.fragmentFor(screenParameters.deepLinkAction),
            tag = "OwnerActionsFragment"
        )
    }

    @Composable
    fun GetChatInputView() {
        chatView.ChatInput()
        // LaunchedEffect keyed on Unit runs once each time this enters composition, revealing the
        // input that createChatView hid.
        LaunchedEffect(Unit) {
            chatView.showChatInput(true)
        }
    }

    fun refresh() {
        // If no ad slot has been composed yet, this call creates the controller before stopping
        // its ads.
        adController.stopAds()
    }

    private fun createAdController(): BaxterAdController {
        return BaxterAdController(
            fragment.lifecycle,
            baxterAdManagerFactory,
            tracker
        )
    }

    private fun createChatView(): ChatView {
        return olxChatViewProvider.getChatView(
            fragment,
            screenParameters.adId,
            showInput = false,
        )
    }

    private fun setChatObservers() {
        // Collection goes through the fragment, so each subscription follows the fragment
        // lifecycle, and each flow drives exactly one callback.
        fragment.collectLatestLifecycleFlow(chatView.messageSent) {
            chatActions.onMessageSent.invoke()
        }
        fragment.collectLatestLifecycleFlow(chatView.loginNeeded) {
            chatActions.onLoginNeeded.invoke()
        }
        fragment.collectLatestLifecycleFlow(chatView.backButtonClicked) {
            chatActions.onBackButtonClicked.invoke()
        }
        fragment.collectLatestLifecycleFlow(chatView.conversationLimitReached) {
            chatActions.onConversationLimitReached.invoke()
        }
    }

    companion object
}
