/*
 * Holds every argument of JobAdScreen.jobAdScreen except the Composer and the per-call int, so the
 * job ad screen can be rendered later through the generic Function2 interface. Fields are assigned
 * once in the constructor and read only by invoke, which forwards them in declaration order
 * followed by the cast composer and the unboxed flag. Unlike JobAdContentLambda it carries a
 * single UiState in place of a separate ad, details and recommendations, and it holds two changed
 * ints.
 */
package com.syletia.jobs.ad.impl.jobad.ui.views;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.ui.Modifier;

import com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel;
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.AdPhonesProvider;

import jobad.JobAdActions;
import jobad.JobAdViewProviders;

import kotlin.jvm.functions.Function2;

import app.jobad.state.JobAdAdvertisementState;
import app.jobad.state.JobAdChatState;
import app.jobad.state.JobAdSnackbarState;

public final class JobAdSectionLambda implements Function2 {

    public final Modifier modifier;
    /**
     * The whole view model UI state travels as one object, and jobAdScreen receives it as it was
     * at construction.
     */
    public final JobAdViewModel.UiState uiState;
    public final AdPhonesProvider.PhonesState phonesState;
    public final JobAdViewModel.ApplyFormState applyFormState;
    public final JobAdChatState jobAdChatState;
    public final JobAdAdvertisementState jobAdAdvertisementState;
    public final JobAdSnackbarState jobAdSnackbarState;
    public final b3_2 composeState;
    public final SnackbarHostState snackbarHostState;
    public final JobAdActions jobAdActions;
    public final JobAdViewProviders jobAdViewProviders;
    public final int changed;
    /**
     * Both changed values and defaults are handed to jobAdScreen in this exact order; because all
     * three are int, swapping them would still compile but pass mismatched values.
     */
    public final int changed1;
    public final int defaults;

    public JobAdSectionLambda(
            Modifier modifier,
            JobAdViewModel.UiState uiState,
            AdPhonesProvider.PhonesState phonesState,
            JobAdViewModel.ApplyFormState applyFormState,
            JobAdChatState jobAdChatState,
            JobAdAdvertisementState jobAdAdvertisementState,
            JobAdSnackbarState jobAdSnackbarState,
            b3_2 composeState,
            SnackbarHostState snackbarHostState,
            JobAdActions jobAdActions,
            JobAdViewProviders jobAdViewProviders, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.uiState = uiState;
        this.phonesState = phonesState;
        this.applyFormState = applyFormState;
        this.jobAdChatState = jobAdChatState;
        this.jobAdAdvertisementState = jobAdAdvertisementState;
        this.jobAdSnackbarState = jobAdSnackbarState;
        this.composeState = composeState;
        this.snackbarHostState = snackbarHostState;
        this.jobAdActions = jobAdActions;
        this.jobAdViewProviders = jobAdViewProviders;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Casting composer to Composer and unboxing flags through Integer means a wrong type
        // raises ClassCastException and a null flag raises NullPointerException before jobAdScreen
        // runs.
        return JobAdScreen.jobAdScreen(
                this.modifier,
                this.uiState,
                this.phonesState,
                this.applyFormState,
                this.jobAdChatState,
                this.jobAdAdvertisementState,
                this.jobAdSnackbarState,
                this.composeState,
                this.snackbarHostState,
                this.jobAdActions,
                this.jobAdViewProviders,
                this.changed,
                this.changed1,
                this.defaults,
                (Composer) composer,
                ((Integer) flags).intValue());
    }
}
