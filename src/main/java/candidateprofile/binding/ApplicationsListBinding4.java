/*
 * Abstract data binding for the applications list screen layout. It holds the app bar, three
 * included card bindings (empty, offers and hint), the coordinator and constraint containers, and
 * the two view model variables that a concrete subclass binds. Callers get an instance through
 * inflate, which inflates the fragment_applications_list layout through ViewDataBinding and casts
 * the result. They then pass in view models through the two abstract setters.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

public abstract class ApplicationsListBinding4 extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    /**
     * Each included card has its own binding. The subclass passes invalidation, the lifecycle
     * owner and the view models on to them.
     */
    public final EmptyStateBinding cardEmpty;
    public final ApplicationsListBinding2 cardMyOffers;
    public final CandidateProfileBinding2 cardHint;
    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout constraintLayout;
    /**
     * Meant to be set through the subclass setters, which also mark the binding dirty. Assigning
     * the field directly schedules no rebind.
     */
    public CandidateProfileViewModel candidateProfileViewModel;
    public ApplicationsListViewModel applicationsListViewModel;

    /**
     * The view arguments come from the subclass's mapped bindings array. _localFieldCount is the
     * number of observable slots the subclass uses, which is five in ApplicationsListBindingImpl.
     */
    public ApplicationsListBinding4(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, EmptyStateBinding cardEmpty, ApplicationsListBinding2 cardMyOffers, CandidateProfileBinding2 cardHint, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cardEmpty = cardEmpty;
        this.cardMyOffers = cardMyOffers;
        this.cardHint = cardHint;
        this.coordinatorLayout = coordinatorLayout;
        this.constraintLayout = constraintLayout;
    }

    public static ApplicationsListBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the call's result is not used; no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates by layout id, so the returned object is whatever binding ViewDataBinding maps to
     * fragment_applications_list, cast to this type.
     */
    public static ApplicationsListBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ApplicationsListBinding4) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_applications_list, root, attachToRoot, component);
    }

    /**
     * Implementations store the model, set a dirty bit and request a rebind. The profile model and
     * the list model set different bits.
     */
    public abstract void setCandidateProfileViewModel(CandidateProfileViewModel viewModel);

    public abstract void setApplicationsListViewModel(ApplicationsListViewModel viewModel);
}
