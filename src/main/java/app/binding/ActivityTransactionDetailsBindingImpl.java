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

import com.fixeads.olxportugal.R;

import app.loading.LoadingWithCircleBinding;
import kotlin.jvm.functions.Function1;
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsViewModel;

/**
 * The transaction details' binding: looks its views up by id. The screen fills and shows them
 * itself from the view model's flows, so the two variables are only held here.
 */
public class ActivityTransactionDetailsBindingImpl extends ActivityTransactionDetailsBinding {

    public ActivityTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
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
        setRootTag(root);
    }

    @Override
    public void setViewModel(TransactionDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
