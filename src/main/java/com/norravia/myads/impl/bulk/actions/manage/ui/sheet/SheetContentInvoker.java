/*
 * Holds the twelve arguments of one bulk opt-in bottom sheet call so the call can be replayed
 * later. The constructor stores them. invoke, called with a Composer and an Integer of change
 * flags, passes all of them plus those two values to
 * ManageSheetContent.recomposeBulkOptInBottomSheet and returns its result.
 */
package com.norravia.myads.impl.bulk.actions.manage.ui.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.myads.impl.bulk.actions.manage.domain.BulkManageOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentInvoker implements Function2 {

    public final Modifier modifier;

    public final OptInData optInData;

    public final Function2 header;

    public final Function2 content;

    public final DeliveryMethodType deliveryMethod;

    public final Function1 onSelect;

    public final Function1 onDismiss;

    public final Function0 onConfirm;

    public final Function0 onCancel;

    /**
     * Kept as plain ints and passed through as given; nothing here reads their bits.
     */
    public final int changed;

    public final int defaultFlags;

    /**
     * Not final; assigned in the constructor and may be replaced before invoke runs.
     */
    public BulkManageOptions actionsState;

    /**
     * The parameters follow the order of the forwarded call, not the field order above. Several
     * arguments share a type: header and content are both Function2, onSelect and onDismiss are
     * Function1, onConfirm and onCancel are Function0. Swapping two of them still compiles but
     * silently mixes up the callbacks.
     */
    public SheetContentInvoker(final Modifier modifier, final OptInData optInData, final DeliveryMethodType deliveryMethod, final BulkManageOptions actionsState, final Function2 content, final Function1 onSelect, final Function2 header, final Function1 onDismiss, final Function0 onConfirm, final Function0 onCancel, final int changed, final int defaultFlags) {
        this.modifier = modifier;
        this.optInData = optInData;
        this.deliveryMethod = deliveryMethod;
        this.actionsState = actionsState;
        this.content = content;
        this.onSelect = onSelect;
        this.header = header;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        // The two raw Object parameters are cast to Composer and Integer, so any other runtime
        // types throw ClassCastException.
        return ManageSheetContent.recomposeBulkOptInBottomSheet(this.modifier, this.optInData, this.deliveryMethod, this.actionsState, this.content, this.onSelect, this.header, this.onDismiss, this.onConfirm, this.onCancel, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
    }
}
