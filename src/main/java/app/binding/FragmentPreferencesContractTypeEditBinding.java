/*
 * Abstract data-binding base for a row with an icon, a title and a description. It carries two
 * nullable variables, a checked flag and acceptance info, and both setters are left for a concrete
 * subclass to implement.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;

public abstract class FragmentPreferencesContractTypeEditBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView descriptionText;
    /**
     * Boxed Boolean, so null (not set) stays distinct from false.
     */
    @Nullable
    public Boolean mChecked;

    /**
     * Nullable; binding code reading it has to handle its absence.
     */
    @Nullable
    public AcceptanceInfo mAcceptanceInfo;

    public FragmentPreferencesContractTypeEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView titleText
        , android.widget.TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
    /**
     * Abstract, so how a change leads to rebinding is up to the subclass.
     */
    public abstract void setChecked(@Nullable Boolean Checked);
    public abstract void setAcceptanceInfo(@Nullable pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo AcceptanceInfo);
}
