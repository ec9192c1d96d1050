/*
 * Concrete binding for the rating bucket layout. It maps the inflated view tree into fields, turns
 * each setter call into a bit in a shared dirty mask, and on executeBindings pushes only the
 * changed values into the views. Bit 0x1 is rating, 0x2 active, 0x4 onItemClick, 0x8
 * onActionClick, 0x10 selected, 0x20 ratingInfo, 0x40 visible, and 0x80 marks a full rebind.
 * Setters guard the mask with the instance lock, and executeBindings takes a snapshot and clears
 * it before touching views. Clicks arrive through two ClickHandler listeners and are routed by
 * source id to the current callbacks.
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

import sunset.SunsetData;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public class RatingBucketExperimentBindingImpl extends RatingBucketExperimentBinding implements ClickHandler.Listener {

    /**
     * sViewsWithIds lets mapBindings find the info icon by view id and store it in slot 6.
     * mapBindings fills slots 0 to 5 from the layout itself.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.imgInfoBoxIcon, 6);
    }
    // views
    public final LinearLayout rootLayout;
    // listeners
    public final View.OnClickListener onActionClickListener;
    public final View.OnClickListener onItemClickListener;
    // runtime invalidation token
    public long dirtyFlags = -1L;

    public RatingBucketExperimentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the tree into an array of seven slots, then delegates to the constructor that wires
        // the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root LinearLayout. Slots 1 to 6 go to the superclass in the order its
     * constructor expects, so reordering these casts would bind views to the wrong fields.
     */
    public RatingBucketExperimentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are reset to null once mapping is done. The info icon, found by id rather than by
        // tag, is left alone.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.bucketIcon.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        // Marks the root as belonging to this binding, so the binding can be looked up from the
        // view later.
        setRootTag(root);
        // listeners
        this.onActionClickListener = new ClickHandler(this, 2);
        this.onItemClickListener = new ClickHandler(this, 1);
        // Forces the first executeBindings to apply every value, including the click listeners,
        // which are set only under the 0x80 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x80 alone matches every mask tested in
                // executeBindings.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a binding pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the seven variable ids this layout declares. Any other id returns
        // false so the caller knows the variable does not apply here.
        if (BR.onActionClick == variableId) {
            setOnActionClick((Function0) variable);
        } else if (BR.onItemClick == variableId) {
            setOnItemClick((Function0) variable);
        } else if (BR.rating == variableId) {
            setRating((Rating) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.active == variableId) {
            setActive((Boolean) variable);
        } else if (BR.ratingInfo == variableId) {
            setRatingInfo((SunsetData) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is an observable field, so there are no field changes to react to.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                Function0 onItemClick = this.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke();
                }
                break;
            }
            case 2: {
                Function0 onActionClick = this.onActionClick;
                if (onActionClick != null) {
                    onActionClick.invoke();
                }
                break;
            }
        }
    }

    @Override
    public void setOnActionClick(Function0 onActionClick) {
        this.onActionClick = onActionClick;
        synchronized(this) {
            // Bit 0x8 has no view work in executeBindings, because the listener reads
            // onActionClick only when clicked.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onActionClick);
        super.requestRebind();
    }

    @Override
    public void setOnItemClick(Function0 onItemClick) {
        this.onItemClick = onItemClick;
        synchronized(this) {
            // Like 0x8, bit 0x4 triggers no view update; only the stored field matters.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }

    @Override
    public void setRating(Rating rating) {
        this.rating = rating;
        synchronized(this) {
            // Bit 0x1 feeds the 0x81 colour and icon mask and the 0x91 title mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            // 0x40 is tested through the 0xc0 mask for the action button's visibility.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setActive(Boolean active) {
        this.active = active;
        synchronized(this) {
            // 0x2 is tested through the 0x82 mask for the subtitle's visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.active);
        super.requestRebind();
    }

    @Override
    public void setRatingInfo(SunsetData ratingInfo) {
        this.ratingInfo = ratingInfo;
        synchronized(this) {
            // 0x20 is tested through the 0xa0 mask for the subtitle text, clickable texts and bold
            // text.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.ratingInfo);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            // 0x10 reaches only the title, because selected is an input to buildRatingTitle.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a setter that races with
            // this pass sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        Rating rating = this.rating;
        Boolean active = this.active;
        Boolean selected = this.selected;
        SunsetData ratingInfo = this.ratingInfo;
        Boolean visible = this.visible;
        // 0x91 covers rating, selected and a full rebind, which are the inputs of the title.
        long ratingTextDirty = 0x91L & dirtyFlags;
        int backgroundColor;
        Drawable icon;
        int iconBackgroundColor;
        SpannableString ratingText;
        if (ratingTextDirty != 0L) {
            // Only rating or a full rebind recolours. If only selected changed (0x10), the colours
            // stay 0 here and are never applied, because the later 0x81 check also fails.
            if ((dirtyFlags & 0x81L) != 0L) {
                RatingLevel ratingLevel;
                if (rating != null) {
                    ratingLevel = rating.getLevel();
                } else {
                    ratingLevel = null;
                }
                int iconBackgroundColorRes;
                int backgroundColorRes;
                int iconRes;
                // A null rating or a null level leaves every resource id at 0 before the lookups.
                if (ratingLevel != null) {
                    backgroundColorRes = ratingLevel.getBackgroundColorRes();
                    iconRes = ratingLevel.getIconRes();
                    iconBackgroundColorRes = ratingLevel.getIconBackgroundColorRes();
                } else {
                    backgroundColorRes = 0;
                    iconRes = 0;
                    iconBackgroundColorRes = 0;
                }
                backgroundColor = ContextCompat.getColor(getRoot().getContext(), backgroundColorRes);
                icon = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
                iconBackgroundColor = ContextCompat.getColor(getRoot().getContext(), iconBackgroundColorRes);
            } else {
                backgroundColor = 0;
                icon = null;
                iconBackgroundColor = 0;
            }
            // safeUnbox turns a null selected into false.
            boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            ratingText = RatingTextFormatter.buildRatingTitle(getRoot().getContext(), rating, selectedValue);
        } else {
            ratingText = null;
            backgroundColor = 0;
            icon = null;
            iconBackgroundColor = 0;
        }
        long activeDirty = 0x82L & dirtyFlags;
        // When neither active nor a full rebind is pending, activeValue stays false but is also
        // not applied.
        boolean activeValue = activeDirty != 0L ? ViewDataBinding.safeUnbox(active) : false;
        long ratingInfoDirty = 0xa0L & dirtyFlags;
        String ratingInfoText;
        Map ratingInfoClickableTexts;
        String ratingInfoBoldText;
        // When the bit is set but ratingInfo is null, the nulls below are still applied to the
        // subtitle's text, clickable texts and bold text.
        if (ratingInfoDirty != 0L && ratingInfo != null) {
            ratingInfoText = ratingInfo.getText();
            ratingInfoBoldText = ratingInfo.getBoldText();
            ratingInfoClickableTexts = ratingInfo.getClickableTexts();
        } else {
            ratingInfoClickableTexts = null;
            ratingInfoText = null;
            ratingInfoBoldText = null;
        }
        long visibleDirty = dirtyFlags & 0xc0L;
        // Example: setVisible(null) sets 0x40, safeUnbox gives false, and the action button's
        // visibility adapter receives false.
        boolean visibleValue = visibleDirty != 0L ? ViewDataBinding.safeUnbox(visible) : false;

        if ((dirtyFlags & 0x81L) != 0L) {
            // setBackgroundTintList exists only from API 21, so older builds skip the tints but
            // still get the icon drawable.
            if (getBuildSdkInt() >= 21) {
                this.rootLayout.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
                this.bucketIcon.setBackgroundTintList(Converters.convertColorToColorStateList(iconBackgroundColor));
            }
            ImageViewBindingAdapter.setImageDrawable(this.bucketIcon, icon);
        }
        if (ratingTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, ratingText);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // Listeners are attached only on a full rebind. The listener objects are final, so
            // later passes need not attach them again.
            this.actionButton.setOnClickListener(onActionClickListener);
            this.container.setOnClickListener(onItemClickListener);
        }
        if (visibleDirty != 0L) {
            VisibilityBindingAdapters.setVisible(this.actionButton, visibleValue);
        }
        if (ratingInfoDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, ratingInfoText);
            VisibilityBindingAdapters.setClickableTexts(this.subtitleText, ratingInfoClickableTexts);
            VisibilityBindingAdapters.setBoldText(this.subtitleText, ratingInfoBoldText, true);
        }
        if (activeDirty != 0L) {
            VisibilityBindingAdapters.setVisible(this.subtitleText, activeValue);
        }
    }
}
