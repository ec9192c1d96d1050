/*
 * Holds everything the CV flow screen needs and hands it on when invoked as a two-argument Kotlin
 * function. invoke calls the static DashboardCVComposeFragment.showCvFlow with the stored fragment
 * first. The CV info, view state, snackbar host state, three action callbacks and the stored int
 * follow in that order. The Composer and Integer that invoke received come last, and invoke
 * returns whatever showCvFlow returns.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;

import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DashboardCvComposeLambda implements Function2 {

    public final DashboardCVComposeFragment fragment;
    public final CpCvResponse.CpCvInfo cvInfo;
    public final CandidateProfileViewModel.ViewState uiState;
    public final SnackbarHostState snackbarHostState;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final int state;

    /**
     * The activeStepIndex argument is kept in the field named state and reaches showCvFlow as its
     * eighth argument.
     */
    public DashboardCvComposeLambda(DashboardCVComposeFragment fragment, CpCvResponse.CpCvInfo cvInfo, CandidateProfileViewModel.ViewState uiState, SnackbarHostState snackbarHostState, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, int activeStepIndex) {
        this.fragment = fragment;
        this.cvInfo = cvInfo;
        this.uiState = uiState;
        this.snackbarHostState = snackbarHostState;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.state = activeStepIndex;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // A first argument that is not a Composer, or a second that is not an Integer, fails the
        // casts with ClassCastException.
        return DashboardCVComposeFragment.showCvFlow(this.fragment, this.cvInfo, this.uiState, this.snackbarHostState, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.state, (Composer) o, (Integer) o2);
    }
}
