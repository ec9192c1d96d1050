/*
 * Declares the views of the driving licence edit screen: thirteen category chips in a chip group,
 * a content layout, back and next buttons, an icon, and title and hint texts. It also declares the
 * variables the layout binds: the profile view model, a licence number, a raw list of categories
 * and three click actions. Each variable has an abstract setter that a subclass implements. The
 * inflate overloads create the binding from LayoutIds.fragment_profile_driving_licence_edit; the
 * three-argument overload supplies the library's default component.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Carries only the view fields and stored variables; all binding logic belongs to a subclass.
 */
public abstract class FragmentDrivingLicenceEditBinding extends ViewDataBinding {

    public final Button backButton;

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    /**
     * The thirteen chips are separate fields rather than a collection, so code that handles every
     * category must name each chip.
     */
    public final Chip categoryChip1;

    public final Chip categoryChip2;

    public final Chip categoryChip3;

    public final Chip categoryChip4;

    public final Chip categoryChip5;

    public final Chip categoryChip6;

    public final Chip categoryChip7;

    public final Chip categoryChip8;

    public final Chip categoryChip9;

    public final Chip categoryChip10;

    public final Chip categoryChip11;

    public final Chip categoryChip12;

    public final Chip categoryChip13;

    public final ChipGroup categoryChipGroup;

    public final LinearLayout contentLayout;

    public final Button nextButton;

    public final TextView titleView;

    public final TextView hintView;

    /**
     * Null until subclass code assigns it; nothing in this class reads or writes it.
     */
    public CandidateProfileViewModel mViewModel;

    /**
     * Raw String and List fields. The list's element type is unchecked, so code reading
     * mCategories must cast each element.
     */
    public String mLicenceNumber;

    public List mCategories;

    /**
     * Kotlin no-argument functions for the back, save and delete clicks; each stays null until
     * assigned.
     */
    public Function0 mOnBackClick;
    public Function0 mOnSaveClick;
    public Function0 mOnDeleteClick;

    /**
     * The twenty-one view arguments are assigned by position to final fields of the same name.
     * Fourteen of them are Chip or ChipGroup, so swapping two chip arguments compiles but binds
     * the wrong chip.
     */
    public FragmentDrivingLicenceEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             Button backButton,
                                             ImageView iconView,
                                             ConstraintLayout rootLayout,
                                             Chip categoryChip1,
                                             Chip categoryChip2,
                                             Chip categoryChip3,
                                             Chip categoryChip4,
                                             Chip categoryChip5,
                                             Chip categoryChip6,
                                             Chip categoryChip7,
                                             Chip categoryChip8,
                                             Chip categoryChip9,
                                             Chip categoryChip10,
                                             Chip categoryChip11,
                                             Chip categoryChip12,
                                             Chip categoryChip13,
                                             ChipGroup categoryChipGroup,
                                             LinearLayout contentLayout,
                                             Button nextButton,
                                             TextView titleView,
                                             TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.categoryChip1 = categoryChip1;
        this.categoryChip2 = categoryChip2;
        this.categoryChip3 = categoryChip3;
        this.categoryChip4 = categoryChip4;
        this.categoryChip5 = categoryChip5;
        this.categoryChip6 = categoryChip6;
        this.categoryChip7 = categoryChip7;
        this.categoryChip8 = categoryChip8;
        this.categoryChip9 = categoryChip9;
        this.categoryChip10 = categoryChip10;
        this.categoryChip11 = categoryChip11;
        this.categoryChip12 = categoryChip12;
        this.categoryChip13 = categoryChip13;
        this.categoryChipGroup = categoryChipGroup;
        this.contentLayout = contentLayout;
        this.nextButton = nextButton;
        this.titleView = titleView;
        this.hintView = hintView;
    }

    /**
     * The variable setters take raw types. The action setters declare Function0<Unit>, while the
     * fields above hold raw Function0.
     */
    public abstract void setViewModel(CandidateProfileViewModel viewModel);
    public abstract void setLicenceNumber(String licenceNumber);
    public abstract void setCategories(List categories);

    public abstract void setOnBackClick(Function0<Unit> onBackClick);
    public abstract void setOnSaveClick(Function0<Unit> onSaveClick);
    public abstract void setOnDeleteClick(Function0<Unit> onDeleteClick);

    public static FragmentDrivingLicenceEditBinding inflate(final LayoutInflater inflater,
                                                            final ViewGroup root, final boolean attachToRoot) {
        // Passes the default binding component on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDrivingLicenceEditBinding inflate(final LayoutInflater inflater,
                                                            final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        // LayoutInflater adds the inflated layout to root only when attachToRoot is true;
        // otherwise root only supplies layout params.
        return (FragmentDrivingLicenceEditBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_profile_driving_licence_edit,
                root, attachToRoot, bindingComponent);
    }

}
