/*
 * Describes the profile visibility settings layout. It holds save and close buttons, title and
 * description texts, an icon, and a RadioGroup with public and private options inside an options
 * layout. It carries a nullable CandidateProfileViewModel, save and cancel callbacks that take no
 * arguments, and a callback that receives a CandidateProfileVisibility, and all four setters are
 * abstract. The static inflate methods inflate the visibility settings layout and cast it to this
 * type.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

public abstract class VisibilitySettingsBinding extends ViewDataBinding {
    public final Button saveButton;

    public final ImageView icon;

    public final ConstraintLayout rootLayout;

    public final RadioGroup visibilityGroup;

    public final LinearLayout optionsLayout;

    public final Button closeButton;

    public final TextView titleText;

    public final TextView descriptionText;

    public final AppCompatRadioButton publicOption;

    public final AppCompatRadioButton privateOption;

    @Nullable
    public CandidateProfileViewModel viewModel;

    /**
     * Kotlin Function0 returning Unit, invoked with no arguments. It is null when unset, and
     * onCancelClick follows the same rule.
     */
    @Nullable
    public kotlin.jvm.functions.Function0<? extends kotlin.Unit> onSaveClick;

    @Nullable
    public kotlin.jvm.functions.Function0<? extends kotlin.Unit> onCancelClick;

    /**
     * Receives the new visibility choice; null means no listener is set.
     */
    @Nullable
    public kotlin.jvm.functions.Function1<? super com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility, ? extends kotlin.Unit> onVisibilityChanged;

    /**
     * Stores each located view unchanged. The two radio buttons are kept as their own fields
     * alongside the RadioGroup.
     */
    public VisibilitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, ImageView icon, ConstraintLayout rootLayout, RadioGroup visibilityGroup, LinearLayout optionsLayout, Button closeButton, TextView titleText, TextView descriptionText, AppCompatRadioButton publicOption, AppCompatRadioButton privateOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.visibilityGroup = visibilityGroup;
        this.optionsLayout = optionsLayout;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.publicOption = publicOption;
        this.privateOption = privateOption;
    }

    public abstract void setViewModel(@Nullable CandidateProfileViewModel viewModel);

    public abstract void setOnSaveClick(@Nullable kotlin.jvm.functions.Function0<? extends kotlin.Unit> onSaveClick);

    public abstract void setOnCancelClick(@Nullable kotlin.jvm.functions.Function0<? extends kotlin.Unit> onCancelClick);

    public abstract void setOnVisibilityChanged(@Nullable kotlin.jvm.functions.Function1<? super com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility, ? extends kotlin.Unit> onVisibilityChanged);

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    @NonNull
    public static VisibilitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates into root only when attachToRoot is true. Otherwise root, if given, only supplies
     * layout parameters, and the returned binding holds a detached view.
     */
    @NonNull
    public static VisibilitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        return (VisibilitySettingsBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.fragment_visibility_settings,
                root,
                attachToRoot,
                component
        );
    }
}
