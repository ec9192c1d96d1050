/*
 * Abstract data-binding holder for a job list item. It keeps the MaterialCardView, its title
 * TextView, and a nullable title value applied through an abstract setter. Static inflate methods
 * inflate the item_job layout through ViewDataBinding.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class JobItemBinding extends ViewDataBinding {
    
    @NonNull
    public final MaterialCardView card;
    
    @NonNull
    public final TextView titleView;
    
    /**
     * Writing title directly skips setTitle, so whatever a subclass does in that setter to refresh
     * the view is bypassed.
     */
    @Nullable
    public String title;
    
    public JobItemBinding(final Object _bindingComponent, final View _root, 
                          final int _localFieldCount, final MaterialCardView card, 
                          final TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleView = titleView;
    }
    
    public abstract void setTitle(@Nullable final String title);
    
    @NonNull
    public static JobItemBinding inflate(@NonNull final LayoutInflater inflater, 
                                         @NonNull final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    
    @NonNull
    public static JobItemBinding inflate(@NonNull final LayoutInflater inflater, 
                                         @Nullable final ViewGroup root, 
                                         final boolean attachToRoot, 
                                         @Nullable final Object bindingComponent) {
        // The cast throws ClassCastException unless the binding created for item_job extends
        // JobItemBinding.
        return (JobItemBinding)ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.item_job, root, attachToRoot, bindingComponent);
    }
}
