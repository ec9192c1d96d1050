/*
 * Concrete binding for a secure-payment layout that sends clicks on the inherited
 * payInInstallmentsButton to the inherited clickAction callback. The constructor maps the tree
 * into a 7-slot array, passes six slots to the parent constructor and keeps slot 0 as container.
 * It then calls invalidateAll, so the first executeBindings pass sets the listener. dirtyFlags,
 * locked on this, carries 0x2 for attaching the listener and 0x1 for a changed callback. onClick
 * reads clickAction whenever a click arrives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import callbacks.BindingClickListener;

public class SecurePaymentBinding extends DeliveryActionBinding implements BindingClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Covers slots 2 to 6. Slot 0 (container) and slot 1 (the Button) are not listed; the
        // constructor reads them directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(resources.ResourceIds.securePayment, 2);
        sViewsWithIds.put(resources.ResourceIds.legalInfo, 3);
        sViewsWithIds.put(resources.ResourceIds.verifiedVisa, 4);
        sViewsWithIds.put(resources.ResourceIds.masterCardSecure, 5);
        sViewsWithIds.put(resources.ResourceIds.uaPayLogo, 6);
    }
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    @NonNull
    public final View.OnClickListener clickCallback;

    public SecurePaymentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SecurePaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order. A slot whose view type does not match its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.payInInstallmentsButton.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // onClick does not examine sourceId, so the 1 given here has no effect in this class.
        clickCallback = new BindingClickListener(this, 1);
        // Must follow the clickCallback assignment, because the first bind pass attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never requests a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read at click time, so a callback set after binding works without reattaching the
        // listener, and null makes clicks do nothing.
        Function0 function = clickAction;
        if (function != null) {
            function.invoke();
        }
    }

    @Override
    public void setClickAction(@Nullable kotlin.jvm.functions.Function0 ClickAction) {
        this.clickAction = ClickAction;
        synchronized(this) {
            // Bit 0x1 attaches nothing in executeBindings; it only keeps hasPendingBindings true
            // until the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set during this pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // the click listener is attached once, on the first binding pass
        if ((dirtyFlags & 0x2L) != 0) {
            this.payInInstallmentsButton.setOnClickListener(this.clickCallback);
        }
    }
}
