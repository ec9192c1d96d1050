/*
 * Holds static setters that place the routing handler and the login-wall dependency into the
 * activity's fields. Whatever runs injectActivity would call these, and each one only assigns the
 * field it names.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.ui;

import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;

import zz.ApplyFormStatusHandler;

public abstract class ApplySuccessPageInjectionHelper {
    
    public static void injectExternalRouting(ApplySuccessPageActivity applySuccessPageActivity, ApplyFormStatusHandler externalRouting) {
        // The handler given here is stored in the activity's externalRouting field.
        applySuccessPageActivity.externalRouting = externalRouting;
    }
    
    public static void injectShowFavoritesLoginWall(ApplySuccessPageActivity applySuccessPageActivity, ShowFavoritesLoginWall showFavoritesLoginWall) {
        applySuccessPageActivity.showFavoritesLoginWall = showFavoritesLoginWall;
    }
}
