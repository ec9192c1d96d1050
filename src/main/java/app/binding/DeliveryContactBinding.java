/*
 * Declares the abstract data binding for the delivery contact form layout. It keeps final
 * references to a fragment container, two buttons, header, subheader and info texts, four text
 * inputs and three of their wrapping layouts. It also has two variable slots, one for a view model
 * and one for a cancel action. Both setters are abstract, so how the variables reach the views is
 * left to a concrete subclass. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * the contact form layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import resources.ResourceLayouts;

import com.norravia.ui.view.OlxTextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;

import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptViewModel;

public abstract class DeliveryContactBinding extends ViewDataBinding {
    /**
     * Nothing in this class writes this slot, so its value depends on how a subclass implements
     * setViewModel.
     */
    public TransactionAcceptViewModel mViewModel;

    /**
     * Raw Kotlin no-argument function type, so invoke returns Object; the setter takes the same
     * raw type.
     */
    public Function0 mCancelAction;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final OlxTextInputLayout firstInputLayout;
    @NonNull
    public final OlxTextInputEditText firstInput;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subheaderText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final OlxTextInputLayout secondInputLayout;

    @NonNull
    public final OlxTextInputEditText secondInput;

    @NonNull
    public final OlxTextInputEditText thirdInput;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final OlxTextInputLayout lastInputLayout;

    @NonNull
    public final OlxTextInputEditText lastInput;

    public abstract void setCancelAction(@Nullable Function0 value);

    public abstract void setViewModel(@Nullable TransactionAcceptViewModel viewModel);

    /**
     * obj is the binding component and i is the observable field count, both handed to
     * ViewDataBinding. The views are assigned in argument order, so reordering the arguments would
     * silently swap views of the same type.
     */
    public DeliveryContactBinding(Object obj, View view, int i, FragmentContainerView fragmentContainerView, Button button, OlxTextInputLayout olxTextInputLayout, OlxTextInputEditText olxTextInputEditText, TextView textView, TextView textView2, TextView textView3, OlxTextInputLayout olxTextInputLayout2, OlxTextInputEditText olxTextInputEditText2, OlxTextInputEditText olxTextInputEditText3, Button button2, OlxTextInputLayout olxTextInputLayout3, OlxTextInputEditText olxTextInputEditText4) {
        super(obj, view, i);
        fragmentContainer = fragmentContainerView;
        actionButton = button;
        firstInputLayout = olxTextInputLayout;
        firstInput = olxTextInputEditText;
        headerText = textView;
        subheaderText = textView2;
        infoText = textView3;
        secondInputLayout = olxTextInputLayout2;
        secondInput = olxTextInputEditText2;
        thirdInput = olxTextInputEditText3;
        secondaryButton = button2;
        lastInputLayout = olxTextInputLayout3;
        lastInput = olxTextInputEditText4;
    }

    @NonNull
    public static DeliveryContactBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component object.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @NonNull
    public static DeliveryContactBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast holds only if the binding created for this layout id extends
        // DeliveryContactBinding; z decides whether the inflated view is attached to viewGroup.
        return (DeliveryContactBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceLayouts.fragment_delivery_transaction_contact, viewGroup, z, obj);
    }
}
