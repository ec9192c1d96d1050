package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fixeads.olxportugal.R;
import com.norravia.common.parameter.CurrencyParameterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter;

/** Binds the sold ad's title and price and routes the three buttons to their listeners. */
public class ActivityPendingTransactionBindingImpl extends ActivityPendingTransactionBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pendingTransactionClose, 0);
        sViewsWithIds.put(R.id.pendingTransactionTitle, 1);
        sViewsWithIds.put(R.id.pendingTransactionAdTitle, 2);
        sViewsWithIds.put(R.id.pendingTransactionPrice, 3);
        sViewsWithIds.put(R.id.pendingTransactionMessage, 4);
        sViewsWithIds.put(R.id.pendingTransactionDetails, 5);
        sViewsWithIds.put(R.id.pendingTransactionHelp, 6);
    }

    // Dirty bits: 0x1 transaction, 0x2 cancel, 0x4 submit, 0x8 pay, 0x10 parameters.
    private long mDirtyFlags = 0x1fL;

    public ActivityPendingTransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityPendingTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageButton) bindings[0],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.Button) bindings[5],
                (android.widget.Button) bindings[6]);
        setRootTag(root);
        closeButton.setOnClickListener(v -> invoke(mOnCancelListener));
        helpButton.setOnClickListener(v -> invoke(mOnSubmitListener));
        detailsButton.setOnClickListener(v -> invoke(mOnPayListener));
        invalidateAll();
    }

    private static void invoke(Function0<Unit> listener) {
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public void setTransaction(Transaction transaction) {
        mTransaction = transaction;
        markDirty(0x1L);
    }

    @Override
    public void setOnCancelListener(Function0<Unit> listener) {
        mOnCancelListener = listener;
        markDirty(0x2L);
    }

    @Override
    public void setOnSubmitListener(Function0<Unit> listener) {
        mOnSubmitListener = listener;
        markDirty(0x4L);
    }

    @Override
    public void setOnPayListener(Function0<Unit> listener) {
        mOnPayListener = listener;
        markDirty(0x8L);
    }

    @Override
    public void setParameters(CurrencyParameterState parameters) {
        mParameters = parameters;
        markDirty(0x10L);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The price depends on both the transaction and the market's currency.
        if ((dirtyFlags & 0x11L) != 0) {
            Transaction transaction = mTransaction;
            adTitleText.setText(transaction != null ? transaction.getAd().getTitle() : null);
            priceText.setText(transaction != null
                    ? LanvoMexFormatter.formatPrice(transaction.getCost().getPrice().getAmount(), mParameters)
                    : null);
        }
    }
}
