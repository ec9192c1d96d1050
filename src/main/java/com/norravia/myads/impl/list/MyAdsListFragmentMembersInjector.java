/*
 * Static setters, one per dependency, that each write the given value directly into the matching
 * MyAdsListFragment field without any check. The calls are independent, so their order does not
 * matter, and calling one setter twice keeps the last value.
 */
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

public abstract class MyAdsListFragmentMembersInjector
{
    public static void injectActionsProvider(final MyAdsListFragment myAdsListFragment, final MyAdsActionsProvider actionsProvider) {
        myAdsListFragment.actionsProvider = actionsProvider;
    }
    
    /**
     * The Optional itself is stored, not unwrapped, so an empty Optional is kept as given.
     */
    public static void injectDataCollectionUtils(final MyAdsListFragment myAdsListFragment, final Optional dataCollectionUtils) {
        myAdsListFragment.dataCollectionUtils = dataCollectionUtils;
    }
    
    /**
     * The field named remoteConfig receives an ExperimentHelper; the parameter type shows what is
     * stored.
     */
    public static void injectRemoteConfig(final MyAdsListFragment myAdsListFragment, final ExperimentHelper remoteConfig) {
        myAdsListFragment.remoteConfig = remoteConfig;
    }
    
    public static void injectLocale(final MyAdsListFragment myAdsListFragment, final Locale locale) {
        myAdsListFragment.locale = locale;
    }
    
    /**
     * The field named myAdsNavigation receives a DiscountDialogHost, not a navigation type.
     */
    public static void injectMyAdsNavigation(final MyAdsListFragment myAdsListFragment, final DiscountDialogHost myAdsNavigation) {
        myAdsListFragment.myAdsNavigation = myAdsNavigation;
    }
    
    public static void injectOlxChatIntents(final MyAdsListFragment myAdsListFragment, final ChatIntents olxChatIntents) {
        myAdsListFragment.olxChatIntents = olxChatIntents;
    }
    
    public static void injectOwnerActionsHelper(final MyAdsListFragment myAdsListFragment, final OwnerActionsController ownerActionsHelper) {
        myAdsListFragment.ownerActionsHelper = ownerActionsHelper;
    }
    
    /**
     * The field named premiumBannerCarouselHelper receives a MyAdsAccess.
     */
    public static void injectPremiumBannerCarouselHelper(final MyAdsListFragment myAdsListFragment, final MyAdsAccess premiumBannerCarouselHelper) {
        myAdsListFragment.premiumBannerCarouselHelper = premiumBannerCarouselHelper;
    }
    
    public static void injectTracker(final MyAdsListFragment myAdsListFragment, final Tracker2 tracker) {
        myAdsListFragment.tracker = tracker;
    }
}
