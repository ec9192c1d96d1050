/*
 * Wires the delete-preferences dialog's cancel text and delete button to two Kotlin callbacks. The
 * layout observes no data (its local field count is 0), so executeBindings only attaches two
 * ClickCallback listeners, and it does so on a full invalidate. Each click passes its callback id
 * to onClick, which then invokes the callback currently stored in the matching field. Because the
 * fields are read on every click, changing a callback needs no view rebind.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FragmentDeletePreferencesBindingImpl extends FragmentDeletePreferencesBinding implements ClickCallback.Listener {
    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * Maps plain view ids to bindings-array slots 3 to 6 for views that have no binding tag,
     * namely the top view, the title, the subtitle and the divider.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit meanings: 1 means the cancel callback changed, 2 means the delete callback changed and 8
     * means a full invalidate; invalidateAll in the constructor replaces this initial -1 with 8.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public final View.OnClickListener cancelClickListener2;

    @Nullable
    public final View.OnClickListener deleteClickListener2;

    static {
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.topView, 3);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.deleteTitleTextView, 4);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.deleteSubtitleTextView, 5);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.groupDivider, 6);
    }

    public FragmentDeletePreferencesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 2 come from tags (container, delete button, cancel text) and 3 to 6
        // from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentDeletePreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title and message are taken from slots 4 and 5, which the static map fills from the
        // delete title and subtitle ids.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[0], (View) bindings[6], (Button) bindings[1], (View) bindings[3]);
        this.cancelText.setTag(null);
        this.container.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        // Id 2 routes to the delete callback and id 1 to the cancel callback in onClick.
        this.deleteClickListener2 = new ClickCallback(this, 2);
        this.cancelClickListener2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int id) {
        // No LiveData or observable is registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Ids other than 1 and 2 fall through and do nothing. The Unit value returned by each
        // callback is not used.
        if (sourceId != 1) {
            if (sourceId == 2) {
                Function0 mCallbackDeleteClickListener = deleteClickListener;
                if ((mCallbackDeleteClickListener != null)) {
                    Unit unit = (Unit) mCallbackDeleteClickListener.invoke();
                }
            }
        } else {
            Function0 mCallbackCancelClickListener = cancelClickListener;
            if ((mCallbackCancelClickListener != null)) {
                Unit unit2 = (Unit) mCallbackCancelClickListener.invoke();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.syletia.jobs.candidateprofile.impl.BindingIds.deleteClickListener == variableId) {
            setDeleteClickListener((Function0) variable);
        } else if (com.syletia.jobs.candidateprofile.impl.BindingIds.cancelClickListener == variableId) {
            setCancelClickListener((Function0) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeleteClickListener(@Nullable Function0 deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
        synchronized (this) {
            // executeBindings tests only bit 8, so this bit only marks the binding as pending; the
            // new callback is read when the next click happens.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.deleteClickListener);
        super.requestRebind();
    }

    @Override
    public void setCancelClickListener(@Nullable Function0 cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        synchronized (this) {
            // As with the delete callback, bit 1 causes no view work.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(com.syletia.jobs.candidateprofile.impl.BindingIds.cancelClickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and clearing them under the lock keeps a concurrent setter's bits
            // for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Flag 8 is only set by invalidateAll: listeners are bound once.
        if ((dirtyFlags & 8) != 0) {
            this.cancelText.setOnClickListener(this.cancelClickListener2);
            this.deleteButton.setOnClickListener(this.deleteClickListener2);
        }
    }
}
