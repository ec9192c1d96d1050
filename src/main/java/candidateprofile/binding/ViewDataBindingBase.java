package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base binding for the dialog_applications_list_attach_cv layout. Views are final fields; the
 * variables change only through the abstract setters.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {

    public final TextView titleView;

    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    public Boolean showDetails;

    public final TextView subtitleView;

    public final TextView dateView;

    public final LinearLayout applicationsLayout;

    public final ImageView logoImage;

    public final RecyclerView applicationsList;

    public final TextView emptyStateView;

    public final TextView statusView;

    public final Button cancelButton;

    public final Button editButton;

    public final ImageView arrowImage;

    public final TextView dateLabelView;

    public Function0<Unit> onCancelClick;

    public final TextView cancellationView;

    public JobsApplication application;

    public final ConstraintLayout contentLayout;

    public final ImageView badgeImage;

    public final TextView badgeText;

    public final View divider;

    public final CoordinatorLayout coordinatorLayout;

    public final Button applyButton;

    public final TextView footerText;

    public final Button retryButton;

    public final TextView countText;

    public final TextView totalText;

    public ApplicationsListViewModel viewModel;

    public Function0<Unit> onEditClick;

    public Function0<Unit> onDeleteClick;

    public Function0<Unit> onRetryClick;

    public Function0<Unit> onViewClick;

    public Function0<Unit> onBackClick;

    /**
     * Callers must pass views in exactly this parameter order. Views of the same type would be
     * swapped without a compile error.
     */
    public ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, TextView dateView, LinearLayout applicationsLayout, ImageView logoImage, RecyclerView applicationsList, TextView emptyStateView, TextView statusView, Button cancelButton, Button editButton, ImageView arrowImage, TextView dateLabelView, TextView cancellationView, ConstraintLayout contentLayout, ImageView badgeImage, TextView badgeText, View divider, CoordinatorLayout coordinatorLayout, Button applyButton, TextView footerText, Button retryButton, TextView countText, TextView totalText) {

        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;

        this.subtitleView = subtitleView;

        this.dateView = dateView;

        this.applicationsLayout = applicationsLayout;

        this.logoImage = logoImage;

        this.applicationsList = applicationsList;

        this.emptyStateView = emptyStateView;

        this.statusView = statusView;

        this.cancelButton = cancelButton;

        this.editButton = editButton;

        this.arrowImage = arrowImage;

        this.dateLabelView = dateLabelView;

        this.cancellationView = cancellationView;

        this.contentLayout = contentLayout;

        this.badgeImage = badgeImage;

        this.badgeText = badgeText;

        this.divider = divider;

        this.coordinatorLayout = coordinatorLayout;

        this.applyButton = applyButton;

        this.footerText = footerText;

        this.retryButton = retryButton;

        this.countText = countText;

        this.totalText = totalText;

    }

    /**
     * Each setter is abstract; the concrete binding marks its own dirty bits and requests the
     * rebind.
     */
    public abstract void setShowDetails(Boolean showDetails);

    public abstract void setApplication(JobsApplication application);

    public abstract void setOnCancelClick(Function0<Unit> onCancelClick);

    public abstract void setOnEditClick(Function0<Unit> onEditClick);

    public abstract void setOnDeleteClick(Function0<Unit> onDeleteClick);

    public abstract void setOnRetryClick(Function0<Unit> onRetryClick);

    public abstract void setOnViewClick(Function0<Unit> onViewClick);

    public abstract void setOnBackClick(Function0<Unit> onBackClick);

    public abstract void setViewModel(ApplicationsListViewModel viewModel);

    public static ViewDataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but inflation goes on without one
        DataBindingUtil.getDefaultComponent();
        // The delegate receives a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ViewDataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast is checked only at run time. A layout bound to another class throws
        // ClassCastException here.
        return (ViewDataBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_applications_list_attach_cv, root, attachToRoot, component);
    }

}
