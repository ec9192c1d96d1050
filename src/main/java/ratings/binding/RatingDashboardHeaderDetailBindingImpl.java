/*
 * Concrete binding for the dashboard header detail layout. It records each setter as a dirty bit
 * and, on executeBindings, derives paddings, chip check states, subtitle visibility and a
 * background tint from the header state. Bit 0x1 is onHeaderClick, 0x4 state, 0x8
 * onPositiveFilterClick, 0x10 onNegativeFilterClick and 0x20 a full rebind. Only state and a full
 * rebind produce view work. The callback bits are only recorded, because three ClickHandler
 * listeners read the callback fields at click time.
 */
package ratings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.rating.BR;
import app.rating.Ids;

import bindingadapters.TextViewBindingAdapters;
import app.callback.VisibilityBindingAdapters;
import callback.ClickHandler;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norravia.velrafen.ratings.Rating;
import com.norravia.velrafen.ratings.RatingLevel;
import com.norravia.velrafen.ratings.ui.ReviewFilter;
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem;

import app.drawable.Dimens;

import kotlin.jvm.functions.Function0;

public class RatingDashboardHeaderDetailBindingImpl extends RatingDashboardHeaderDetailBinding implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six views are located by id into slots 5 to 10. mapBindings fills slots 0 to 4 from the
        // layout itself.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.divider, 5);
        sViewsWithIds.put(Ids.divider1, 6);
        sViewsWithIds.put(Ids.feedbackTitle, 7);
        sViewsWithIds.put(Ids.visibilityText, 8);
        sViewsWithIds.put(Ids.filterTitle, 9);
        sViewsWithIds.put(Ids.filterGroup, 10);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener positiveChipClickListener;
    public final View.OnClickListener negativeChipClickListener;
    public final View.OnClickListener containerClickListener;
    // runtime invalidation token
    public long dirtyFlags = -1L;

    public RatingDashboardHeaderDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root, 1 the container, 2 the subtitle, 3 the positive chip, 4 the
        // negative chip, and 5 to 10 come from the id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public RatingDashboardHeaderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (ChipGroup) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (Chip) bindings[4]
            , (Chip) bindings[3]
            , (TextView) bindings[8]
            );
        this.subtitleText.setTag(null);
        this.containerLayout.setTag(null);
        // The root is a ConstraintLayout separate from containerLayout in slot 1. Its tag is
        // cleared like those of the other views mapped from the layout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.negativeChip.setTag(null);
        this.positiveChip.setTag(null);
        setRootTag(root);
        // listeners
        this.positiveChipClickListener = new ClickHandler(this, 2);
        this.negativeChipClickListener = new ClickHandler(this, 3);
        this.containerClickListener = new ClickHandler(this, 1);
        // Sets 0x20 so the first pass applies the state branch and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone satisfies both the 0x24 and the 0x20 masks, so a full rebind reaches
                // every view update.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // A null callback makes the click do nothing.
        switch(sourceId) {
            case 1: {
                Function0 onHeaderClick = this.onHeaderClick;
                if (onHeaderClick != null) {
                    onHeaderClick.invoke();
                }
                break;
            }
            case 2: {
                Function0 onPositiveFilterClick = this.onPositiveFilterClick;
                if (onPositiveFilterClick != null) {
                    onPositiveFilterClick.invoke();
                }
                break;
            }
            case 3: {
                Function0 onNegativeFilterClick = this.onNegativeFilterClick;
                if (onNegativeFilterClick != null) {
                    onNegativeFilterClick.invoke();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id outside the four variables of this layout.
        if (variableId == BR.state) {
            setState((RatingDashboardItem.RatingHeader) variable);
        } else if (variableId == BR.onHeaderClick) {
            setOnHeaderClick((Function0) variable);
        } else if (variableId == BR.onNegativeFilterClick) {
            setOnNegativeFilterClick((Function0) variable);
        } else if (variableId == BR.onPositiveFilterClick) {
            setOnPositiveFilterClick((Function0) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setState(RatingDashboardItem.RatingHeader State) {
        this.state = State;
        synchronized(this) {
            // 0x4 is the only setter bit that leads to view work, through the 0x24 mask.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setOnHeaderClick(Function0 OnHeaderClick) {
        this.onHeaderClick = OnHeaderClick;
        synchronized(this) {
            // 0x1, 0x8 and 0x10 cause a rebind pass but no view update, since onClick reads the
            // fields directly.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onHeaderClick);
        super.requestRebind();
    }

    @Override
    public void setOnNegativeFilterClick(Function0 OnNegativeFilterClick) {
        this.onNegativeFilterClick = OnNegativeFilterClick;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onNegativeFilterClick);
        super.requestRebind();
    }

    @Override
    public void setOnPositiveFilterClick(Function0 OnPositiveFilterClick) {
        this.onPositiveFilterClick = OnPositiveFilterClick;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onPositiveFilterClick);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock, so setters that run
            // during this pass schedule the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        RatingDashboardItem.RatingHeader state = this.state;
        long stateDirty = dirtyFlags & 0x24L;
        float containerPadding;
        float subtitlePadding;
        boolean positiveChecked;
        boolean negativeChecked;
        int backgroundColor;
        boolean isHighlightImprove;
        if (stateDirty != 0L) {
            RatingLevel ratingLevel = null;
            ReviewFilter selectedFilter;
            Rating rating;
            // A null state means no highlight, no filter and no rating. That yields the
            // unhighlighted paddings and leaves both chips unchecked.
            if (state != null) {
                isHighlightImprove = state.getHighlightImprove();
                selectedFilter = state.getSelectedFilter();
                rating = state.getRating();
            } else {
                rating = null;
                selectedFilter = null;
                isHighlightImprove = false;
            }
            if (stateDirty != 0L) {
                // Adds 0x280 when highlighted and 0x140 otherwise. These bits do not overlap the
                // 0x24 and 0x20 masks tested below.
                dirtyFlags |= isHighlightImprove ? 640L : 320L;
            }
            // A highlighted header gets olx_grid_8 horizontal container padding and olx_grid_12
            // vertical subtitle padding. Otherwise it gets olx_grid_1 and olx_grid_4.
            containerPadding = containerLayout.getResources().getDimension(isHighlightImprove ? Dimens.olx_grid_8 : Dimens.olx_grid_1);
            subtitlePadding = subtitleText.getResources().getDimension(isHighlightImprove ? Dimens.olx_grid_12 : Dimens.olx_grid_4);
            ReviewFilter negativeFilter = ReviewFilter.Negative;
            // Example: filter Positive checks the positive chip and unchecks the negative one, and
            // Negative does the reverse. A null filter, or any other value, leaves both unchecked.
            positiveChecked = true;
            negativeChecked = selectedFilter == negativeFilter;
            if (selectedFilter != ReviewFilter.Positive) {
                positiveChecked = false;
            }
            if (rating != null) {
                ratingLevel = rating.getLevel();
            }
            // Without a rating level, the colour lookup is made with resource id 0.
            int backgroundColorRes = ratingLevel != null ? ratingLevel.getHeaderBackgroundColorRes() : 0;
            backgroundColor = ContextCompat.getColor(getRoot().getContext(), backgroundColorRes);
        } else {
            containerPadding = 0.0F;
            subtitlePadding = 0.0F;
            isHighlightImprove = false;
            negativeChecked = false;
            positiveChecked = false;
            backgroundColor = 0;
        }

        if ((0x24L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingTop(this.subtitleText, subtitlePadding);
            ViewBindingAdapter.setPaddingBottom(this.subtitleText, subtitlePadding);
            // Subtitle visibility follows isHighlightImprove.
            VisibilityBindingAdapters.setVisible(this.subtitleText, isHighlightImprove);
            ViewBindingAdapter.setPaddingStart(this.containerLayout, containerPadding);
            ViewBindingAdapter.setPaddingEnd(this.containerLayout, containerPadding);
            CompoundButtonBindingAdapter.setChecked(this.negativeChip, negativeChecked);
            CompoundButtonBindingAdapter.setChecked(this.positiveChip, positiveChecked);
            // Background tint needs API 21. Older builds skip it but still get the paddings and
            // chip states.
            if (getBuildSdkInt() >= 21) {
                this.containerLayout.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
            }
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Runs once per full rebind with a fixed argument, independent of state.
            TextViewBindingAdapters.setTextVisibility(this.subtitleText, 8);
            this.containerLayout.setOnClickListener(containerClickListener);
            this.negativeChip.setOnClickListener(negativeChipClickListener);
            this.positiveChip.setOnClickListener(positiveChipClickListener);
        }
    }
}
