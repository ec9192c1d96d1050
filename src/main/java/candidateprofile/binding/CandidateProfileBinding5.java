/*
 * Abstract data-binding holder for a sort-and-filter panel. It keeps final references to the
 * panel's apply and reset buttons, labels, two radio groups and their radio buttons, plus nullable
 * slots for a view model and four callbacks. The constructor only forwards the binding component,
 * root view and observable-field count to ViewDataBinding, then stores each view. An instance
 * exists only through a subclass, which supplies the views. Nothing in this class reads the
 * callback slots or schedules a rebind.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class CandidateProfileBinding5 extends ViewDataBinding {
    
    @NonNull
    public final Button applyButton;
    
    @NonNull
    public final ImageView icon;
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final RadioGroup sortGroup;
    
    @NonNull
    public final TextView sortLabel;
    
    @NonNull
    public final AppCompatRadioButton sortNewestRadio;
    
    @NonNull
    public final AppCompatRadioButton sortOldestRadio;
    
    @NonNull
    public final View divider;
    
    @NonNull
    public final LinearLayout filterLayout;
    
    @NonNull
    public final AppCompatRadioButton filterAllRadio;
    
    @NonNull
    public final AppCompatRadioButton filterRecentRadio;
    
    @NonNull
    public final AppCompatRadioButton filterWeekRadio;
    
    @NonNull
    public final AppCompatRadioButton filterMonthRadio;
    
    @NonNull
    public final RadioGroup filterGroup;
    
    @NonNull
    public final TextView filterLabel;
    
    @NonNull
    public final Button resetButton;
    
    @NonNull
    public final TextView statusLabel;
    
    @NonNull
    public final AppCompatRadioButton statusOpen;
    
    @NonNull
    public final AppCompatRadioButton statusClosed;
    
    /**
     * Public, nullable and mutable, like the callbacks below. This class defines no setters for
     * them, so assigning any of them neither notifies the binding nor requests a rebind.
     */
    @Nullable
    public CandidateProfileViewModel viewModel;
    
    /**
     * Raw Function1, so this declaration fixes no argument type for a filter selection and nothing
     * here checks what is passed to it.
     */
    @Nullable
    public Function1 onFilterSelected;
    
    @Nullable
    public Function1 onSortSelected;
    
    @Nullable
    public Function0<Unit> onApply;
    
    @Nullable
    public Function0<Unit> onReset;
    
    /**
     * Views must arrive in exactly this order. Many neighbours share a type (seven
     * AppCompatRadioButtons, four TextViews, two RadioGroups, two Buttons), so a swapped argument
     * still compiles but stores the wrong view in a field.
     */
    public CandidateProfileBinding5(final Object _bindingComponent, final View _root, 
                                    final int _localFieldCount, final Button applyButton, 
                                    final ImageView icon, final ConstraintLayout rootLayout, 
                                    final RadioGroup sortGroup, final TextView sortLabel, 
                                    final AppCompatRadioButton sortNewestRadio, 
                                    final AppCompatRadioButton sortOldestRadio, 
                                    final View divider, final LinearLayout filterLayout, 
                                    final AppCompatRadioButton filterAllRadio, 
                                    final AppCompatRadioButton filterRecentRadio, 
                                    final AppCompatRadioButton filterWeekRadio, 
                                    final AppCompatRadioButton filterMonthRadio, 
                                    final RadioGroup filterGroup, final TextView filterLabel, 
                                    final Button resetButton, final TextView statusLabel, 
                                    final AppCompatRadioButton statusOpen, 
                                    final AppCompatRadioButton statusClosed) {
        // _localFieldCount sizes the table of observed fields in which a subclass can register
        // change listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.sortGroup = sortGroup;
        this.sortLabel = sortLabel;
        this.sortNewestRadio = sortNewestRadio;
        this.sortOldestRadio = sortOldestRadio;
        this.divider = divider;
        this.filterLayout = filterLayout;
        this.filterAllRadio = filterAllRadio;
        this.filterRecentRadio = filterRecentRadio;
        this.filterWeekRadio = filterWeekRadio;
        this.filterMonthRadio = filterMonthRadio;
        this.filterGroup = filterGroup;
        this.filterLabel = filterLabel;
        this.resetButton = resetButton;
        this.statusLabel = statusLabel;
        this.statusOpen = statusOpen;
        this.statusClosed = statusClosed;
    }
}
