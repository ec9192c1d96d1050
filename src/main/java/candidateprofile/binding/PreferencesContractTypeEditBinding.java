/*
 * Abstract binding for the contract-type edit screen. It keeps the layout's views, among them five
 * chips in a chip group, save and next buttons, a close icon and title and subtitle texts. It also
 * keeps five variables (title, contractTypes, the cancel and save callbacks and a
 * PreferencesViewModel) that subclasses assign through the abstract setters. The static inflate
 * overloads inflate fragment_preferences_contract_type_edit and cast the result to this type.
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
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PreferencesContractTypeEditBinding extends ViewDataBinding {

    public String title;


    /**
     * A raw List, so the element type is not checked at compile time; whoever sets it and whoever
     * reads it must agree on that type.
     */
    public List contractTypes;


    /**
     * No-argument Function0 callbacks, null until assigned.
     */
    public Function0 onCancelClick;


    public Function0 onSaveClick;


    public PreferencesViewModel viewModel;


    @NotNull
    public final Button saveButton;


    @NotNull
    public final ImageView closeIcon;


    @NotNull
    public final ChipGroup chipGroup;


    @NotNull
    public final ConstraintLayout rootLayout;


    /**
     * The five chips are fixed fields; nothing here ties their number to the length of
     * contractTypes.
     */
    @NotNull
    public final Chip chipOne;


    @NotNull
    public final Chip chipTwo;


    @NotNull
    public final Chip chipThree;


    @NotNull
    public final LinearLayout container;


    @NotNull
    public final Button nextButton;


    @NotNull
    public final Chip chipFour;


    @NotNull
    public final TextView titleText;


    @NotNull
    public final Chip chipFive;


    @NotNull
    public final TextView subtitleText;

    public abstract void setOnCancelClick(
             @Nullable
            Function0 onCancelClick
    );

    public abstract void setOnSaveClick(
             @Nullable
            Function0 onSaveClick
    );

    public abstract void setContractTypes(
             @Nullable
            List contractTypes
    );

    public abstract void setTitle(
             @Nullable
            String title
    );

    public abstract void setViewModel(
             @Nullable
            PreferencesViewModel viewModel
    );


    /**
     * fieldCount goes to ViewDataBinding unchanged, and the thirteen views are stored as passed.
     * Callers must keep this exact order, because several parameters share a type and a swap would
     * still compile.
     */
    public PreferencesContractTypeEditBinding(
            @NotNull Object component,
            @NotNull View root,
            int fieldCount,
            @NotNull Button saveButton,
            @NotNull ImageView closeIcon,
            @NotNull ChipGroup chipGroup,
            @NotNull ConstraintLayout rootLayout,
            @NotNull Chip chipOne,
            @NotNull Chip chipTwo,
            @NotNull Chip chipThree,
            @NotNull LinearLayout container,
            @NotNull Button nextButton,
            @NotNull Chip chipFour,
            @NotNull TextView titleText,
            @NotNull Chip chipFive,
            @NotNull TextView subtitleText
    ) {
        super(component, root, fieldCount);
        this.saveButton = saveButton;
        this.closeIcon = closeIcon;
        this.chipGroup = chipGroup;
        this.rootLayout = rootLayout;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.container = container;
        this.nextButton = nextButton;
        this.chipFour = chipFour;
        this.titleText = titleText;
        this.chipFive = chipFive;
        this.subtitleText = subtitleText;
    }

    @NotNull
    public static PreferencesContractTypeEditBinding inflate(
            @NotNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Fetches the default component without using it and delegates with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, (Object) null);
    }
    @NotNull


    public static PreferencesContractTypeEditBinding inflate(
            @NotNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent,
            @Nullable
            Object component
    ) {
        // Inflates through ViewDataBinding.inflateInternal; the cast throws ClassCastException if
        // the layout produces a binding of another type.
        PreferencesContractTypeEditBinding binding = (PreferencesContractTypeEditBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.fragment_preferences_contract_type_edit,
                parent,
                attachToParent,
                component);
        return binding;
    }
}
