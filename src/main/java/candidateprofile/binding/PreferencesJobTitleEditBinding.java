/*
 * Describes the layout for editing job title preferences. It holds title, hint and error texts,
 * save and add buttons, an icon, a chips container, a suggestions list and the root layout. It
 * carries a nullable PreferencesViewModel and three nullable callbacks that take no arguments, all
 * set through abstract setters. Static inflate methods inflate the job title edit layout.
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

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

public abstract class PreferencesJobTitleEditBinding extends ViewDataBinding {
    public final TextView titleText;

    public final Button saveButton;

    public final ImageView icon;

    public final ConstraintLayout rootLayout;

    public final LinearLayout chipsContainer;

    public final RecyclerView suggestionsList;

    public final Button addButton;

    public final TextView hintText;

    public final TextView errorText;

    @Nullable
    public PreferencesViewModel viewModel;

    /**
     * Kotlin Function0 returning Unit, invoked with no arguments. It is null when unset, as are
     * the other two callbacks.
     */
    @Nullable
    public kotlin.jvm.functions.Function0<? extends kotlin.Unit> onSaveClick;

    @Nullable
    public kotlin.jvm.functions.Function0<? extends kotlin.Unit> onCancelClick;

    @Nullable
    public kotlin.jvm.functions.Function0<? extends kotlin.Unit> onDeleteClick;

    /**
     * Stores each view reference unchanged. The superclass receives the binding component, the
     * root and the number of observable slots.
     */
    public PreferencesJobTitleEditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, Button saveButton, ImageView icon, ConstraintLayout rootLayout, LinearLayout chipsContainer, RecyclerView suggestionsList, Button addButton, TextView hintText, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.chipsContainer = chipsContainer;
        this.suggestionsList = suggestionsList;
        this.addButton = addButton;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);

    public abstract void setOnSaveClick(@Nullable kotlin.jvm.functions.Function0<? extends kotlin.Unit> onSaveClick);

    public abstract void setOnCancelClick(@Nullable kotlin.jvm.functions.Function0<? extends kotlin.Unit> onCancelClick);

    public abstract void setOnAddClick(@Nullable kotlin.jvm.functions.Function0<? extends kotlin.Unit> onDeleteClick);

    /**
     * Delegates to the four-argument overload with a null component.
     */
    @NonNull
    public static PreferencesJobTitleEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates the job title edit layout and returns its binding, cast to this
     * type. With attachToRoot false, the view comes back detached, and root only supplies layout
     * parameters.
     */
    @NonNull
    public static PreferencesJobTitleEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        return (PreferencesJobTitleEditBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.fragment_preferences_job_title_edit,
                root,
                attachToRoot,
                component
        );
    }

}
