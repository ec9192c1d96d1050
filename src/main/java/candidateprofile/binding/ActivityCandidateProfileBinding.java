/*
 * Declares the view binding for the candidate profile screen: an app bar with a toolbar, tabs and
 * a ViewPager2 pager inside a ConstraintLayout, plus a nullable CandidateProfileViewModel slot.
 * Callers create it with one of the static inflate methods, which go through
 * ViewDataBinding.inflateInternal with the activity_candidateprofile layout id. The concrete
 * subclass that inflateInternal returns supplies setViewModel. getViewModel reads back whatever
 * that subclass stored in mViewModel.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

public abstract class ActivityCandidateProfileBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled only by a subclass's setViewModel and read by getViewModel; it stays null until a
     * view model is set.
     */
    @Nullable
    public CandidateProfileViewModel mViewModel;

    public ActivityCandidateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ConstraintLayout container, ViewPager2 pager, TabLayout tabs, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCandidateProfileBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public abstract void setViewModel(@Nullable CandidateProfileViewModel value);

    @Nullable
    public CandidateProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCandidateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        return (ActivityCandidateProfileBinding)ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.activity_candidateprofile, null, false, obj);
    }
}
