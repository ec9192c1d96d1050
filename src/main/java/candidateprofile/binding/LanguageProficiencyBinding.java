/*
 * Binds a language edit form: two spinners for language and proficiency, a flag icon, a title
 * text, and save and delete buttons. It is driven by an action item that holds a language and a
 * proficiency, plus four callbacks. The item setter and three of the callback setters set a dirty
 * bit and request a rebind. executeBindings clears the bits under the lock, turns the item's raw
 * language and proficiency values into display names and selects them in the spinners. Clicks
 * reach onClick with the id of the listener that fired, and each id runs one callback read at
 * click time.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.Languages;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.LanguagesProficiency;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage;
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency;

import kotlin.jvm.functions.Function0;

import callback.ClickCallback;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.callback.VisibilityBindingAdapters;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;
import profile.ProfilePageFragment;

public class LanguageProficiencyBinding extends ProfileLanguageEditBinding implements ClickCallback.Listener {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    // Landroid/util/SparseIntArray;
    @androidx.annotation.Nullable
    public static final SparseIntArray viewIdMap;
    static {
        INCLUDES = null;
        viewIdMap = new SparseIntArray();
        // Six id-only views (title, two labels, two input layouts and a linear layout) fill slots
        // 7 to 12.
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.titleTextView, 7);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.languageLabel, 8);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.languageLayout, 9);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.proficiencyLabel, 10);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.proficiencyLayout, 11);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.linearLayout, 12);
    }
    // Landroid/view/View$OnClickListener;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener languageClickListener;
    // Landroid/view/View$OnClickListener;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener proficiencyClickListener;
    // Landroid/view/View$OnClickListener;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener removeClickListener;
    // Landroid/view/View$OnClickListener;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener saveClickListener;
    // J
    public long dirtyFlags = -1L;

    public LanguageProficiencyBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // 13 slots: slot 0 is the root layout, slots 1 to 6 are the bound views and slots 7 to 12
        // are the id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, INCLUDES, viewIdMap));
    }

    public LanguageProficiencyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local field is observed, so onFieldChange never reports a change.
        super(bindingComponent, root, 0, (Button) bindings[5], (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[8], (OlxTextInputLayout) bindings[9], (LinearLayout) bindings[12], (TextView) bindings[10], (OlxTextInputLayout) bindings[11], (Button) bindings[6], (Spinner) bindings[3], (Spinner) bindings[4], (TextView) bindings[7]);
        this.saveButton.setTag(null);
        this.flagIcon.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.deleteButton.setTag(null);
        this.levelSpinner.setTag(null);
        this.nameSpinner.setTag(null);
        setRootTag(root);
        // The ids map to onClick cases as follows: 1 runs onBackClick, 2 onCancelClick, 3
        // onSaveClick and 4 onDeleteClick.
        languageClickListener = new ClickCallback(this, 3);
        proficiencyClickListener = new ClickCallback(this, 1);
        removeClickListener = new ClickCallback(this, 4);
        saveClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 (0x40) is the full-rebind bit; the others are 0x2 item, 0x4 save, 0x8 cancel and
            // 0x10 back callback. Only 0x42 and 0x40 are tested, so a callback change schedules a
            // pass that updates no view.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfilePageFragment.ActionItem language = this.language;

        boolean languageJavaLangObjectNull = false;
        java.lang.String languageA = null;
        CandidateProfileProficiency languageB = null;
        java.lang.String languageBKey = null;
        CandidateProfileLanguage languageA1 = null;
        java.lang.String languageALanguagesValueOf = null;
        java.lang.String languageBKeyValueOf = null;

        // 0x42 means the item changed or a full rebind is pending.
        long dirtyFlagsLanguageJavaLangObjectNull = dirtyFlags & 0x42L;
        if (dirtyFlagsLanguageJavaLangObjectNull != 0) {
            // A null item leaves both raw values null, and those nulls are still passed to the
            // display-name lookups. The spinners are then set from whatever those lookups return.
            languageA1 = language != null ? language.getLanguage() : null;
            languageB = language != null ? language.getProficiency() : null;
            // read language != null
            languageJavaLangObjectNull = (language) != (null);
            // A non-null item whose language or proficiency is null leaves only that one raw value
            // null.
            if (languageA1 != null) {
                languageA = languageA1.getRawValue();
            }
            if (languageB != null) {
                languageBKey = languageB.getRawValue();
            }
            // labels shown for the selected language and proficiency
            languageALanguagesValueOf = Languages.getDisplayName(this.getRoot().getContext(), languageA);
            // Both names are resolved with the root view's context, so this runs only once the
            // binding has a root.
            languageBKeyValueOf = LanguagesProficiency.getDisplayName(this.getRoot().getContext(), languageBKey);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // By id, the save button runs onSaveClick (3), the flag icon onBackClick (1), the
            // title text onCancelClick (2) and the delete button onDeleteClick (4).
            this.saveButton.setOnClickListener(languageClickListener);
            this.flagIcon.setOnClickListener(proficiencyClickListener);
            this.titleText.setOnClickListener(saveClickListener);
            this.deleteButton.setOnClickListener(removeClickListener);
        }
        if (dirtyFlagsLanguageJavaLangObjectNull != 0) {
            // The title text's visibility is passed true only when an item is set.
            VisibilityBindingAdapters.setVisibility(this.titleText, languageJavaLangObjectNull);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.nameSpinner, languageALanguagesValueOf);
            CandidateProfileBindingsKt.setSpinnerSelectionByValue(this.levelSpinner, languageBKeyValueOf);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown sourceId matches no case, and a null callback makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // OnBackClick
                Function0 OnBackClick = onBackClick;
                // onBackClick != null
                boolean onBackClickJavaLangObjectNull = false;

                onBackClickJavaLangObjectNull = (OnBackClick) != (null);
                if (onBackClickJavaLangObjectNull) {
                    OnBackClick.invoke();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // OnCancelClick
                Function0 OnCancelClick = onCancelClick;
                // onCancelClick != null
                boolean onCancelClickJavaLangObjectNull = false;

                onCancelClickJavaLangObjectNull = (OnCancelClick) != (null);
                if (onCancelClickJavaLangObjectNull) {
                    OnCancelClick.invoke();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // OnSaveClick
                Function0 OnSaveClick = onSaveClick;
                // onSaveClick != null
                boolean onSaveClickJavaLangObjectNull = false;

                onSaveClickJavaLangObjectNull = (OnSaveClick) != (null);
                if (onSaveClickJavaLangObjectNull) {
                    OnSaveClick.invoke();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // onDeleteClick
                Function0 onDeleteClick = this.onDeleteClick;
                // onDeleteClick != null
                boolean onDeleteClickJavaLangObjectNull = false;

                onDeleteClickJavaLangObjectNull = (onDeleteClick) != (null);
                if (onDeleteClickJavaLangObjectNull) {
                    onDeleteClick.invoke();
                }
                break;
            }
        }
    }

    @Override
    public void setLanguage(@androidx.annotation.Nullable ProfilePageFragment.ActionItem Language) {
        this.language = Language;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.language);
        super.requestRebind();
    }

    @Override
    public void setOnSaveClick(@androidx.annotation.Nullable Function0 OnSaveClick) {
        this.onSaveClick = OnSaveClick;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onSaveClick);
        super.requestRebind();
    }

    @Override
    public void setOnCancelClick(@androidx.annotation.Nullable Function0 OnCancelClick) {
        this.onCancelClick = OnCancelClick;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.onCancelClick);
        super.requestRebind();
    }

    @Override
    public void setOnDeleteClick(@androidx.annotation.Nullable Function0 OnDeleteClick) {
        // No dirty bit or notification is set because no binding reads this field; onClick picks
        // up the new callback on the next click.
        this.onDeleteClick = OnDeleteClick;
    }

    @Override
    public void setOnBackClick(@androidx.annotation.Nullable Function0 OnBackClick) {
        this.onBackClick = OnBackClick;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.onBackClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable CandidateProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false. A known id casts the value before its setter runs, so a
        // value of the wrong type throws ClassCastException before any state changes.
        if (BindingIds.language == variableId) setLanguage((ProfilePageFragment.ActionItem) variable);
        else if (BindingIds.onSaveClick == variableId) setOnSaveClick((Function0) variable);
        else if (BindingIds.onCancelClick == variableId) setOnCancelClick((Function0) variable);
        else if (BindingIds.onDeleteClick == variableId) setOnDeleteClick((Function0) variable);
        else if (BindingIds.onBackClick == variableId) setOnBackClick((Function0) variable);
        else if (BindingIds.viewModel == variableId) setViewModel((CandidateProfileViewModel) variable);
        else return false;
        return true;
    }
}
