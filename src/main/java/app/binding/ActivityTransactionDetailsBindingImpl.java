/*
 * Data binding for the transaction details screen. The parent type gets most views by id; this
 * class finds three text views itself and fills them from the view model. It observes the view
 * model's transaction and counterpart StateFlows as local fields 0 and 1. Any emission from either
 * marks the single dirty bit and schedules a rebind. The rebind re-reads both flows' current
 * values and sets the ad title, formatted total price and the other party's name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fixeads.olxportugal.R;

import app.loading.LoadingWithCircleBinding;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter;
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsViewModel;

/**
 * The transaction details' binding: looks its views up by id. The screen fills and shows most of
 * them itself from the view model's flows; the binding fills the item, its price and the other
 * party from the view model's transaction and counterpart (observed fields 0 and 1).
 */
public class ActivityTransactionDetailsBindingImpl extends ActivityTransactionDetailsBinding {

    public final TextView adTitleText;
    public final TextView adPriceText;
    public final TextView counterpartText;
    /**
     * One bit stands for everything: any change rebinds all three texts. It starts at 1 so the
     * first pass runs.
     */
    private long mDirtyFlags = 1L;

    public ActivityTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields, one slot for each observed flow. The included party section and
        // loading indicator are bound from their own roots.
        super(bindingComponent, root, 2,
                (Button) root.findViewById(R.id.acceptButton),
                (Button) root.findViewById(R.id.rejectButton),
                (TextView) root.findViewById(R.id.actionOutOfServiceTxt),
                (TextView) root.findViewById(R.id.priceText),
                (TextView) root.findViewById(R.id.statusText),
                (TextView) root.findViewById(R.id.trackingText),
                (ImageButton) root.findViewById(R.id.copyButton),
                (ImageButton) root.findViewById(R.id.shareButton),
                (ImageButton) root.findViewById(R.id.closeButton),
                (LinearLayout) root.findViewById(R.id.postboxContainer),
                (TextView) root.findViewById(R.id.deliveryFromPostboxInfoBtn),
                (LinearLayout) root.findViewById(R.id.sellerCardContainer),
                (LinearLayout) root.findViewById(R.id.cardContainer),
                (ImageView) root.findViewById(R.id.arrowIcon),
                (TextView) root.findViewById(R.id.noteText),
                (Button) root.findViewById(R.id.showCardBtn),
                (TextView) root.findViewById(R.id.displayCardError),
                (TextView) root.findViewById(R.id.howToChangeCardInfo),
                (TextView) root.findViewById(R.id.howToChangeCardBtn),
                (FrameLayout) root.findViewById(R.id.cardDropDownContainer),
                TransactionDetailsIncludeBinding.bind(root.findViewById(R.id.partySection)),
                LoadingWithCircleBinding.bind(root.findViewById(R.id.loadingIndicator)));
        // These three views are not passed to the parent type. A missing id leaves the field null,
        // and setText would then fail on rebind.
        adTitleText = root.findViewById(R.id.adTitleText);
        adPriceText = root.findViewById(R.id.adPriceText);
        counterpartText = root.findViewById(R.id.counterpartText);
        setRootTag(root);
    }

    @Override
    public void setViewModel(TransactionDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // A new view model can bring new flows, so everything is invalidated. executeBindings then
        // swaps the flow registrations.
        invalidateAll();
    }

    @Override
    public void setCallback(Function1 callback) {
        // The callback is only stored. None of this binding's texts depend on it, so no rebind is
        // requested.
        this.callback = callback;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Either flow's emission lands here. Returning true tells the base class that a rebind is
        // needed.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the flows are read. An emission arriving during the pass
            // marks the binding dirty again instead of being lost.
            mDirtyFlags = 0L;
        }
        TransactionDetailsViewModel vm = this.viewModel;
        StateFlow<Transaction> transactionFlow = vm != null ? vm.getTransactionState() : null;
        StateFlow<Transaction.Person> counterpartFlow = vm != null ? vm.getCounterpartUser() : null;
        // Registers each flow under its field id, replacing any earlier flow there. A null flow
        // only drops the old observation.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, transactionFlow);
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, counterpartFlow);
        Transaction transaction = transactionFlow != null ? transactionFlow.getValue() : null;
        Transaction.Person counterpart = counterpartFlow != null ? counterpartFlow.getValue() : null;
        TextViewBindingAdapter.setText(adTitleText, transaction != null ? transaction.getAd().getTitle() : null);
        // vm is non-null here, because transaction can only come from vm's flow.
        TextViewBindingAdapter.setText(adPriceText, transaction != null
                ? LanvoMexFormatter.formatPrice(transaction.getCost().getTotal().getAmount(), vm.getParametersController()) : null);
        // A full name wins; otherwise the first and last names are joined with a space, a missing
        // one counting as empty. For example, first "Ana" and no last name give "Ana ", trimmed to
        // "Ana". Neither name gives " ", trimmed to an empty text. A null counterpart gives null.
        String name = counterpart == null ? null : counterpart.getFullName() != null ? counterpart.getFullName()
                : (counterpart.getFirstName() == null ? "" : counterpart.getFirstName()) + " " + (counterpart.getLastName() == null ? "" : counterpart.getLastName());
        TextViewBindingAdapter.setText(counterpartText, name == null ? null : name.trim());
    }
}
