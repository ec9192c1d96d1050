/*
 * Binds a list item (icon, title, subtitle and action button) to a Boolean expanded state and a
 * list view model. The expanded value selects one of two looks. When true, the item shows the
 * fill-up texts and the red warning icon; otherwise it shows the change-visibility texts and the
 * lock icon. Setters record what changed as bits in dirtyFlags and request a rebind.
 * executeBindings takes the mask, recomputes the texts and icon only when the expanded state
 * changed or a full rebind is pending, and attaches the click listener only on a full rebind. A
 * tap on the button goes through onClick to the view model read at tap time.
 */
package candidateprofile.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import adapters.BindingAdapters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.drawable.DrawableIds;
import app.drawable.StringResources;
import androidx.appcompat.content.res.AppCompatResources;
import callback.ClickCallback;

public class ApplicationsStatusBinding extends ApplicationsListItemBinding
        implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null because every view in this layout is found by its binding tag.
     */
    public static final SparseIntArray VIEW_IDS = null;

    /**
     * The bits are 0x1 for a changed isExpanded, 0x2 for a changed viewModel and 0x4 for a full
     * rebind set by invalidateAll. The constructor replaces the initial -1 with 0x4.
     */
    public long dirtyFlags = -1L;
    // OnClickListener
    public final View.OnClickListener onActionClickListener;

    public ApplicationsStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots, one for each view index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public ApplicationsStatusBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (Button) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.root.setTag(null);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // This is the only callback, with id 1, so onClick ignores the id.
        this.onActionClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int _inverse_binding_id, View callbackArg_0) {
        // The view model is read when the button is tapped, so a null view model makes the tap do
        // nothing.
        ApplicationsListViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNullA0 = viewModel != null;
        if (viewModelJavaLangObjectNullA0) {
            viewModel.openCandidateProfileTab();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A value of the wrong type fails at the cast.
        if (BindingIds.isExpanded == variableId) setIsExpanded((Boolean) variable);
        else if (BindingIds.viewModel == variableId) setViewModel((ApplicationsListViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {}
        return false;
    }

    @Override
    public void setIsExpanded(Boolean Expanded) {
        this.isExpanded = Expanded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.isExpanded);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ApplicationsListViewModel viewModel) {
        // Sets bit 0x2, which requests a rebind but lies outside both masks that executeBindings
        // checks (0x4 and 0x5), so no view is redrawn for it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // values
        long dirtyFlags;

        // dereference synchronized block
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        } // close synchronized block

        // variables
        Boolean isExpanded = this.isExpanded;
        // 0x5 covers a changed isExpanded or a full rebind, and only these recompute the texts and
        // icon.
        long expandedDirtyFlags = dirtyFlags & 0x5L;
        String subtitleText;
        Drawable iconDrawable;
        String titleText;

        if (expandedDirtyFlags != 0L) {
            // read safeUnbox(isExpanded)
            boolean safeUnboxIsExpanded = safeUnbox(isExpanded);
            // This re-tests the enclosing condition, so it always holds here. It ORs branch bits
            // into the local copy only: true adds 0x10|0x40|0x100 (336) and false adds
            // 0x8|0x20|0x80 (168). The field is left untouched.
            if (expandedDirtyFlags != 0L) {
                dirtyFlags |= safeUnboxIsExpanded ? 336L : 168L;
            }
            subtitleText = this.subtitleView.getResources()
                    .getString(safeUnboxIsExpanded ? StringResources.cp_ma_fillup_cp_text : StringResources.cp_ma_change_cp_visibility_text);
            // AppCompatResources resolves the drawable with the icon view's context, so the result
            // follows that view's theme.
            iconDrawable = AppCompatResources.getDrawable(this.iconView.getContext(),
                    safeUnboxIsExpanded ? DrawableIds.olx_ic_warning_thick_red : CandidateProfileIcons.ic_lock);
            Resources resources;
            int titleRes;
            if (safeUnboxIsExpanded) {
                resources = this.titleView.getResources();
                titleRes = StringResources.cp_ma_fillup_cp_title;
            } else {
                resources = this.titleView.getResources();
                titleRes = StringResources.cp_ma_change_cp_visibility_title;
            }
            titleText = resources.getString(titleRes);
        } else {
            // These nulls are never applied, because the 0x5 check below guards the setters with
            // the same mask.
            subtitleText = null;
            titleText = null;
            iconDrawable = null;
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {
            // view callbacks
            this.actionButton.setOnClickListener(this.onActionClickListener);
        }
        // Example: after setIsExpanded(true) the mask is 0x1. This block then sets the warning
        // icon and the fill-up title and subtitle, while the action listener attached earlier
        // stays in place.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
            BindingAdapters.setText(this.subtitleView, subtitleText);
            BindingAdapters.setText(this.titleView, titleText);
        }
    }

}
