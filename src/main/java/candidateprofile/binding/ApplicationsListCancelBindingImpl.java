package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import kotlin.jvm.functions.Function0;

/**
 * The cancel-application dialog's binding, as data binding generates it for
 * layout/dialog_applications_list_cancel: the two buttons call onCancelClick and onConfirmClick.
 * Dirty bits: 0x1 onCancelClick, 0x2 onConfirmClick, 0x4 viewModel, 0x8 full rebind.
 */
public class ApplicationsListCancelBindingImpl extends ApplicationsListCancelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.iconView, 4);
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.messageView, 6);
    }

    public long mDirtyFlags = -1L;

    public ApplicationsListCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ApplicationsListCancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.layout.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setOnCancelClick(@Nullable Function0 onCancelClick) {
        this.onCancelClick = onCancelClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setOnConfirmClick(@Nullable Function0 onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ApplicationsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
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
        if ((dirtyFlags & 0x9L) != 0) {
            final Function0 cancel = this.onCancelClick;
            cancelButton.setOnClickListener(cancel == null ? null : v -> cancel.invoke());
        }
        if ((dirtyFlags & 0xaL) != 0) {
            final Function0 confirm = this.onConfirmClick;
            confirmButton.setOnClickListener(confirm == null ? null : v -> confirm.invoke());
        }
    }
}
