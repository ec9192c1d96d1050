/*
 * Binds one review row: buyer name, comment, date, profile photo, an unread tag, a bought badge,
 * and an avatar whose icon, tint and description come from the review's rating. setItem and
 * setLocale store their value, set a dirty bit and request a rebind. executeBindings then reads
 * and clears the bits, derives each display value from the item and writes only the views whose
 * inputs changed. A null name or comment is replaced by a placeholder string. The date is
 * formatted from both the item and the locale.
 */
package ratings.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rating.Ids;
import app.rating.PropertyIds;

import com.norravia.velrafen.feedback.FeedbackRating;
import com.norravia.velrafen.ratings.RatingTextFormatter;
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem;

import app.callback.VisibilityBindingAdapters;

import app.drawable.Dimens;
import app.drawable.DrawableIds;
import app.drawable.StringResources;

import app.ui.extensions.ViewExtensionsKt2Kt;

import java.util.Locale;

public class RatingItemBinding extends LayoutIds {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the barrier is located by id, in slot 8; the other views among the nine slots have no
     * id entry and get their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(Ids.barrier, 8);
    }

    /**
     * Bit 0x1 means the item changed, 0x2 the locale changed and 0x4 a full invalidation. Starting
     * at -1 keeps a first pass pending.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final ImageView avatarView;

    public RatingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    public RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed, so onFieldChange returns false and updates
        // arrive only through the setters.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (Barrier) bindings[8]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.badgeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.tagView.setTag(null);
        this.profileImage.setTag(null);
        this.dateView.setTag(null);
        this.commentView.setTag(null);
        this.buyerNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    /**
     * Bit 0x4 falls inside both the 0x5 and 0x7 masks, so a full invalidation rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A new locale alone only reformats the date, because every other view is gated on bit 0x1 or
     * 0x4.
     */
    @Override
    public void setLocale( Locale Locale) {
        this.locale = Locale;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PropertyIds.locale);
        super.requestRebind();
    }

    @Override
    public void setItem( RatingDashboardItem.Review Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PropertyIds.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RatingDashboardItem.Review Item = this.item;
        Locale Locale2 = this.locale;
        int commentMissing = 0;
        String buyerName;
        boolean tagVisible;
        String comment;
        int nameMissing;
        String contentDescription;
        Drawable drawable;
        int color;
        String dateText;
        boolean badgeVisible;
        String buyerPhotoUrl;
        // 0x7 means anything changed. The date depends on both inputs, while the values computed
        // inside the 0x5 branch depend on the item alone.
        if ((dirtyFlags & 0x7L) != 0) {
            long itemDirty = dirtyFlags & 0x5L;
            if (itemDirty != 0) {
                FeedbackRating rating;
                Boolean showBadge;
                if (Item != null) {
                    buyerName = Item.getBuyerName();
                    tagVisible = Item.getUnread();
                    comment = Item.getFeedbackText();
                    rating = Item.getRating();
                    showBadge = Item.getAdvertBought();
                    buyerPhotoUrl = Item.getBuyerPhotoUrl();
                } else {
                    tagVisible = false;
                    buyerName = null;
                    comment = null;
                    rating = null;
                    showBadge = null;
                    buyerPhotoUrl = null;
                }
                // Only null counts as missing, so an empty name or comment is shown as it is.
                int noComment = 1;
                if (buyerName == null) {
                    nameMissing = 1;
                } else {
                    nameMissing = 0;
                }
                if (comment != null) {
                    noComment = 0;
                }
                // safeUnbox turns a null advertBought into false, which hides the badge.
                badgeVisible = ViewDataBinding.safeUnbox(showBadge);
                if (itemDirty != 0) {
                    dirtyFlags |= nameMissing != 0 ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= noComment != 0 ? 0x10L : 0x8L;
                }
                int textRes = 0;
                int colorRes;
                int iconRes;
                if (rating != null) {
                    textRes = rating.getTextRes();
                    colorRes = rating.getColorRes();
                    iconRes = rating.getIconRes();
                } else {
                    colorRes = 0;
                    iconRes = 0;
                }
                // The rating supplies resource ids for the avatar's description, tint colour and
                // icon, which are resolved against the root's context here.
                contentDescription = getRoot().getContext().getString(textRes);
                color = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorRes);
                drawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), iconRes);
                // commentMissing carries the result out of this branch. It keeps its initial 0
                // when the item did not change, but then the comment views are not written.
                commentMissing = noComment;
            } else {
                color = 0;
                tagVisible = false;
                badgeVisible = false;
                nameMissing = 0;
                contentDescription = null;
                drawable = null;
                buyerName = null;
                comment = null;
                buyerPhotoUrl = null;
            }
            // Runs whenever either input changed, and passes the item on even when it is null.
            dateText = RatingTextFormatter.formatReviewDate(getRoot().getContext(), Locale2, Item);
        } else {
            badgeVisible = false;
            color = 0;
            tagVisible = false;
            nameMissing = 0;
            dateText = null;
            contentDescription = null;
            drawable = null;
            buyerPhotoUrl = null;
            buyerName = null;
            comment = null;
        }
        long itemDirty = 0x5L & dirtyFlags;
        String buyerNameText;
        String commentText;
        // For example, an item with a null buyer name and the comment "Great" yields the anonymous
        // placeholder for the name and "Great" as the comment.
        if (itemDirty != 0) {
            // placeholder texts when the buyer name or the comment is missing
            commentText = commentMissing != 0 ? this.commentView.getResources().getString(StringResources.srt_rating_bratevo_no_comments) : comment;
            buyerNameText = nameMissing != 0 ? this.buyerNameView.getResources().getString(StringResources.srt_rating_bratevo_anonymous) : buyerName;
        } else {
            commentText = null;
            buyerNameText = null;
        }
        if (itemDirty != 0) {
            VisibilityBindingAdapters.setVisible(this.badgeView, badgeVisible);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarView, drawable);
            VisibilityBindingAdapters.setVisible(this.tagView, tagVisible);
            ImageView profileImage = this.profileImage;
            ViewExtensionsKt2Kt.loadImage(profileImage, buyerPhotoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(profileImage.getContext(), DrawableIds.olx_ic_user_profile_anon),
                    this.profileImage.getResources().getDimension(Dimens.olx_grid_2));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, commentText);
            // Italics mark the placeholder comment. A real comment is set upright again, so a
            // later rebind with text clears the italics.
            ViewExtensionsKt2Kt.setItalic(this.commentView, commentMissing != 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyerNameView, buyerNameText);
            // The tint is set only on API 21 and later, and the content description only on API 4
            // and later, as getBuildSdkInt reports.
            if (getBuildSdkInt() >= 21) {
                this.avatarView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(color));
            }
            if (getBuildSdkInt() >= 4) {
                this.avatarView.setContentDescription(contentDescription);
            }
        }
        // The date is rewritten on any change, including a locale-only one.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, dateText);
        }
    }
}
