/*
 * Binds a salary preference form to a preferences view model. The ui state supplies the amount,
 * currency, period and type shown in the input and spinners, and the preferences LiveData decides
 * whether the currency and salary-type controls are visible. Setters and LiveData callbacks only
 * set dirty bits and request a rebind. executeBindings clears the bits and recomputes each group
 * of values only when its bits are set. Three click listeners send button and icon clicks to the
 * stored save and remove functions, which are read at click time.
 */
package candidateprofile.binding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryCurrency;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryPeriodType;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryType;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType;
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import adapters.BindingAdapters;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import model.PreferencesUiState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class SalaryPreferencesBinding2 extends SalaryPreferencesBinding implements ClickCallback.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no binding expressions get slots 10 to 16 of the 17-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.titleTextView, 10);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.experienceHintLabel, 11);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.salaryLabel, 12);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.salaryLayout, 13);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.spinnersSalaryLayout, 14);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.salaryPeriodTypeLayout, 15);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.linearLayout, 16);
    }

    public final android.view.View.OnClickListener cardClickListener;
    public final android.view.View.OnClickListener periodClickListener;
    public final android.view.View.OnClickListener salaryClickListener;
    /**
     * Bit 0x1 marks the ui state LiveData (field 0), 0x2 the preferences LiveData (field 1), 0x4
     * the save action, 0x8 the remove action, 0x10 the view model and 0x20 a full rebind.
     */
    public long dirtyFlags = -1L;

    public SalaryPreferencesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public SalaryPreferencesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the ui state and preferences LiveData. The remaining
        // arguments are views taken from fixed slots of the bindings array.
        super(bindingComponent, root, 2, (android.widget.Button) bindings[8], (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[11], (android.widget.LinearLayout) bindings[16], (com.norravia.ui.view.OlxTextInputLayout) bindings[6], (com.google.android.material.textfield.TextInputEditText) bindings[2], (android.widget.TextView) bindings[12], (com.norravia.ui.view.OlxTextInputLayout) bindings[13], (com.norravia.ui.view.OlxTextInputLayout) bindings[15], (com.norravia.ui.view.OlxTextInputLayout) bindings[3], (android.widget.Button) bindings[9], (android.widget.Spinner) bindings[7], (android.widget.Spinner) bindings[5], (android.widget.Spinner) bindings[4], (android.widget.LinearLayout) bindings[14], (android.widget.TextView) bindings[10]);
        this.saveButton.setTag(null);
        this.closeIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.currencyLayout.setTag(null);
        this.salaryInput.setTag(null);
        this.minSalaryLayout.setTag(null);
        this.removeButton.setTag(null);
        this.currencySpinner.setTag(null);
        this.periodSpinner.setTag(null);
        this.typeSpinner.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new ClickCallback(this, 1);
        // onClick switches on the source ids given here: ids 1 and 2 run the save action and id 3
        // runs the remove action.
        this.salaryClickListener = new ClickCallback(this, 3);
        this.periodClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any partial bits with 0x20, which every mask in executeBindings includes.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The onClose id is stored through setSaveAction and the onSave id through
        // setRemoveAction. Any other id returns false.
        if (BindingIds.onClose == variableId) {
            setSaveAction((Function0) variable);
        } else if (BindingIds.onSave == variableId) {
            setRemoveAction((Function0) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((PreferencesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSaveAction(Function0 onClose) {
        this.mSaveAction = onClose;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x4. The click callback reads mSaveAction
            // when clicked, so a new function takes effect without rebinding.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onClose);
        super.requestRebind();
    }

    @Override
    public void setRemoveAction(Function0 onSave) {
        this.mRemoveAction = onSave;
        synchronized(this) {
            // As with 0x4, bit 0x8 only records the change, because mRemoveAction is read at click
            // time.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.onSave);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PreferencesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in both the ui-state mask 0x31 and the preferences mask 0x32, so a new
            // view model re-registers and re-reads both LiveData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the ui state LiveData and id 1 the preferences LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onSalaryPeriodChanged((LiveData) object, fieldId);
            case 1 :
                return onSalaryTypeChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onSalaryTypeChanged(LiveData salaryType, int fieldId) {
        // Marks the preferences bit 0x2, but only for a whole-value change. Other field ids return
        // false.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSalaryPeriodChanged(LiveData salaryPeriod, int fieldId) {
        // Marks the ui-state bit 0x1, but only for a whole-value change.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PreferencesViewModel viewModel = this.mViewModel;
        // Starts as null because it is assigned only when a preferences value exists. The count
        // below treats null as 0.
        List salaryTypes = null;
        String currency;
        String amount;
        String salaryType;
        boolean multipleSalaryTypes;
        String period;
        boolean multipleCurrencies;

        // Mask 0x33 covers both LiveData bits, the view model and a full rebind. Changes to the
        // save and remove actions skip this whole block.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelUiState;
                if (viewModel != null) {
                    viewModelUiState = viewModel.getUiState();
                } else {
                    viewModelUiState = null;
                }
                // Observes the current view model's ui state as field 0, replacing the observer on
                // any previous LiveData.
                updateLiveDataRegistration(0, viewModelUiState);
                PreferencesUiState uiState;
                if (viewModelUiState != null) {
                    uiState = (PreferencesUiState) viewModelUiState.getValue();
                } else {
                    uiState = null;
                }
                PreferencesUiState.SalaryDetails salary;
                if (uiState != null) {
                    salary = uiState.getSalary();
                } else {
                    salary = null;
                }
                CandidateProfileSalaryPeriod salaryPeriod;
                String currencyCode;
                double salaryAmount;
                CandidateProfileSalaryType type;
                if (salary != null) {
                    salaryPeriod = salary.getPeriod();
                    currencyCode = salary.getCurrency();
                    salaryAmount = salary.getAmount();
                    type = salary.getType();
                } else {
                    // Without salary details the amount defaults to 0.0, so the input shows a
                    // formatted zero, and null codes are passed to the display-name helpers.
                    salaryAmount = 0.0;
                    type = null;
                    salaryPeriod = null;
                    currencyCode = null;
                }
                String periodValue = salaryPeriod != null ? salaryPeriod.getRawValue() : null;
                currency = SalaryCurrency.Companion.displayName(currencyCode);
                amount = AdapterFactory.INSTANCE.formatSalary(salaryAmount);
                String typeValue = type != null ? type.getRawValue() : null;
                // Period and type display names are built from the enums' raw values using the
                // root view's context.
                period = SalaryPeriodType.Companion.toDisplayName(getRoot().getContext(), periodValue);
                salaryType = SalaryType.Companion.toDisplayName(getRoot().getContext(), typeValue);
            } else {
                salaryType = null;
                period = null;
                currency = null;
                amount = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelPreferences;
                if (viewModel != null) {
                    viewModelPreferences = viewModel.getPreferences();
                } else {
                    viewModelPreferences = null;
                }
                updateLiveDataRegistration(1, viewModelPreferences);
                CandidateProfileWrapper.CandidatePreferences preferences;
                if (viewModelPreferences != null) {
                    preferences = (CandidateProfileWrapper.CandidatePreferences) viewModelPreferences.getValue();
                } else {
                    preferences = null;
                }
                List currencies;
                if (preferences != null) {
                    salaryTypes = preferences.getSalaryType();
                    currencies = preferences.getSalaryCurrency();
                } else {
                    currencies = null;
                }
                // For example, two salary types and one currency show the type spinner and
                // min-salary layout but hide the currency layout. An empty or missing list counts
                // as 0.
                int salaryTypeCount = salaryTypes != null ? salaryTypes.size() : 0;
                int currencyCount = currencies != null ? currencies.size() : 0;
                if (salaryTypeCount > 1) {
                    multipleSalaryTypes = true;
                } else {
                    multipleSalaryTypes = false;
                }
                multipleCurrencies = currencyCount > 1;
            } else {
                multipleCurrencies = false;
                multipleSalaryTypes = false;
            }
        } else {
            period = null;
            salaryType = null;
            currency = null;
            amount = null;
            multipleCurrencies = false;
            multipleSalaryTypes = false;
        }
        // click listeners are bound only on a full rebind
        if ((dirtyFlags & 0x20L) != 0) {
            // saveButton and closeIcon both lead to the save action (ids 2 and 1), and
            // removeButton leads to the remove action (id 3).
            this.saveButton.setOnClickListener(periodClickListener);
            this.closeIcon.setOnClickListener(cardClickListener);
            this.removeButton.setOnClickListener(salaryClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Visibility changes only for a preferences change, a new view model or a full rebind
            // (0x32).
            VisibilityBindingAdapters.setVisibility(this.currencyLayout, multipleCurrencies);
            VisibilityBindingAdapters.setVisibility(this.minSalaryLayout, multipleSalaryTypes);
            VisibilityBindingAdapters.setVisibility(this.typeSpinner, multipleSalaryTypes);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Spinners are selected by the display strings computed above, not by raw values.
            BindingAdapters.setText(this.salaryInput, amount);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.currencySpinner, currency);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.periodSpinner, period);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.typeSpinner, salaryType);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Ids 1 and 2 share the save action, and ids not listed fall through with no effect. A
        // null function makes the click do nothing.
        switch(sourceId) {
            case 1:
            case 2: {
                Function0 onClose = this.mSaveAction;
                if (onClose != null) {
                    onClose.invoke();
                }
                break;
            }
            case 3: {
                Function0 onSave = this.mRemoveAction;
                if (onSave != null) {
                    onSave.invoke();
                }
                break;
            }
        }
    }
}
