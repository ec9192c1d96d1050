/*
 * Concrete binding for the rating card layout, extending RatingCardBinding. Each of five setters
 * marks a dirty bit, and executeBindings refreshes only what those bits touch. Bit 0x1 is
 * primaryAction, 0x2 secondaryAction, 0x4 rating, 0x8 ratingAvailable, 0x10 ratingVisible and 0x20
 * a full rebind. The title depends on rating and ratingAvailable, the icon and its tint on rating
 * alone, and the action button's visibility on ratingVisible. Two ClickHandler listeners route
 * clicks on the card layout to the primary action and clicks on the action button to the secondary
 * action, reading the callbacks at click time.
 */
package ratings.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.rating.BR;
import app.rating.Ids;

import app.callback.VisibilityBindingAdapters;
import callback.ClickHandler;

import com.norravia.velrafen.ratings.Rating;
import com.norravia.velrafen.ratings.RatingLevel;
import com.norravia.velrafen.ratings.RatingTextFormatter;

import kotlin.jvm.functions.Function0;

public class RatingSummaryBindingImpl extends RatingCardBinding implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The info icon is located by id into slot 5. mapBindings fills slots 0 to 4 from the
        // layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.imgInfoBoxIcon, 5);
    }
    // views
    public final LinearLayout rootLayout;
    // listeners
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;
    // runtime invalidation token
    public long dirtyFlags = -1L;

    public RatingSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots. Slot 0 is the root LinearLayout, and the rest go to the superclass
        // constructor in its parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public RatingSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.avatarView.setTag(null);
        this.cardLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone satisfies every mask in executeBindings (0x2c, 0x24, 0x30 and 0x20),
                // so the first pass applies everything.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts five ids; any other id returns false.
        if (BR.primaryAction == variableId) {
            setPrimaryAction((Function0) variable);
        } else if (BR.secondaryAction == variableId) {
            setSecondaryAction((Function0) variable);
        } else if (BR.rating == variableId) {
            setRating((Rating) variable);
        } else if (BR.ratingAvailable == variableId) {
            setRatingAvailable((Boolean) variable);
        } else if (BR.ratingVisible == variableId) {
            setRatingVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPrimaryAction(Function0 primaryAction) {
        this.mPrimaryAction = primaryAction;
        synchronized(this) {
            // 0x1 and 0x2 trigger a rebind pass but no view update, since onClick reads the
            // callback fields.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.primaryAction);
        super.requestRebind();
    }

    public void setSecondaryAction(Function0 secondaryAction) {
        this.mSecondaryAction = secondaryAction;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondaryAction);
        super.requestRebind();
    }

    public void setRating(Rating rating) {
        this.mRating = rating;
        synchronized(this) {
            // 0x4 feeds both the title mask 0x2c and the icon mask 0x24.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    public void setRatingAvailable(Boolean ratingAvailable) {
        this.mRatingAvailable = ratingAvailable;
        synchronized(this) {
            // 0x8 reaches only the title, where ratingAvailable is passed to buildRatingTitle.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.ratingAvailable);
        super.requestRebind();
    }

    public void setRatingVisible(Boolean ratingVisible) {
        this.mRatingVisible = ratingVisible;
        synchronized(this) {
            // 0x10 reaches only the action button's visibility, through the 0x30 mask.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.ratingVisible);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                // A null callback makes the click a no-op.
                Function0 primaryAction = this.mPrimaryAction;
                if (primaryAction != null) {
                    primaryAction.invoke();
                }
                break;
            }
            case 2: {
                Function0 secondaryAction = this.mSecondaryAction;
                if (secondaryAction != null) {
                    secondaryAction.invoke();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock, so a setter that races
            // with this pass schedules another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        Rating rating = this.mRating;
        Boolean ratingAvailable = this.mRatingAvailable;
        Boolean ratingVisible = this.mRatingVisible;
        // 0x2c covers rating, ratingAvailable and a full rebind.
        long ratingTextDirty = 0x2cL & dirtyFlags;
        RatingLevel ratingLevel = null;
        Drawable icon = null;
        SpannableString ratingText = null;
        boolean ratingVisibleValue = false;
        int iconBackgroundColor;
        if (ratingTextDirty != 0L) {
            // If only ratingAvailable changed, the icon branch is skipped. The later 0x24 check
            // also fails, so the icon and tint are left as they were.
            if ((dirtyFlags & 0x24L) != 0L) {
                if (rating != null) {
                    ratingLevel = rating.getLevel();
                }
                int colorRes;
                int iconRes;
                // A null rating or a null level leaves both resource ids at 0 before the lookups.
                if (ratingLevel != null) {
                    colorRes = ratingLevel.getIconBackgroundColorRes();
                    iconRes = ratingLevel.getIconRes();
                } else {
                    iconRes = 0;
                    colorRes = 0;
                }
                iconBackgroundColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
                icon = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
            } else {
                iconBackgroundColor = 0;
            }
            // A null ratingAvailable unboxes to false.
            boolean ratingAvailableValue = ViewDataBinding.safeUnbox(ratingAvailable);
            ratingText = RatingTextFormatter.buildRatingTitle(getRoot().getContext(), rating, ratingAvailableValue);
        } else {
            icon = null;
            iconBackgroundColor = 0;
        }
        long ratingVisibleDirty = 0x30L & dirtyFlags;
        if (ratingVisibleDirty != 0L) {
            // Example: setRatingVisible(null) sets 0x10, safeUnbox gives false, and the action
            // button's visibility adapter receives false.
            ratingVisibleValue = ViewDataBinding.safeUnbox(ratingVisible);
        }

        if (ratingTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, ratingText);
        }
        if ((0x20L & dirtyFlags) != 0L) {
            // Listeners are attached only on a full rebind. The listener objects are final, so
            // later passes need not attach them again.
            this.actionButton.setOnClickListener(clickListener2);
            this.cardLayout.setOnClickListener(clickListener1);
        }
        if (ratingVisibleDirty != 0L) {
            VisibilityBindingAdapters.setVisible(this.actionButton, ratingVisibleValue);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            // Tint needs API 21. Older builds still receive the drawable.
            if (getBuildSdkInt() >= 21) {
                this.avatarView.setBackgroundTintList(Converters.convertColorToColorStateList(iconBackgroundColor));
            }
            ImageViewBindingAdapter.setImageDrawable(this.avatarView, icon);
        }
    }
}
