/*
 * Declares the icon, title, subtitle and date views of an education list row, along with the item,
 * click action and current flag bound to them. Subclasses implement the three setters. The inflate
 * overloads build the binding from LayoutIds.item_education.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import profile.ProfilePageFragment;

import kotlin.jvm.functions.Function0;

public abstract class ItemEducationBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    /**
     * The row's data object; nothing in this class writes it, so it stays null until subclass code
     * assigns it.
     */
    public ProfilePageFragment.EducationItem mItem;

    public Function0 mOnClick;

    /**
     * A boxed Boolean, so besides true and false it may also be null, which it is until assigned.
     */
    public Boolean mIsCurrent;

    public ItemEducationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView iconView,
                                TextView titleView,
                                TextView subtitleView,
                                TextView dateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
    }

    public abstract void setItem(ProfilePageFragment.EducationItem item);
    public abstract void setOnClick(Function0 onClick);
    public abstract void setIsCurrent(Boolean isCurrent);

    public static ItemEducationBinding inflate(final LayoutInflater inflater,
                                               final ViewGroup root, final boolean attachToRoot) {
        // Convenience overload that delegates with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ItemEducationBinding inflate(final LayoutInflater inflater,
                                               final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        // When attachToRoot is false the inflated row is not added to root, but root still
        // provides its layout params.
        return (ItemEducationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_education,
                root, attachToRoot, bindingComponent);
    }

}
