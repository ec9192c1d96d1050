package com.norravia.myads.impl.list;

import com.norravia.common.util.Tracker2;
import com.norravia.myads.impl.actions.MyAdsActionsProvider;
import com.norravia.myads.impl.owneractions.OwnerActionsController;

import app.myads.access.MyAdsAccess;

import core.util.ExperimentHelper;

import chat.ChatIntents;

import adactions.DiscountDialogHost;

import java.util.Locale;
import java.util.Optional;

/**
 * Static setters that assign MyAdsListFragment fields directly, with no null checks.
 */
public abstract class MyAdsListFragmentMembersInjector
{
    public static void injectActionsProvider(final MyAdsListFragment myAdsListFragment, final MyAdsActionsProvider actionsProvider) {
        myAdsListFragment.actionsProvider = actionsProvider;
    }
    
    /**
     * Stores the Optional itself without unwrapping it.
     */
    public static void injectDataCollectionUtils(final MyAdsListFragment myAdsListFragment, final Optional dataCollectionUtils) {
        myAdsListFragment.dataCollectionUtils = dataCollectionUtils;
    }
    
    public static void injectExperimentHelper(final MyAdsListFragment myAdsListFragment, final ExperimentHelper experimentHelper) {
        myAdsListFragment.remoteConfig = experimentHelper;
    }
    
    /**
     * The locale is fixed at injection time and does not follow later configuration changes.
     */
    public static void injectLocale(final MyAdsListFragment myAdsListFragment, final Locale locale) {
        myAdsListFragment.locale = locale;
    }
    
    public static void injectDiscountDialogHost(final MyAdsListFragment myAdsListFragment, final DiscountDialogHost discountDialogHost) {
        myAdsListFragment.myAdsNavigation = discountDialogHost;
    }
    
    public static void injectChatIntents(final MyAdsListFragment myAdsListFragment, final ChatIntents chatIntents) {
        myAdsListFragment.olxChatIntents = chatIntents;
    }
    
    public static void injectOwnerActions(final MyAdsListFragment myAdsListFragment, final OwnerActionsController ownerActions) {
        myAdsListFragment.ownerActionsHelper = ownerActions;
    }
    
    public static void injectMyAdsAccess(final MyAdsListFragment myAdsListFragment, final MyAdsAccess myAdsAccess) {
        myAdsListFragment.premiumBannerCarouselHelper = myAdsAccess;
    }
    
    public static void injectTracker(final MyAdsListFragment myAdsListFragment, final Tracker2 tracker) {
        myAdsListFragment.tracker = tracker;
    }
}
