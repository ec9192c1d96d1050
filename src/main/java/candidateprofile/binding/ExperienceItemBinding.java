/*
 * Abstract binding for one experience list item layout. It has an icon and text views for title,
 * company, dates, location and description, plus variables for the experience data, an ongoing
 * flag, an edit callback and a locale. Callers inflate item_experience through inflate and set the
 * variables through the abstract setters that a subclass implements.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import profile.ProfilePageFragment;

public abstract class ExperienceItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView titleView;
    public final TextView companyView;
    public final TextView datesView;
    public final TextView locationView;
    public final TextView descriptionView;
    /**
     * Boxed, so it stays null until setCurrent assigns it, and isCurrent returns it unchanged,
     * null included.
     */
    public Boolean current;

    public ProfilePageFragment.ExperienceData experienceItem;

    /**
     * A no-argument Kotlin function; the layout's binding decides when it is invoked.
     */
    public Function0 onEditClick;

    public Locale locale;

    public ExperienceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView titleView, TextView companyView, TextView datesView, TextView locationView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.companyView = companyView;
        this.datesView = datesView;
        this.locationView = locationView;
        this.descriptionView = descriptionView;
    }


    public static ExperienceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the call's result is not used; no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates item_experience and casts the mapped binding to this type; the three-argument
     * overload passes a null component.
     */
    public static ExperienceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ExperienceItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_experience, root, attachToRoot, component);
    }

    public Boolean isCurrent() {
        return current;
    }

    public abstract void setCurrent(Boolean current);


    public abstract void setExperienceItem(ProfilePageFragment.ExperienceData experienceItem);


    public abstract void setOnEditClick(Function0 onEditClick);

    public abstract void setLocale(Locale locale);
}
