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

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import app.drawable.StringResources;
import callback.ClickCallback;

/**
 * The applications list's warning card, as data binding generates it for
 * layout/partial_jobs_application_warning_card (nowhere; written from its base ApplicationsListItemBinding and
 * the hint card, which shows it and sets whether the profile is incomplete): an incomplete profile asks to be
 * completed, a complete one that employers can't see asks to change its visibility; the button opens the
 * profile tab. Dirty bits: 0x1 isExpanded (the profile is incomplete), 0x2 viewModel, 0x4 full rebind.
 */
public class PartialJobsApplicationWarningCardBinding extends ApplicationsListItemBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public final View.OnClickListener mActionClick;

    public long mDirtyFlags = -1L;

    public PartialJobsApplicationWarningCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PartialJobsApplicationWarningCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.root.setTag(null);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        mActionClick = new ClickCallback(this, 1);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.isExpanded == variableId) {
            setIsExpanded((Boolean) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((ApplicationsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsExpanded(@Nullable Boolean isExpanded) {
        this.isExpanded = isExpanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.isExpanded);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ApplicationsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ApplicationsListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openCandidateProfileTab();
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
        boolean profileIncomplete = ViewDataBinding.safeUnbox(this.isExpanded);
        if ((dirtyFlags & 0x5L) != 0) {
            titleView.setText(profileIncomplete ? StringResources.cp_ma_fillup_cp_title : StringResources.cp_ma_change_cp_visibility_title);
            subtitleView.setText(profileIncomplete ? StringResources.cp_ma_fillup_cp_text : StringResources.cp_ma_change_cp_visibility_text);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            actionButton.setOnClickListener(mActionClick);
            actionButton.setText(com.fixeads.olxportugal.R.string.cp_ma_go_to_cp);
        }
    }
}
