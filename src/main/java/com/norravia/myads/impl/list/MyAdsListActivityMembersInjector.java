/*
 * Static setters that write a Tracker2 and a UserSession directly into MyAdsListActivity fields.
 * Each is independent, so the order of the calls does not matter.
 */
package com.norravia.myads.impl.list;

import com.norravia.common.util.Tracker2;

import core.util.UserSession;

public abstract class MyAdsListActivityMembersInjector
{
    public static void injectTracker(final MyAdsListActivity myAdsListActivity, final Tracker2 tracker) {
        myAdsListActivity.tracker = tracker;
    }
    
    public static void injectUserSession(final MyAdsListActivity myAdsListActivity, final UserSession userSession) {
        myAdsListActivity.userSession = userSession;
    }
}
