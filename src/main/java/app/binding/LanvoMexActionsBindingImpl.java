/*
 * Data binding implementation whose layout declares no variables: it only locates the layout's
 * views and passes them to AdChatBarBinding. Rebind handling is reduced to a dirty flag that
 * invalidateAll sets and executeBindings clears. As a result, hasPendingBindings is true from
 * construction until the first rebind runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LanvoMexActionsBindingImpl extends AdChatBarBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps seven view ids to slots 1 to 7 of the bindings array; slot 0 is the root, hence the
        // eight slots passed to mapBindings.
        sViewsWithIds.put(res.IdRes.ownerActionsContainer, 1);
        sViewsWithIds.put(res.IdRes.btnApply, 2);
        sViewsWithIds.put(res.IdRes.btnMsg, 3);
        sViewsWithIds.put(res.IdRes.partnerBottomBar, 4);
        sViewsWithIds.put(res.IdRes.barrierContact, 5);
        sViewsWithIds.put(res.IdRes.contactFormContainer, 6);
        sViewsWithIds.put(res.IdRes.text_is_online, 7);
    }

    public long mDirtyFlags = -1L;

    public LanvoMexActionsBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LanvoMexActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track; views are passed by
        // slot, so the argument order must match the base constructor, not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.chatLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout has no variables to set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @androidx.annotation.Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from data, so a rebind only clears the flags, which turns
     * hasPendingBindings false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
