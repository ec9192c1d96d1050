/*
 * Generated-style binding that shows an acceptance status icon on the row's root ImageView. Each
 * setter stores its variable, sets its dirty bit and requests a rebind. executeBindings takes and
 * clears the flags, then redraws the icon and its visibility from both variables at once. Nothing
 * is observed, so only the setters and invalidateAll trigger work.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.VisibilityBindingAdapters;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;

/**
 * The binding that data binding generates for partial_delivery_acceptance_rate_compact: the
 * acceptance status's mark, shown while the row is ticked.
 */
public class LanvoMexAcceptanceBindingImpl extends LanvoMexAcceptanceBinding {

    // Bit 0: acceptanceInfo, bit 1: checked, bit 2: full rebind.
    private long mDirtyFlags = -1L;

    public LanvoMexAcceptanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's one bound view; bindings[0] is the root, which executeBindings
        // later treats as the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LanvoMexAcceptanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange never fires.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass draws even before either variable is set.
        invalidateAll();
    }

    @Override
    public void setAcceptanceInfo(@Nullable AcceptanceInfo acceptanceInfo) {
        this.acceptanceInfo = acceptanceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the all-clear case is skipped. Any set bit, whichever it is, redraws both the image
        // and the visibility.
        if (dirtyFlags == 0) {
            return;
        }
        AcceptanceInfo info = acceptanceInfo;
        // A null info gives a null icon; a non-null info is expected to have a non-null status.
        Integer icon = info != null ? info.getStatus().getIconResId() : null;
        ImageView mark = (ImageView) getRoot();
        // safeUnbox turns a null icon into 0.
        mark.setImageResource(safeUnbox(icon));
        // Shown only when checked is true and an icon exists. A null checked counts as false. For
        // example, checked true with null info gives GONE.
        VisibilityBindingAdapters.setVisible(mark, safeUnbox(checked) && icon != null);
    }
}
