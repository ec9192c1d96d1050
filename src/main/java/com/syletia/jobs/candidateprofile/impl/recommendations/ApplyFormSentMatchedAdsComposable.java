/*
 * A Function2 that captures the dialog fragment, the matched ads list and the other screen inputs.
 * On each invoke it forwards them to ApplyFormSentMatchedAdsDialogFragment.renderDialogViewEntry,
 * together with the Composer and an int taken from its two arguments. All captured fields are
 * final, so repeated invocations render from the same inputs.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import profile.SettingsPageFragment;

public final class ApplyFormSentMatchedAdsComposable implements Function2 {
    public final ApplyFormSentMatchedAdsDialogFragment fragment;
    public final List matchedAds;
    public final SettingsPageFragment adsState;
    public final RecommendationsViewModel.RecommendationsScreenState viewModelState;
    public final Function2 onAdAction;
    public final Function2 onDismissAction;
    public final Function0 onCloseAction;
    public final int index;

    public ApplyFormSentMatchedAdsComposable(
            ApplyFormSentMatchedAdsDialogFragment fragment, List matchedAds, SettingsPageFragment adsState,
            RecommendationsViewModel.RecommendationsScreenState viewModelState,
            Function2 onAdAction, Function2 onDismissAction, Function0 onCloseAction, int index) {
        this.fragment = fragment;
        this.matchedAds = matchedAds;
        this.adsState = adsState;
        this.viewModelState = viewModelState;
        this.onAdAction = onAdAction;
        this.onDismissAction = onDismissAction;
        this.onCloseAction = onCloseAction;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ApplyFormSentMatchedAdsDialogFragment.renderDialogViewEntry(
                fragment, matchedAds, adsState, viewModelState, onAdAction, onDismissAction,
                onCloseAction, index, (Composer) o, ((Integer) o1).intValue());
    }
}
