/*
 * Captures the DAC7 form's state objects and callbacks and, when invoked with a lazy list scope,
 * hands them all to DAC7FormScreenKt.addFormItems so the form's items are added to that list.
 */
package com.norravia.useraccounts.dac7.form;

import androidx.compose.foundation.lazy.LazyListScope;

import app.userdetails.UserDetailsState;
import ui.dac7.taxdetails.TaxDetailsState;
import ui.residency.Dac7FormConfig;
import useraccounts.dac7.address.AddressSectionState;
import app.account.dac7.BankDetailsSectionState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Dac7FormContent implements Function1 {
    public final DAC7Form $form;
    public final UserDetailsState $state;
    public final AddressSectionState $actions;
    public final TaxDetailsState $sectionState;
    public final Function1 $onAction;
    public final Dac7FormConfig $config;
    public final BankDetailsSectionState $header;
    public final Function0 $onClose;

    /**
     * Stores each argument unchanged in the like-named field; $actions holds the address section
     * state and $header the bank details section state.
     */
    public Dac7FormContent(DAC7Form form, UserDetailsState state, AddressSectionState actions,
                           TaxDetailsState sectionState, Function1 onAction, Dac7FormConfig config,
                           BankDetailsSectionState header, Function0 onClose) {
        this.$form = form;
        this.$state = state;
        this.$actions = actions;
        this.$sectionState = sectionState;
        this.$onAction = onAction;
        this.$config = config;
        this.$header = header;
        this.$onClose = onClose;
    }

    /**
     * The argument must be a LazyListScope or the cast throws ClassCastException; the eight fields
     * go in constructor order, followed by the scope, and addFormItems' result is returned
     * unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        return DAC7FormScreenKt.addFormItems(
                this.$form,
                this.$state,
                this.$actions,
                this.$sectionState,
                this.$onAction,
                this.$config,
                this.$header,
                this.$onClose,
                (LazyListScope) obj
        );
    }
}
