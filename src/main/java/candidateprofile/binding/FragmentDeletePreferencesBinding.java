/*
 * Declares the binding for the delete-preferences layout: title, message and cancel texts, a
 * delete button, a divider, a top view and the container. It also holds two nullable Kotlin
 * callbacks, one for delete and one for cancel. The static inflate methods create the concrete
 * binding from the fragment_preferences_delete_preferences layout, and the subclass implements the
 * two setters that store the callbacks.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public abstract class FragmentDeletePreferencesBinding extends ViewDataBinding {
    /**
     * Run by the implementation when the delete button is clicked; when the value is null the
     * click is ignored.
     */
    @Nullable
    public Function0 deleteClickListener;

    /**
     * Run by the implementation when the cancel text is clicked; when the value is null the click
     * is ignored.
     */
    @Nullable
    public Function0 cancelClickListener;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final View topView;

    /**
     * The subclass supplies these views from fixed bindings-array slots, so the parameter order
     * and the array indices have to change together.
     */
    public FragmentDeletePreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelText, TextView titleText, TextView messageText, ConstraintLayout container, View divider, Button deleteButton, View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.titleText = titleText;
        this.messageText = messageText;
        this.container = container;
        this.divider = divider;
        this.deleteButton = deleteButton;
        this.topView = topView;
    }

    @NonNull
    public static FragmentDeletePreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public abstract void setDeleteClickListener(@Nullable Function0 value);

    public abstract void setCancelClickListener(@Nullable Function0 value);

    @NonNull
    public static FragmentDeletePreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        return (FragmentDeletePreferencesBinding)ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.fragment_preferences_delete_preferences, root, attachToRoot, obj);
    }
}
