/*
 * Declares the binding for the editable "other skills" section: a title and subtitle, an
 * add-skills text, an edit button and an edit icon, a save button, and a RecyclerView inside a
 * LinearLayout. It holds three nullable Kotlin click callbacks and a nullable
 * CandidateProfileViewModel. The static inflate methods build the concrete binding from the
 * fragment_profile_other_skills_edit layout. The subclass implements the four setters and feeds
 * the skills list from the view model's profile.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;

public abstract class FragmentProfileOtherSkillsEditBinding extends ViewDataBinding {
    /**
     * Invoked by the implementation when the add-skills text is clicked.
     */
    @Nullable
    public Function0 onAddClick;

    /**
     * Invoked by the implementation when either the edit button or the edit icon is clicked.
     */
    @Nullable
    public Function0 onEditClick;

    /**
     * Invoked by the implementation when the save button is clicked.
     */
    @Nullable
    public Function0 onSaveClick;

    @NonNull
    public final TextView addSkillsText;

    @NonNull
    public final Button editButton;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout skillsContainer;

    /**
     * Set only through the subclass's setViewModel; the implementation reads its profile LiveData
     * to fill the skills list.
     */
    @Nullable
    public CandidateProfileViewModel viewModel;

    @NonNull
    public final RecyclerView skillsList;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The subclass fills these from bindings-array slots, title from slot 6 and subtitle from slot
     * 7. Keep the parameter order and the array indices in step.
     */
    public FragmentProfileOtherSkillsEditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addSkillsText, Button editButton, ImageView editIcon, ConstraintLayout container, LinearLayout skillsContainer, RecyclerView skillsList, Button saveButton, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addSkillsText = addSkillsText;
        this.editButton = editButton;
        this.editIcon = editIcon;
        this.container = container;
        this.skillsContainer = skillsContainer;
        this.skillsList = skillsList;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static FragmentProfileOtherSkillsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public abstract void setOnAddClick(@Nullable Function0 value);

    public abstract void setOnEditClick(@Nullable Function0 value);

    public abstract void setOnSaveClick(@Nullable Function0 value);

    public abstract void setViewModel(@Nullable CandidateProfileViewModel value);

    @NonNull
    public static FragmentProfileOtherSkillsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        // The layout id chooses the concrete class that inflateInternal returns, and the result is
        // cast to this abstract type.
        return (FragmentProfileOtherSkillsEditBinding)ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.fragment_profile_other_skills_edit, root, attachToRoot, obj);
    }
}
