package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;

/**
 * Data binding of the compact acceptance-rate row (partial_delivery_acceptance_rate_compact),
 * included in the seller's accept summary and the acceptance-rate screen: the buyer's acceptance
 * info and whether the row is ticked.
 */
public abstract class LanvoMexAcceptanceBinding extends ViewDataBinding {

    public AcceptanceInfo acceptanceInfo;

    public Boolean checked;

    public LanvoMexAcceptanceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAcceptanceInfo(AcceptanceInfo acceptanceInfo);

    public abstract void setChecked(Boolean checked);
}
