/*
 * Bundles every argument of JobAdMainView.jobAdMainView into one Function2 object, so the job ad
 * main view can be drawn later from just a Composer and an int flag. The constructor stores each
 * value in a final field, and invoke forwards them unchanged and in the same order, followed by
 * the composer and the unboxed flag. The captured values never change after construction, so every
 * call renders from the same snapshot of ad, details, recommendations and UI states.
 */
package com.syletia.jobs.ad.impl.jobad.ui.views;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.ui.Modifier;

import com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel;
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.AdPhonesProvider;
import com.syletia.jobs.common.jobad.models.JobAd;

import jobad.model2.JobAdDetails;

import jobad.JobAdActions;
import jobad.JobAdViewProviders;

import kotlin.jvm.functions.Function2;

import recommendations.JobAdRecommendations;

import app.jobad.state.JobAdAdvertisementState;
import app.jobad.state.JobAdChatState;
import app.jobad.state.JobAdSnackbarState;

/**
 * Its invoke expects the first argument to be a Composer and the second an Integer; arguments of
 * any other type fail with ClassCastException when cast.
 */
public final class JobAdContentLambda implements Function2 {

    public final Modifier modifier;
    public final JobAd jobAd;
    public final JobAdDetails jobAdDetails;
    public final JobAdRecommendations jobAdRecommendations;
    public final JobAdChatState jobAdChatState;
    public final JobAdAdvertisementState jobAdAdvertisementState;
    public final AdPhonesProvider.PhonesState phonesState;
    public final JobAdViewModel.ApplyFormState applyFormState;
    public final JobAdSnackbarState jobAdSnackbarState;
    public final SnackbarHostState snackbarHostState;
    public final b3_2 composeState;
    public final JobAdActions jobAdActions;
    public final JobAdViewProviders jobAdViewProviders;
    /**
     * changed and defaults are passed through untouched to jobAdMainView next to the per-call
     * flags; this class never reads or combines them.
     */
    public final int changed;
    public final int defaults;

    /**
     * Parameter order mirrors the argument order used by invoke, so a new value for the view has
     * to be added here, to the fields, and to the forwarded call at the same position.
     */
    public JobAdContentLambda(
            Modifier modifier,
            JobAd jobAd,
            JobAdDetails jobAdDetails,
            JobAdRecommendations jobAdRecommendations,
            JobAdChatState jobAdChatState,
            JobAdAdvertisementState jobAdAdvertisementState,
            AdPhonesProvider.PhonesState phonesState,
            JobAdViewModel.ApplyFormState applyFormState,
            JobAdSnackbarState jobAdSnackbarState,
            SnackbarHostState snackbarHostState,
            b3_2 composeState,
            JobAdActions jobAdActions,
            JobAdViewProviders jobAdViewProviders, int changed, int defaults) {
        this.modifier = modifier;
        this.jobAd = jobAd;
        this.jobAdDetails = jobAdDetails;
        this.jobAdRecommendations = jobAdRecommendations;
        this.jobAdChatState = jobAdChatState;
        this.jobAdAdvertisementState = jobAdAdvertisementState;
        this.phonesState = phonesState;
        this.applyFormState = applyFormState;
        this.jobAdSnackbarState = jobAdSnackbarState;
        this.snackbarHostState = snackbarHostState;
        this.composeState = composeState;
        this.jobAdActions = jobAdActions;
        this.jobAdViewProviders = jobAdViewProviders;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The result is whatever jobAdMainView returns; a null flags value fails with
        // NullPointerException when intValue unboxes it.
        return JobAdMainView.jobAdMainView(
                this.modifier,
                this.jobAd,
                this.jobAdDetails,
                this.jobAdRecommendations,
                this.jobAdChatState,
                this.jobAdAdvertisementState,
                this.phonesState,
                this.applyFormState,
                this.jobAdSnackbarState,
                this.snackbarHostState,
                this.composeState,
                this.jobAdActions,
                this.jobAdViewProviders,
                this.changed,
                this.defaults,
                (Composer) composer,
                ((Integer) flags).intValue());
    }
}
