/*
 * Declares the view holders of a working-hours type item (a card and its label) with one bindable
 * string whose setter concrete subclasses implement. inflate and inflateInternal build it from the
 * item_working_hours_type layout through ViewDataBinding.inflateInternal.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class WorkingHoursTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView labelView;
    @Bindable
    public String mWorkingHoursType;

    public WorkingHoursTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.labelView = labelView;
    }

    @NonNull
    public static WorkingHoursTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but unused; null is what reaches inflateInternal.
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static WorkingHoursTypeItemBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding built for this layout is not a
        // WorkingHoursTypeItemBinding.
        return (WorkingHoursTypeItemBinding) ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.item_working_hours_type, root, attachToRoot, component);
    }

    public abstract void setWorkingHoursType(@Nullable String workingHoursType);
}
