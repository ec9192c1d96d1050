/*
 * Captures all arguments of ApplyFormMainColumn.applyFormMainColumn apart from the Composer and
 * the per-call int, so the apply form's main column can be rendered through the generic Function2
 * interface. Each value, including the coroutine scope, the bottom sheet and scroll states, the
 * form input and the onChange callback, is stored once in a final field. invoke then forwards them
 * in declaration order, appending the composer cast to Composer and the flags unboxed from
 * Integer.
 */
package com.syletia.jobs.applyform.impl.applyform.ui.views;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;

import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import applyform.actions.ApplyFormActions;

import applyform.ApplyFormInput;
import applyform.CandidateProfileDetails;
import applyform.JobAd2;
import applyform.JobsAttachment2;

public final class ApplyFormSheetLambda implements Function2 {
    public final PaddingValues paddingValues;
    public final CoroutineScope coroutineScope;
    public final ModalBottomSheetState modalBottomSheetState;
    public final ScrollState scrollState;
    public final JobAd2 jobAd;
    public final CandidateProfileDetails candidateProfileDetails;
    public final ApplyFormInput applyFormInput;
    public final JobsAttachment2 jobsAttachment;
    public final CpVisibilitySetting cpVisibilitySetting;
    /**
     * Forwarded as-is; this class never consults it, leaving its effect entirely to
     * applyFormMainColumn.
     */
    public final boolean enabled;
    /**
     * Held by reference, so the callback applyFormMainColumn receives is the same instance that
     * was passed to the constructor.
     */
    public final Function1 onChange;
    public final ApplyFormActions applyFormActions;
    /**
     * changed and defaults go after applyFormActions and before the composer, and the per-call
     * flags value is kept separate from both.
     */
    public final int changed;
    public final int defaults;

    public ApplyFormSheetLambda(
            PaddingValues paddingValues,
            CoroutineScope coroutineScope,
            ModalBottomSheetState modalBottomSheetState,
            ScrollState scrollState,
            JobAd2 jobAd,
            CandidateProfileDetails candidateProfileDetails,
            ApplyFormInput applyFormInput,
            JobsAttachment2 jobsAttachment,
            CpVisibilitySetting cpVisibilitySetting,
            boolean enabled,
            Function1 onChange,
            ApplyFormActions applyFormActions,
            int changed,
            int defaults) {
        this.paddingValues = paddingValues;
        this.coroutineScope = coroutineScope;
        this.modalBottomSheetState = modalBottomSheetState;
        this.scrollState = scrollState;
        this.jobAd = jobAd;
        this.candidateProfileDetails = candidateProfileDetails;
        this.applyFormInput = applyFormInput;
        this.jobsAttachment = jobsAttachment;
        this.cpVisibilitySetting = cpVisibilitySetting;
        this.enabled = enabled;
        this.onChange = onChange;
        this.applyFormActions = applyFormActions;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // A non-Composer first argument throws ClassCastException and a null second argument
        // throws NullPointerException on unboxing, both before applyFormMainColumn runs.
        return ApplyFormMainColumn.applyFormMainColumn(
                this.paddingValues,
                this.coroutineScope,
                this.modalBottomSheetState,
                this.scrollState,
                this.jobAd,
                this.candidateProfileDetails,
                this.applyFormInput,
                this.jobsAttachment,
                this.cpVisibilitySetting,
                this.enabled,
                this.onChange,
                this.applyFormActions,
                this.changed,
                this.defaults,
                (Composer) composer,
                ((Integer) flags).intValue());
    }
}
