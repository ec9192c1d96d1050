/*
 * Holds the views of one applications-list item: a ConstraintLayout, an action button, an icon and
 * title and subtitle text views. It also has two variables, a boxed isExpanded flag and an
 * ApplicationsListViewModel, whose abstract setters a subclass implements.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ApplicationsListItemBinding extends ViewDataBinding  {

    /**
     * Boxed Boolean, so besides true and false it can also be null.
     */
    public Boolean isExpanded;
    public com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel viewModel;
    public final ConstraintLayout root;
    public final Button actionButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The View root goes to ViewDataBinding, while the ConstraintLayout root1 is stored in this
     * class's own root field; these are separate parameters even when callers pass the same view
     * for both.
     */
    public ApplicationsListItemBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout root1
        , Button actionButton
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setIsExpanded(Boolean isExpanded);
    public abstract void setViewModel(com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel viewModel);
}
