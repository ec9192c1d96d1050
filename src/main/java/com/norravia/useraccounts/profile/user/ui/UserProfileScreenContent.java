/*
 * Packs the profile screen's callbacks, view models, scroll connection and three int settings into
 * a two-argument function, the shape Compose gives a composable lambda taking a Composer and an
 * int. The constructor stores fourteen values in final fields. invoke hands them unchanged to
 * UserProfileOverviewScreenKt.UserProfileOverviewScreenEntry, along with the Composer and the
 * unboxed int, and returns its result. Because nothing can be reassigned, a new tab, padding or
 * view model means building a new instance.
 */
package com.norravia.useraccounts.profile.user.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import com.norravia.common.util.Tracker2;
import com.norravia.useraccounts.dac7.Dac7ScreenContent;
import com.norravia.useraccounts.profile.user.overview.basic.UserProfileBasicDataViewModel;
import com.norravia.useraccounts.profile.user.overview.business.details.UserProfileBusinessDetailsViewModel;
import com.norravia.useraccounts.profile.user.overview.header.UserProfileHeaderViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import compatibility.CompatibilitySection;

public final class UserProfileScreenContent implements Function2 {
    public final Function1 onTabSelected;
    public final Dac7ScreenContent stateHolder;
    public final UserProfileBusinessDetailsViewModel businessDetailsViewModel;
    public final NestedScrollConnection nestedScrollConnection;
    public final UserProfileBasicDataViewModel basicDataViewModel;
    public final CompatibilitySection userSession;
    public final Tracker2 resourceProvider;
    public final Function0 onRefresh;
    public final Function0 onSettingsClick;
    public final Function0 onBackClick;
    public final UserProfileHeaderViewModel headerViewModel;
    /**
     * initialTab, paddingTop and paddingBottom are passed straight through; nothing here checks
     * their ranges or units.
     */
    public final int initialTab;
    public final int paddingTop;
    public final int paddingBottom;

    /**
     * The parameter order differs from the field declaration order but matches the order invoke
     * passes the values on; keep those two in step when adding a value.
     */
    public UserProfileScreenContent(Function0 onBackClick, Function0 onRefresh, Function0 onSettingsClick, Function1 onTabSelected, Tracker2 resourceProvider, CompatibilitySection userSession, UserProfileHeaderViewModel headerViewModel, UserProfileBasicDataViewModel basicDataViewModel, UserProfileBusinessDetailsViewModel businessDetailsViewModel, NestedScrollConnection nestedScrollConnection, Dac7ScreenContent stateHolder, int initialTab, int paddingTop, int paddingBottom) {
        this.onBackClick = onBackClick;
        this.onRefresh = onRefresh;
        this.onSettingsClick = onSettingsClick;
        this.onTabSelected = onTabSelected;
        this.resourceProvider = resourceProvider;
        this.userSession = userSession;
        this.headerViewModel = headerViewModel;
        this.basicDataViewModel = basicDataViewModel;
        this.businessDetailsViewModel = businessDetailsViewModel;
        this.nestedScrollConnection = nestedScrollConnection;
        this.stateHolder = stateHolder;
        this.initialTab = initialTab;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. A wrong type throws
        // ClassCastException, and a null obj2 throws NullPointerException at intValue.
        return UserProfileOverviewScreenKt.UserProfileOverviewScreenEntry(this.onBackClick, this.onRefresh, this.onSettingsClick, this.onTabSelected, this.resourceProvider, this.userSession, this.headerViewModel, this.basicDataViewModel, this.businessDetailsViewModel, this.nestedScrollConnection, this.stateHolder, this.initialTab, this.paddingTop, this.paddingBottom, (Composer) obj, ((Integer) obj2).intValue());
    }
}
