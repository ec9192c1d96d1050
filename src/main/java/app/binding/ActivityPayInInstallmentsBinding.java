/*
 * Declares the data-binding holder for the activity_pay_in_installments layout: fifteen view
 * references plus four bindable variables, namely an installments view model, back and pay click
 * callbacks, and a CurrencyParameterState. The constructor fills the view fields once. A concrete
 * subclass writes the variables into the public m-prefixed fields through the abstract setters,
 * and the getters here only read those fields back. inflate passes the layout ID to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.ui.view.OlxRoundedCornerImageView;
import com.norravia.ui.widget.StepView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsViewModel;

public abstract class ActivityPayInInstallmentsBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final Spinner installmentsSpinner;
    @NonNull
    public final TextView installmentsLabel;
    @NonNull
    public final OlxRoundedCornerImageView logoImage;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final Button payButton;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final StepView stepView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView totalValueText;
    @NonNull
    public final Toolbar toolbar;
    public PayInInstallmentsViewModel mInstallmentsViewModel;
    public Function0<Unit> mOnBackClick;
    public Function0<Unit> mOnPayClick;
    /**
     * The field is named mViewModel but is exposed as the parameters controller through
     * getParametersController and setParametersController, so those accessor names, not the field
     * name, form the API.
     */
    public CurrencyParameterState mViewModel;

    /**
     * The view arguments come in a different order from the field declarations. Each is assigned
     * by name, so callers must follow the parameter order, not the field order.
     */
    public ActivityPayInInstallmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ConstraintLayout root, @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull TextView amountText, @NonNull Spinner installmentsSpinner,
        @NonNull TextView installmentsLabel, @NonNull TextView totalText,
        @NonNull TextView feeText, @NonNull TextView totalValueText,
        @NonNull OlxRoundedCornerImageView logoImage, @NonNull Button payButton,
        @NonNull StepView stepView, @NonNull TextView noteText, @NonNull TextView infoText,
        @NonNull Toolbar toolbar) {
        // _localFieldCount tells the base class how many observable fields it tracks for change
        // notifications.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.feeText = feeText;
        this.infoText = infoText;
        this.installmentsSpinner = installmentsSpinner;
        this.installmentsLabel = installmentsLabel;
        this.logoImage = logoImage;
        this.noteText = noteText;
        this.payButton = payButton;
        this.root = root;
        this.stepView = stepView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.totalText = totalText;
        this.totalValueText = totalValueText;
        this.toolbar = toolbar;
    }

    /**
     * The subclass must store the value in mInstallmentsViewModel, because
     * getInstallmentsViewModel reads that field.
     */
    public abstract void setInstallmentsViewModel(
            @Nullable PayInInstallmentsViewModel installmentsViewModel);

    @Nullable
    public PayInInstallmentsViewModel getInstallmentsViewModel() {
        return mInstallmentsViewModel;
    }

    @Nullable
    public Function0<Unit> getOnBackClick() {
        return mOnBackClick;
    }

    @Nullable
    public Function0<Unit> getOnPayClick() {
        return mOnPayClick;
    }

    @Nullable
    public CurrencyParameterState getParametersController() {
        return mViewModel;
    }

    public abstract void setOnBackClick(@Nullable Function0<Unit> onBackClick);

    public abstract void setOnPayClick(@Nullable Function0<Unit> onPayClick);

    public abstract void setParametersController(@Nullable CurrencyParameterState viewModel);

    @NonNull
    public static ActivityPayInInstallmentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayInInstallmentsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root is always created detached: the parent is null and attachToRoot is false, so
        // the caller must add the returned root to a window or parent itself.
        return ViewDataBinding.<ActivityPayInInstallmentsBinding>inflateInternal(inflater, R.layout.activity_pay_in_installments, null, false, component);
    }
}
