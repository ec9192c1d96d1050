/*
 * Declares the bindings for the LayoutIds.dialog_applications_list_cancel layout. It keeps final
 * references to two image views, two buttons, a ConstraintLayout and two text views. It also has
 * public slots for two Function0 click callbacks and an ApplicationsListViewModel. Instances come
 * from the static inflate methods, which inflate the layout without attaching it to a parent. The
 * abstract setters for the callbacks and view model are implemented by a subclass.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;

public abstract class ApplicationsListCancelBinding extends ViewDataBinding  {

    public final ImageView imageView;
    public final Button cancelButton;
    public final Button confirmButton;
    public final ImageView iconView;
    public final ConstraintLayout layout;
    public final TextView titleView;
    public final TextView messageView;
    public kotlin.jvm.functions.Function0 onCancelClick;
    public kotlin.jvm.functions.Function0 onConfirmClick;
    public com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel viewModel;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores each view
     * as given; the view fields are final, so they stay fixed for the life of the binding.
     */
    public ApplicationsListCancelBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , Button cancelButton
        , Button confirmButton
        , ImageView iconView
        , ConstraintLayout layout
        , TextView titleView
        , TextView messageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.iconView = iconView;
        this.layout = layout;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public static ApplicationsListCancelBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Uses a null parent and attachToRoot false, so the returned root belongs to no ViewGroup and
     * the caller must add it; the cast requires the layout to produce a binding of this type.
     */
    public static ApplicationsListCancelBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ApplicationsListCancelBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_applications_list_cancel, null, false, bindingComponent);
    }

    /**
     * These setters are left to the concrete subclass; writing the public fields directly skips
     * whatever the setters do.
     */
    public abstract void setOnCancelClick(kotlin.jvm.functions.Function0 onCancelClick);
    public abstract void setOnConfirmClick(kotlin.jvm.functions.Function0 onConfirmClick);
    public abstract void setViewModel(com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel viewModel);
}
