/*
 * Wraps a visibility toggle handler as a Function1: it keeps the visibility setting, actions, form
 * input, onChange callback, coroutine scope and bottom sheet state, and each invoke passes them
 * with the toggled value to CpColumnKt.onVisibilityChanged.
 */
package com.syletia.jobs.applyform.impl.applyform.ui.views;

import androidx.compose.material.ModalBottomSheetState;

import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import applyform.actions.ApplyFormActions;

import applyform.ApplyFormInput;

public final class CpVisibilityLambda implements Function1 {
    public final ApplyFormActions applyFormActions;
    public final ApplyFormInput applyFormInput;
    public final CoroutineScope coroutineScope;
    public final Function1 onChange;
    public final CpVisibilitySetting cpVisibilitySetting;
    public final ModalBottomSheetState modalBottomSheetState;

    /**
     * The parameter order differs from the field declaration order but matches the order in which
     * invoke forwards the values.
     */
    public CpVisibilityLambda(
            CpVisibilitySetting cpVisibilitySetting,
            ApplyFormActions applyFormActions,
            ApplyFormInput applyFormInput,
            Function1 onChange,
            CoroutineScope coroutineScope,
            ModalBottomSheetState modalBottomSheetState) {
        this.applyFormActions = applyFormActions;
        this.applyFormInput = applyFormInput;
        this.coroutineScope = coroutineScope;
        this.onChange = onChange;
        this.cpVisibilitySetting = cpVisibilitySetting;
        this.modalBottomSheetState = modalBottomSheetState;
    }

    @Override
    public final Object invoke(Object checked) {
        return CpColumnKt.onVisibilityChanged(
                this.cpVisibilitySetting,
                this.applyFormActions,
                this.applyFormInput,
                this.onChange,
                this.coroutineScope,
                this.modalBottomSheetState,
                (Boolean) checked);
    }
}
