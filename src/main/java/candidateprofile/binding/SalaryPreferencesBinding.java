/*
 * Declares the view holders and bindable variables of the salary preferences editing screen and
 * inflates its layout. inflate and inflateInternal pass the fragment_preferences_salary_edit
 * layout to ViewDataBinding.inflateInternal, which builds the concrete binding whose constructor
 * stores these views. A save action, a remove action and a PreferencesViewModel are the layout's
 * variables; subclasses implement their setters, and getViewModel returns the stored model.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import kotlin.jvm.functions.Function0;

public abstract class SalaryPreferencesBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout salaryContainer;
    @NonNull
    public final OlxTextInputLayout minSalaryLayout;
    @NonNull
    public final TextInputEditText salaryInput;
    @NonNull
    public final TextView currencyLabel;
    @NonNull
    public final OlxTextInputLayout maxSalaryLayout;
    @NonNull
    public final OlxTextInputLayout periodLayout;
    @NonNull
    public final OlxTextInputLayout currencyLayout;
    @NonNull
    public final Button removeButton;
    @NonNull
    public final Spinner currencySpinner;
    @NonNull
    public final Spinner periodSpinner;
    @NonNull
    public final Spinner typeSpinner;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final TextView hintText;
    /**
     * Writing these fields directly runs no code. The abstract setters below are where a subclass
     * can mark the binding dirty and request a rebind.
     */
    @Bindable
    public Function0 mSaveAction;
    @Bindable
    public Function0 mRemoveAction;
    @Bindable
    public PreferencesViewModel mViewModel;

    /**
     * The constructor only passes the component, root and observed-field count on and stores each
     * view; it reads nothing from them.
     */
    public SalaryPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, ImageView closeIcon, ConstraintLayout rootLayout, TextView titleView, LinearLayout salaryContainer, OlxTextInputLayout minSalaryLayout, TextInputEditText salaryInput, TextView currencyLabel, OlxTextInputLayout maxSalaryLayout, OlxTextInputLayout periodLayout, OlxTextInputLayout currencyLayout, Button removeButton, Spinner currencySpinner, Spinner periodSpinner, Spinner typeSpinner, LinearLayout buttonsContainer, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.closeIcon = closeIcon;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.salaryContainer = salaryContainer;
        this.minSalaryLayout = minSalaryLayout;
        this.salaryInput = salaryInput;
        this.currencyLabel = currencyLabel;
        this.maxSalaryLayout = maxSalaryLayout;
        this.periodLayout = periodLayout;
        this.currencyLayout = currencyLayout;
        this.removeButton = removeButton;
        this.currencySpinner = currencySpinner;
        this.periodSpinner = periodSpinner;
        this.typeSpinner = typeSpinner;
        this.buttonsContainer = buttonsContainer;
        this.hintText = hintText;
    }

    @NonNull
    public static SalaryPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and discarded, and null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SalaryPreferencesBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding built for this layout is a
        // SalaryPreferencesBinding; otherwise it throws ClassCastException. With attachToRoot true
        // and a non-null root, the inflated layout is added to root; with a null root it is
        // returned unattached.
        return (SalaryPreferencesBinding) ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.fragment_preferences_salary_edit, root, attachToRoot, component);
    }

    public abstract void setSaveAction(@Nullable Function0 saveAction);

    public abstract void setRemoveAction(@Nullable Function0 removeAction);

    public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);

    /**
     * Returns null until a view model has been assigned.
     */
    @Nullable
    public PreferencesViewModel getViewModel() {
        return mViewModel;
    }
}
