/*
 * Abstract data-binding base for the reject-transaction dialog layout, holding its views as final
 * fields and exposing abstract setters for the view model, the UI-state flow and the confirm and
 * dismiss callbacks. A concrete subclass implements those setters. The static inflate methods
 * create instances of it through the data-binding framework from the dialog layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norravia.ui.view.OlxIndefiniteProgressBar;

import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionViewModel;

import app.res.LayoutIds;

public abstract class RejectTransactionBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final Button cancelButton;

    public final EditText reasonInput;

    public final TextView titleText;

    public final View divider;

    public final OlxIndefiniteProgressBar progressBar;

    public final NumberPicker reasonPicker;

    public final TextView errorText;

    public RejectTransactionViewModel viewModel;

    public kotlinx.coroutines.flow.StateFlow uiState;

    public Function0 onConfirmClick;

    public Function0 onDismissClick;

    /**
     * The views are passed in by the concrete subclass after it maps the inflated layout.
     * localFieldCount tells the base class how many observable fields it tracks.
     */
    public RejectTransactionBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, Button cancelButton, EditText reasonInput, TextView titleText, View divider, OlxIndefiniteProgressBar progressBar, NumberPicker reasonPicker, TextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.reasonInput = reasonInput;
        this.titleText = titleText;
        this.divider = divider;
        this.progressBar = progressBar;
        this.reasonPicker = reasonPicker;
        this.errorText = errorText;
    }

    public static RejectTransactionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and passed as
        // the component.
        return inflate(inflater, root, attachToRoot, (Object) DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the reject dialog layout and casts the binding the framework creates for it.
     * attachToRoot and root behave as in LayoutInflater.
     */
    public static RejectTransactionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RejectTransactionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_lanvomex_reject, root, attachToRoot, component);
    }

    /**
     * Takes a flow of Booleans; the concrete subclass decides which views react to its value.
     */
    public abstract void setUiState(kotlinx.coroutines.flow.StateFlow<Boolean> uiState);

    public abstract void setOnConfirm(Function0<kotlin.Unit> onConfirm);

    public abstract void setOnDismiss(Function0<kotlin.Unit> onDismiss);

    public abstract void setViewModel(RejectTransactionViewModel viewModel);
}
