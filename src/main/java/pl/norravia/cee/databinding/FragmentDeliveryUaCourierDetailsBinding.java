/*
 * Connects the courier address layout to its fields and fills them from the saved shipping data.
 * The constructor finds each view by id once. setShippingData stores the data and requests a
 * rebind, and the data binding framework then runs executeBindings, which copies the values into
 * the text fields.
 */
package pl.norravia.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;
import com.google.android.material.textfield.TextInputLayout;
import com.norravia.common.data.openapi.Ad;

import pl.velvolin.features.lanvomex.domain.model.UserModel;

/**
 * Data binding of the courier address form (layout fragment_delivery_ua_courier_details): street and
 * house (required), apartment and comment, Continue; the saved address [shippingData] fills them.
 */
public class FragmentDeliveryUaCourierDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout street;
    @NonNull
    public final EditText streetValue;
    @NonNull
    public final TextInputLayout house;
    @NonNull
    public final EditText houseValue;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final Button submitButton;

    /**
     * Read only by getAd: setting it requests no rebind, and executeBindings does not read it.
     */
    private Ad mAd;
    private UserModel.ShippingData mShippingData;

    public FragmentDeliveryUaCourierDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // The zero means no local observable fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        street = root.findViewById(R.id.courier_street);
        streetValue = root.findViewById(R.id.courier_street_value);
        house = root.findViewById(R.id.courier_house);
        houseValue = root.findViewById(R.id.courier_house_value);
        nameInput = root.findViewById(R.id.courier_name_input);
        phoneInput = root.findViewById(R.id.courier_phone_input);
        submitButton = root.findViewById(R.id.courier_submit);
    }

    @NonNull
    public static FragmentDeliveryUaCourierDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates through the default binding component; when attachToParent is true, the root is
        // added to parent.
        return ViewDataBinding.<FragmentDeliveryUaCourierDetailsBinding>inflateInternal(inflater, R.layout.fragment_delivery_ua_courier_details, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable public Ad getAd() { return mAd; }
    public void setAd(@Nullable Ad ad) { mAd = ad; }

    @Nullable public UserModel.ShippingData getShippingData() { return mShippingData; }
    /**
     * The value is stored before requestRebind, so the scheduled executeBindings reads the new
     * data; after a null, a rebind leaves the fields as they are.
     */
    public void setShippingData(@Nullable UserModel.ShippingData shippingData) { mShippingData = shippingData; requestRebind(); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false means no variable is accepted by id, so callers must use the typed
        // setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Invalidating only requests a rebind, since the binding keeps no dirty flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports nothing pending even right after requestRebind, because no dirty state is
        // tracked.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written while no shipping data is set, so text the user has typed stays in
        // place.
        if (mShippingData != null) {
            streetValue.setText(mShippingData.getStreetAddressName());
            houseValue.setText(mShippingData.getHouseNumber());
            nameInput.setText(mShippingData.getApartmentNumber());
        }
    }
}
