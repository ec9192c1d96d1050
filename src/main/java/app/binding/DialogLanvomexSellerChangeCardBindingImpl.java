/*
 * Implements the seller change-card dialog binding. The constructor maps the layout's views into a
 * seven-slot array, hands them to the superclass, and registers two click listeners that route
 * back into this object by source ID. Each setter stores its variable, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views whose inputs changed. Confirm and cancel clicks call whichever
 * callback is set at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.R;
import app.callback.ActionClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.CardModel;

public class DialogLanvomexSellerChangeCardBindingImpl extends DialogLanvomexSellerChangeCardBinding implements ActionClickListener.ClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds maps IDs to array slots for views found by ID alone, here slots 4 to 6.
        // Slot 0 is the root and slots 1 to 3 hold the message and the two buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subTitle, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public DialogLanvomexSellerChangeCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must cover every slot used: the root, three bound views and three from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogLanvomexSellerChangeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is passed as the confirm button and bindings[2] as the cancel button,
        // matching the superclass parameter order. Changing a slot index means changing this order
        // too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // These views were located by tag during mapping, and their tags are cleared once the
        // references are held.
        this.message.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new ActionClickListener(this, 1);
        mCallback2 = new ActionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the all-ones starting value, leaving only 0x8, the
                // bit with no variable behind it. For example, right after construction the flags
                // are 0x8, so the first executeBindings wires the listeners and also refreshes the
                // message from the still-null card.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    @Override
    public void setOnCancelClick(@Nullable Function0<Unit> OnCancelClick) {
        this.mOnCancelClick = OnCancelClick;
        synchronized(this) {
            // Bit 0x1 is in no mask that executeBindings tests, because the listener reads
            // mOnCancelClick at click time. The rebind that follows only clears the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setOnConfirmClick(@Nullable Function0<Unit> OnConfirmClick) {
        this.mOnConfirmClick = OnConfirmClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setCard(@Nullable CardModel Card) {
        this.mCard = Card;
        synchronized(this) {
            // 0x2 falls inside the 0xa mask, so a new card refreshes the message text and its
            // start drawable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so bits a setter sets during
            // this pass stay pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardName = null;
        int cardIcon = 0;
        pl.velvolin.features.lanvomex.domain.model.CardModel card = mCard;
        java.lang.Integer guavaJavaLangIntegerParseInt = null;

        // 0xa is 0x2 (card) plus 0x8 (full invalidate). For example, setCard alone leaves 0x2, and
        // 0x2 & 0xa = 0x2, so this branch runs; setOnCancelClick alone leaves 0x1, and 0x1 & 0xa =
        // 0, so it is skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null card, cardName stays null and the boxed icon stays null, which
                // safeUnbox turns into 0. The message text is then cleared and setStartDrawable
                // receives 0.
                if (card != null) {
                    // read card.formattedMasked
                    cardName = card.getFormattedMasked();
                    // read card.logoResId
                    guavaJavaLangIntegerParseInt = card.getLogoResId();
                }


                // read safeUnbox(card.icon)
                cardIcon = androidx.databinding.ViewDataBinding.safeUnbox(guavaJavaLangIntegerParseInt);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, cardName);
            pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt.setStartDrawable(this.message, cardIcon);
        }
        // Only the full-invalidate bit wires the listeners. They read the callbacks when clicked,
        // so they need no rewiring when a callback changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.confirmButton.setOnClickListener(mCallback2);
            this.cancelButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the cancel button's listener; with no callback set, the click does
            // nothing.
            case 1: {
                // localize variables for thread safety
                // onCancelClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onCancelClick = mOnCancelClick;
                // onCancelClick != null
                boolean onCancelClickJavaLangObjectNull = false;



                onCancelClickJavaLangObjectNull = (onCancelClick) != (null);
                if (onCancelClickJavaLangObjectNull) {

                    ((kotlin.jvm.functions.Function0<kotlin.Unit>) onCancelClick).invoke();
                }
                break;
            }
            // Source 2 is the confirm button's listener and follows the same null check as case 1.
            case 2: {
                // localize variables for thread safety
                // onConfirmClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onConfirmClick = mOnConfirmClick;
                // onConfirmClick != null
                boolean onConfirmClickJavaLangObjectNull = false;



                onConfirmClickJavaLangObjectNull = (onConfirmClick) != (null);
                if (onConfirmClickJavaLangObjectNull) {

                    ((kotlin.jvm.functions.Function0<kotlin.Unit>) onConfirmClick).invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCancelClick
        flag 1 (0x2L): card
        flag 2 (0x4L): onConfirmClick
        flag 3 (0x8L): null
    flag mapping end*/
}
