/*
 * Abstract binding for the language edit screen. It keeps thirteen views, among them name and
 * level spinners, two text input layouts, a level label, an error text, save and delete buttons, a
 * flag icon and title and subtitle texts. It also keeps six variables that subclasses assign
 * through the abstract setters: four no-argument callbacks, the language being edited and a
 * CandidateProfileViewModel. The static inflate overloads inflate fragment_profile_language_edit
 * and cast the result to this type.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import profile.ProfilePageFragment;

public abstract class ProfileLanguageEditBinding extends ViewDataBinding {

    /**
     * The four callbacks take no arguments and stay null until assigned.
     */
    public Function0 onBackClick;


    public Function0 onDeleteClick;


    public Function0 onCancelClick;


    public Function0 onSaveClick;


    /**
     * Shares its type, ProfilePageFragment.ActionItem, with LanguageItemBinding.language.
     */
    public ProfilePageFragment.ActionItem language;


    public CandidateProfileViewModel viewModel;


    @NotNull
    public final Button saveButton;


    @NotNull
    public final ImageView flagIcon;


    @NotNull
    public final TextView titleText;


    @NotNull
    public final ConstraintLayout rootLayout;


    @NotNull
    public final TextView subtitleText;


    @NotNull
    public final OlxTextInputLayout nameInputLayout;


    @NotNull
    public final LinearLayout container;


    @NotNull
    public final TextView levelLabel;


    @NotNull
    public final OlxTextInputLayout levelInputLayout;


    @NotNull
    public final Button deleteButton;


    @NotNull
    public final Spinner levelSpinner;


    @NotNull
    public final Spinner nameSpinner;


    @NotNull
    public final TextView errorText;

    public abstract void setOnBackClick(
             @Nullable
            Function0 onBackClick
    );

    public abstract void setOnDeleteClick(
             @Nullable
            Function0 onDeleteClick
    );

    public abstract void setOnCancelClick(
             @Nullable
            Function0 onCancelClick
    );

    public abstract void setOnSaveClick(
             @Nullable
            Function0 onSaveClick
    );

    public abstract void setViewModel(
             @Nullable
            CandidateProfileViewModel viewModel
    );

    public abstract void setLanguage(
             @Nullable
            ProfilePageFragment.ActionItem language
    );


    /**
     * fieldCount goes to ViewDataBinding unchanged, and the views are stored in parameter order.
     * Callers must keep this exact order, because several parameters share a type and a swap would
     * still compile.
     */
    public ProfileLanguageEditBinding(
            @NotNull Object component,
            @NotNull View root,
            int fieldCount,
            @NotNull Button saveButton,
            @NotNull ImageView flagIcon,
            @NotNull TextView titleText,
            @NotNull ConstraintLayout rootLayout,
            @NotNull TextView subtitleText,
            @NotNull OlxTextInputLayout nameInputLayout,
            @NotNull LinearLayout container,
            @NotNull TextView levelLabel,
            @NotNull OlxTextInputLayout levelInputLayout,
            @NotNull Button deleteButton,
            @NotNull Spinner levelSpinner,
            @NotNull Spinner nameSpinner,
            @NotNull TextView errorText
    ) {
        super(component, root, fieldCount);
        this.saveButton = saveButton;
        this.flagIcon = flagIcon;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.nameInputLayout = nameInputLayout;
        this.container = container;
        this.levelLabel = levelLabel;
        this.levelInputLayout = levelInputLayout;
        this.deleteButton = deleteButton;
        this.levelSpinner = levelSpinner;
        this.nameSpinner = nameSpinner;
        this.errorText = errorText;
    }

    @NotNull
    public static ProfileLanguageEditBinding inflate(
            @NotNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The default component is fetched and discarded; delegation passes a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, (Object) null);
    }
    @NotNull


    public static ProfileLanguageEditBinding inflate(
            @NotNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent,
            @Nullable
            Object component
    ) {
        // The cast throws ClassCastException if inflateInternal returns a binding of another type.
        ProfileLanguageEditBinding binding = (ProfileLanguageEditBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.fragment_profile_language_edit,
                parent,
                attachToParent,
                component);
        return binding;
    }
}
