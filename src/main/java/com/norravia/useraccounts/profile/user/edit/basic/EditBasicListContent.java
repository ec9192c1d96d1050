/*
 * Captures everything needed to build one edit field so that a lazy list can build it later. The
 * constructor stores nine values in final fields. When invoke is called with the list's
 * LazyListScope, it passes them to EditUserBasicDataContent.content and returns that result. Each
 * instance therefore always renders the text and editable flag it was built with, so a change
 * needs a new instance.
 */
package com.norravia.useraccounts.profile.user.edit.basic;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.focus.FocusRequester;

import com.norravia.useraccounts.validation.ValidatableString;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditBasicListContent implements Function1 {
    public final ValidatableString validatableHint;
    public final FocusRequester focusRequester;
    public final boolean isEditable;
    public final Function0 onDoneClick;
    public final Function0 onNextClick;
    public final String currentText;
    public final Function1 onTextChanged;
    public final ValidatableString validatableLabel;
    public final Function1 extraContent;

    public EditBasicListContent(ValidatableString validatableLabel, Function1 onTextChanged, String currentText, Function0 onNextClick, Function0 onDoneClick, boolean isEditable, FocusRequester focusRequester, ValidatableString validatableHint, Function1 extraContent) {
        this.validatableLabel = validatableLabel;
        this.onTextChanged = onTextChanged;
        this.currentText = currentText;
        this.onNextClick = onNextClick;
        this.onDoneClick = onDoneClick;
        this.isEditable = isEditable;
        this.focusRequester = focusRequester;
        this.validatableHint = validatableHint;
        this.extraContent = extraContent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope, or the cast throws ClassCastException. The stored
        // values go in the same order as the constructor takes them, with the scope added last.
        return EditUserBasicDataContent.content(this.validatableLabel, this.onTextChanged, this.currentText, this.onNextClick, this.onDoneClick, this.isEditable, this.focusRequester, this.validatableHint, this.extraContent, (LazyListScope) obj);
    }
}
