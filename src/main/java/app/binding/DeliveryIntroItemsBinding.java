/*
 * Concrete binding for the delivery intro layout that wires one button to the stored click
 * handler. Construction maps the inflated tree into a 16-slot array using sViewsWithIds and hands
 * the slots to the parent constructor. It then calls invalidateAll, so the first executeBindings
 * pass attaches clickCallback to footerButton. State lives in dirtyFlags, guarded by synchronizing
 * on this: bit 0x2 asks for the listener to be attached and bit 0x1 marks a handler change. A
 * click runs through onClick, which reads mClickHandler at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import callbacks.BindingClickListener;

public class DeliveryIntroItemsBinding extends DeliveryIntroBinding implements BindingClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.text1, 2);
        sViewsWithIds.put(android.R.id.icon, 3);
        sViewsWithIds.put(android.R.id.text2, 4);
        sViewsWithIds.put(resources.ResourceIds.item_1_badge, 5);
        sViewsWithIds.put(resources.ResourceIds.item_1_text, 6);
        sViewsWithIds.put(resources.ResourceIds.item_1_bottom, 7);
        sViewsWithIds.put(resources.ResourceIds.item_2_badge, 8);
        sViewsWithIds.put(resources.ResourceIds.item_2_text, 9);
        sViewsWithIds.put(resources.ResourceIds.item_2_bottom, 10);
        sViewsWithIds.put(resources.ResourceIds.item_3_badge, 11);
        sViewsWithIds.put(resources.ResourceIds.item_3_text, 12);
        sViewsWithIds.put(resources.ResourceIds.item_3_bottom, 13);
        sViewsWithIds.put(resources.ResourceIds.item_4_badge, 14);
        sViewsWithIds.put(resources.ResourceIds.item_4_text, 15);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind pass.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout itemsContainer;
    public final Button footerButton;
    @NonNull
    public final View.OnClickListener clickCallback;

    public DeliveryIntroItemsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public DeliveryIntroItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order, not in slot order. For example, title
        // takes slot 5, which the table fills from item_1_badge, and note takes slot 4 from
        // android.R.id.text2. A slot whose view has another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.itemsContainer = (android.widget.LinearLayout) bindings[0];
        this.itemsContainer.setTag(null);
        this.footerButton = (android.widget.Button) bindings[1];
        this.footerButton.setTag(null);
        setRootTag(root);
        // onClick ignores sourceId, so the 1 given here does not change behaviour in this class.
        clickCallback = new BindingClickListener(this, 1);
        // Must follow the clickCallback assignment, because the bind pass it requests attaches
        // that listener.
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
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read on every click, so a handler set after the listener is attached still takes effect
        // without rebinding.
        Function0 function = mClickHandler;
        if (function != null) {
            function.invoke();
        }
    }

    @Override
    public void setClickHandler(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 alone attaches nothing in executeBindings; it only keeps hasPendingBindings
            // true until the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set by a setter while this pass
        // runs survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // the click listener is attached once, on the first binding pass
        if ((dirtyFlags & 0x2L) != 0) {
            this.footerButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }
}
