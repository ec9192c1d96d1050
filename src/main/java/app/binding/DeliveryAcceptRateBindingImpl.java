/*
 * Pushes an AcceptanceInfo, an accepted flag and a click callback into six views of an accept-rate
 * layout using data binding's dirty-flag scheme. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits under the
 * object's lock and updates only the views whose inputs changed. The AcceptanceInfo status chooses
 * the title text and colour, the description, the icon and the status text, while the accepted
 * flag shows or hides the root. A click on secondTextView goes through clickListener to
 * _internalCallbackOnClick, which calls whatever onAcceptClick is current.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import app.callback.ActionClickListener;
import app.drawable.DeliveryStrings;

import app.drawable.ColorRes;

import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;

public class DeliveryAcceptRateBindingImpl extends AcceptanceInfoBinding implements ActionClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // Bit 0: acceptanceInfo, bit 1: accepted, bit 2: onAcceptClick, bit 3: full rebind.
    public long mDirtyFlags = -1L;

    /**
     * Created once in the constructor with source id 1 and attached to secondTextView on the
     * full-rebind pass; it forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    public DeliveryAcceptRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots; with sViewsWithIds null, every slot has to come from a view
        // carrying a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DeliveryAcceptRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the parent constructor's parameter order; a local field count
        // of 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // The tags mapBindings relied on are cleared from the views, and setRootTag then links the
        // root view to this binding.
        this.root.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.imageView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so the listener already exists when the full-rebind pass
        // (bit 3) attaches it.
        clickListener = new ActionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 3 alone rather than OR-ing it in; the masks 0x9, 0xa and
            // 0x8 tested in executeBindings all include bit 3, so one pass refreshes every view
            // group.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAcceptanceInfo(@Nullable AcceptanceInfo acceptanceInfo) {
        // The value is stored before its dirty bit is set, so the pass that sees the bit also
        // reads the new value.
        this.acceptanceInfo = acceptanceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setAccepted(@Nullable Boolean accepted) {
        this.accepted = accepted;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setOnAcceptClick(@Nullable Function0 onAcceptClick) {
        // Bit 2 is not in any mask that executeBindings tests; the callback is read at click time
        // instead, so replacing it needs no view update.
        this.onAcceptClick = onAcceptClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setter running during this pass
            // sets its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AcceptanceInfo acceptanceInfo = this.acceptanceInfo;
        Boolean accepted = this.accepted;
        // 0x9 is bit 0 (acceptanceInfo) or bit 3 (full rebind).
        long acceptanceInfoDirty = dirtyFlags & 0x9L;
        boolean acceptanceInfoStatusNotReady;
        Integer statusTextResId;
        int titleColor;
        String title;
        String description;
        boolean statusTextResIdNonNull;
        int statusIconResId;

        if (acceptanceInfoDirty != 0) {
            AcceptanceInfo.Status acceptanceInfoStatus;
            if (acceptanceInfo != null) {
                acceptanceInfoStatus = acceptanceInfo.getStatus();
            } else {
                acceptanceInfoStatus = null;
            }
            // A null acceptanceInfo leaves the status null, which is neither NOT_READY nor BAD:
            // the title gets the full-title text in grey5, the description gets the normal text,
            // the icon gets resource 0 through safeUnbox and the status text becomes the empty
            // string.
            acceptanceInfoStatusNotReady = acceptanceInfoStatus == AcceptanceInfo.Status.NOT_READY;
            boolean acceptanceInfoStatusBad = acceptanceInfoStatus == AcceptanceInfo.Status.BAD;
            if (acceptanceInfoDirty != 0) {
                // Bits added here and below exist only in this local copy for this pass; bit 0x20,
                // set below when the status carries a text id, is what later triggers the string
                // lookup.
                dirtyFlags |= acceptanceInfoStatusNotReady ? 0x280L : 0x140L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= acceptanceInfoStatusBad ? 0x800L : 0x400L;
            }
            Integer statusIconResIdBoxed;
            if (acceptanceInfoStatus != null) {
                statusTextResId = acceptanceInfoStatus.getTextResId();
                statusIconResIdBoxed = acceptanceInfoStatus.getIconResId();
            } else {
                statusIconResIdBoxed = null;
                statusTextResId = null;
            }
            // NOT_READY gets the charcoal colour resource; any other status, null included, gets
            // grey5.
            titleColor = getColorFromResource(this.thirdTextView,
                    acceptanceInfoStatusNotReady ? ColorRes.olx_charcoal : ColorRes.olx_grey5);
            title = acceptanceInfoStatusNotReady
                    ? this.thirdTextView.getResources().getString(DeliveryStrings.delivery_ua_accept_rate_not_ready_status_full_title)
                    : this.thirdTextView.getResources().getString(DeliveryStrings.delivery_ua_accept_rate_full_title);
            description = this.firstTextView.getResources()
                    .getString(acceptanceInfoStatusBad ? DeliveryStrings.delivery_ua_accept_rate_bad_status_full_desctiption
                    : DeliveryStrings.delivery_ua_accept_rate_full_desctiption);
            statusTextResIdNonNull = statusTextResId != null;
            // safeUnbox turns a null icon id into 0.
            statusIconResId = safeUnbox(statusIconResIdBoxed);
            if ((dirtyFlags & 0x9L) != 0) {
                if (statusTextResIdNonNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            statusIconResId = 0;
            statusTextResId = null;
            title = null;
            description = null;
            titleColor = 0;
            acceptanceInfoStatusNotReady = false;
            statusTextResIdNonNull = false;
        }

        long acceptedDirty = dirtyFlags & 0xaL;
        // A null accepted unboxes to false and so hides the root; when neither bit 1 nor bit 3 is
        // set, the value is not applied at all.
        boolean acceptedValue = acceptedDirty != 0 ? safeUnbox(accepted) : false;
        String statusText;
        if ((dirtyFlags & 0x20L) != 0) {
            // Reached only when the status had a non-null text id, so getString is never handed
            // the 0 that unboxing a null would give.
            int textResId = safeUnbox(statusTextResId);
            statusText = getRoot().getContext().getString(textResId);
        } else {
            statusText = null;
        }
        // If acceptanceInfo is dirty but has no text id, the status text becomes "" rather than
        // null; if it is not dirty, statusText is never applied.
        long acceptanceInfoViewsDirty = 0x9L & dirtyFlags;
        if (acceptanceInfoViewsDirty != 0) {
            if (!statusTextResIdNonNull) {
                statusText = "";
            }
        } else {
            statusText = null;
        }

        if (acceptedDirty != 0) {
            VisibilityBindingAdapters.setVisible(this.root, acceptedValue);
        }
        if (acceptanceInfoViewsDirty != 0) {
            TextBindingAdapter.setText(this.firstTextView, description);
            this.imageView.setImageResource(statusIconResId);
            TextBindingAdapter.setText(this.thirdTextView, title);
            this.thirdTextView.setTextColor(titleColor);
            TextBindingAdapter.setText(this.fourthTextView, statusText);
            // fourthTextView, which receives the status text, is visible only for NOT_READY.
            VisibilityBindingAdapters.setVisible(this.fourthTextView, acceptanceInfoStatusNotReady);
        }
        // These settings depend on no variable, so they run only on a full rebind and not after
        // each setter.
        if ((dirtyFlags & 0x8L) != 0) {
            this.secondTextView.setOnClickListener(clickListener);
            TextBindingAdapter.setVisibility(this.secondTextView, 8);
            TextView learnMoreView = this.secondTextView;
            learnMoreView.setContentDescription(learnMoreView.getResources().getString(DeliveryStrings.delivery_ua_accept_rate_learn_more));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId and the view are ignored because clickListener was created with id 1 only; a
        // null callback makes the click do nothing.
        Function0 cb = this.onAcceptClick;
        if (cb != null) {
            cb.invoke();
        }
    }
}
