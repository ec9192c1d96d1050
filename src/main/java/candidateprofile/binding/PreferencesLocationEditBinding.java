/*
 * Gives typed access to the views of the location preferences edit screen: a constraint root,
 * option and suggestion chips, a chip group inside a container, a hint, an icon, and next and done
 * buttons. It carries a PreferencesViewModel and two no-argument callbacks for save and back, each
 * set through an abstract setter left to a subclass. Instances come from the static inflate
 * methods, which inflate the fragment_preferences_location_edit layout through the data binding
 * runtime.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import kotlin.jvm.functions.Function0;

public abstract class PreferencesLocationEditBinding extends androidx.databinding.ViewDataBinding {
    
    /**
     * Backing fields for the three variables; they are public, so assigning one directly skips the
     * subclass setter.
     */
    public Function0 mSaveClickListener;
    
    public Function0 mBackClickListener;
    
    public PreferencesViewModel mModel;
    
    public final ConstraintLayout constraintRoot;
    
    public final Chip firstOptionChip;
    
    public final Chip secondOptionChip;
    
    public final TextView hintTextView;
    
    public final Chip cityChip;
    
    public final Chip districtChip;
    
    public final Chip radiusChip;
    
    public final Chip areaChip;
    
    public final LinearLayout chipContainerLayout;
    
    public final ChipGroup chipGroup;
    
    public final Button nextButton;
    
    public final Button doneButton;
    
    public final Chip firstSuggestionChip;
    
    public final Chip secondSuggestionChip;
    
    public final Chip thirdSuggestionChip;
    
    public final ImageView locationIcon;
    
    /**
     * Parameter order is unrelated to field order: it starts with nextButton and locationIcon and
     * ends with hintTextView and the two option chips, so callers must pass views in exactly this
     * order.
     */
    public PreferencesLocationEditBinding(Object component, View view, int localFieldCount,
            Button nextButton, ImageView locationIcon, ConstraintLayout constraintRoot,
            Chip cityChip, Chip districtChip, Chip radiusChip, Chip areaChip,
            LinearLayout chipContainerLayout, ChipGroup chipGroup, Button doneButton,
            Chip firstSuggestionChip, Chip secondSuggestionChip, Chip thirdSuggestionChip,
            TextView hintTextView, Chip firstOptionChip, Chip secondOptionChip) {
        super(component, view, localFieldCount);
        this.nextButton = nextButton;
        this.locationIcon = locationIcon;
        this.constraintRoot = constraintRoot;
        this.cityChip = cityChip;
        this.districtChip = districtChip;
        this.radiusChip = radiusChip;
        this.areaChip = areaChip;
        this.chipContainerLayout = chipContainerLayout;
        this.chipGroup = chipGroup;
        this.doneButton = doneButton;
        this.firstSuggestionChip = firstSuggestionChip;
        this.secondSuggestionChip = secondSuggestionChip;
        this.thirdSuggestionChip = thirdSuggestionChip;
        this.hintTextView = hintTextView;
        this.firstOptionChip = firstOptionChip;
        this.secondOptionChip = secondOptionChip;
    }
    
    public abstract void setSaveClickListener(Function0 listener);
    public abstract void setBackClickListener(Function0 listener);
    public abstract void setModel(PreferencesViewModel model);
    
    /**
     * Hands a null binding component to the four-argument overload.
     */
    public static PreferencesLocationEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return PreferencesLocationEditBinding.inflate(inflater, root, attachToRoot, null);
    }
    
    public static PreferencesLocationEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // Inflates the layout into root, attaching it only if attachToRoot is true, and casts the
        // binding the runtime creates for it.
        return (PreferencesLocationEditBinding)androidx.databinding.ViewDataBinding.<PreferencesLocationEditBinding>inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.fragment_preferences_location_edit, root, attachToRoot, dataBindingComponent);
    }
}
