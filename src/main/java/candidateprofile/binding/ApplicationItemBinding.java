/*
 * Gives typed access to the views of the item_application layout and to two nested card bindings,
 * and declares what an application row binds: a JobsApplication, a Locale and six one-argument
 * click callbacks. Each of those has an abstract setter for a subclass to implement and a plain
 * getter that reads the matching m-prefixed field. The static inflate methods build an instance by
 * inflating the layout through the data binding runtime, so callers obtain one from inflate rather
 * than from the constructor.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public abstract class ApplicationItemBinding extends androidx.databinding.ViewDataBinding {
    
    public final MaterialCardView cardView;
    
    public final TextView titleTextView;
    
    public final TextView companyTextView;
    
    public final TextView locationTextView;
    
    public final TextView dateTextView;
    
    public final TextView statusTextView;

    public final TextView priceTextView;

    public final TextView salaryTextView;

    public final TextView categoryTextView;

    public final TextView deadlineTextView;

    public final TextView descriptionTextView;

    /**
     * Nested bindings for the two included partial cards; they are handed in already built and
     * stored as given.
     */
    public final PartialJobsApplicationDetailsEditCardBinding applicationDetailsEditCard;

    public final PartialJobsApplicationStatusCardBinding applicationStatusCard;

    /**
     * Backing fields for the bound values. They are public, so writing one directly bypasses the
     * matching abstract setter and any rebinding its implementation performs, while the getters
     * below still return the new value.
     */
    public JobsApplication mApplication;
    
    public Locale mLocale;
    
    public Function1 mOnViewClickListener;
    
    public Function1 mOnStatusClickListener;
    
    public Function1 mOnApplyClickListener;

    public Function1 mOnDeleteClickListener;

    public Function1 mOnEditClickListener;

    public Function1 mOnCardClickListener;
    
    /**
     * Parameter order differs from field order: cardView comes after descriptionTextView and just
     * before the two nested card bindings, so a caller must follow this list rather than the field
     * declarations.
     */
    public ApplicationItemBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView titleTextView, TextView companyTextView,
                                    TextView locationTextView, TextView dateTextView, TextView statusTextView,
                                    TextView priceTextView, TextView salaryTextView, TextView categoryTextView,
                                    TextView deadlineTextView, TextView descriptionTextView,
                                    MaterialCardView cardView, PartialJobsApplicationDetailsEditCardBinding applicationDetailsEditCard,
                                    PartialJobsApplicationStatusCardBinding applicationStatusCard) {
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = titleTextView;
        this.companyTextView = companyTextView;
        this.locationTextView = locationTextView;
        this.dateTextView = dateTextView;
        this.statusTextView = statusTextView;
        this.priceTextView = priceTextView;
        this.salaryTextView = salaryTextView;
        this.categoryTextView = categoryTextView;
        this.deadlineTextView = deadlineTextView;
        this.descriptionTextView = descriptionTextView;
        this.cardView = cardView;
        this.applicationDetailsEditCard = applicationDetailsEditCard;
        this.applicationStatusCard = applicationStatusCard;
    }
    
    /**
     * Implemented by a subclass; the getters below read only the m-prefixed fields, so they
     * reflect a value once the implementation has stored it there.
     */
    public abstract void setApplication(JobsApplication application);
    public abstract void setLocale(Locale locale);
    
    public abstract void setOnViewClickListener(Function1 listener);
    public abstract void setOnStatusClickListener(Function1 listener);
    public abstract void setOnApplyClickListener(Function1 listener);
    public abstract void setOnDeleteClickListener(Function1 listener);
    public abstract void setOnEditClickListener(Function1 listener);
    public abstract void setOnCardClickListener(Function1 listener);

    public JobsApplication getApplication() { return mApplication; }
    public Locale getLocale() { return mLocale; }
    public Function1 getOnViewClickListener() { return mOnViewClickListener; }
    public Function1 getOnStatusClickListener() { return mOnStatusClickListener; }
    public Function1 getOnApplyClickListener() { return mOnApplyClickListener; }
    public Function1 getOnDeleteClickListener() { return mOnDeleteClickListener; }
    public Function1 getOnEditClickListener() { return mOnEditClickListener; }
    public Function1 getOnCardClickListener() { return mOnCardClickListener; }
    
    /**
     * Convenience overload that hands a null binding component to the four-argument form.
     */
    public static ApplicationItemBinding inflate(android.view.LayoutInflater inflater,
                                                 android.view.ViewGroup root,
                                                 boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return ApplicationItemBinding.inflate(inflater, root, attachToRoot, null);
    }
    
    public static ApplicationItemBinding inflate(android.view.LayoutInflater inflater,
                                                 android.view.ViewGroup root,
                                                 boolean attachToRoot,
                                                 Object bindingComponent) {
        // inflateInternal inflates the item_application layout into root, attaching it only when
        // attachToRoot is true, and returns the binding created for it, which is cast to this
        // type.
        return (ApplicationItemBinding) androidx.databinding.ViewDataBinding.<ApplicationItemBinding>inflateInternal(
            inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.item_application, root, attachToRoot, bindingComponent);
    }
}
