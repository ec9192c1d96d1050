/*
 * Data-binding base for the review row: it holds the row's views plus the review item and locale
 * variables, and inflates the view_review layout through ViewDataBinding. Subclasses implement
 * setItem and setLocale, and setVariable routes the generic variable ids onto them.
 */
package ratings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.rating.Layouts;
import app.rating.PropertyIds;

import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem;

import java.util.Locale;

/**
 * The review row's binding base (view_review), which RatingItemBinding extends under this name: its
 * views, its two variables (the review and the locale of its date) and the row's inflation.
 */
public abstract class LayoutIds extends ViewDataBinding {

    public RatingDashboardItem.Review item;
    public Locale locale;
    public final TextView badgeView;
    public final Barrier barrier;
    public final TextView buyerNameView;
    public final ImageView profileImage;
    public final TextView commentView;
    public final TextView dateView;
    public final TextView tagView;

    public LayoutIds(Object bindingComponent, View root, int localFieldCount, TextView badgeView, Barrier barrier,
            TextView buyerNameView, ImageView profileImage, TextView commentView, TextView dateView, TextView tagView) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.barrier = barrier;
        this.buyerNameView = buyerNameView;
        this.profileImage = profileImage;
        this.commentView = commentView;
        this.dateView = dateView;
        this.tagView = tagView;
    }

    public static LayoutIds inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component, so the row is inflated without a custom binding
        // component.
        return (LayoutIds) ViewDataBinding.inflateInternal(inflater, Layouts.view_review, root, attachToRoot, null);
    }

    public abstract void setItem(RatingDashboardItem.Review item);

    public abstract void setLocale(Locale locale);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the item and locale ids; any other id returns false, telling the
        // caller the variable is not part of this layout. A value of the wrong type fails the cast
        // with a ClassCastException.
        if (variableId == PropertyIds.item) {
            setItem((RatingDashboardItem.Review) variable);
        } else if (variableId == PropertyIds.locale) {
            setLocale((Locale) variable);
        } else {
            return false;
        }
        return true;
    }
}
