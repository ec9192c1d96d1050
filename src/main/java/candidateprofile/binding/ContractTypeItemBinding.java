/*
 * Holds a contract-type item's MaterialCardView and name view plus a String contractType variable,
 * whose abstract setter a subclass implements. The static inflate methods build it from
 * LayoutIds.item_contract_type.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;

public abstract class ContractTypeItemBinding extends ViewDataBinding  {

    public String contractType;
    public final com.google.android.material.card.MaterialCardView card;
    public final TextView nameView;

    public ContractTypeItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.card.MaterialCardView card
        , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.nameView = nameView;
    }

    public static ContractTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates into root but attaches only when attachToRoot is true; with false, root serves only
     * for layout parameters, as with LayoutInflater.
     */
    public static ContractTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ContractTypeItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_contract_type, root, attachToRoot, bindingComponent);
    }

    public abstract void setContractType(String contractType);
}
