/*
 * Implements the delivery card item binding. The constructor maps five view slots, passes them to
 * the superclass, clears the bound views' tags and schedules a full bind. setCard and
 * setCardNumber each store their value, set their own dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, then updates the image and title from
 * the card or the subtitle from the number, depending on which bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.R;

import pl.velvolin.features.lanvomex.domain.model.CardModel;

public class ItemDeliveryCardManagementBindingImpl extends ItemDeliveryCardManagementBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only deleteBtn is found by ID alone, into slot 4. Slots 0 to 3 hold the container,
        // image, title and subtitle.
        sViewsWithIds.put(R.id.deleteBtn, 4);
    }

    public ItemDeliveryCardManagementBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count and must reach past the highest index used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemDeliveryCardManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // These views were located by tag during mapping, and the tags are cleared once the
        // references are held.
        this.image.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It falls inside both masks, 0x5 and 0x6, so the
                // first pass sets the image, title and subtitle even before any setter runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCard(@Nullable CardModel Card) {
        this.mCard = Card;
        synchronized(this) {
            // 0x1 triggers the card branch (mask 0x5) but not the subtitle branch (mask 0x6).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setCardNumber(@Nullable String CardNumber) {
        this.mCardNumber = CardNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means that a setter running during this pass
            // leaves its bit pending for the next one.
            mDirtyFlags = 0;
        }
        pl.velvolin.features.lanvomex.domain.model.CardModel card = mCard;
        java.lang.String cardNumber = mCardNumber;
        java.lang.String cardName = null;
        int cardIcon = 0;
        java.lang.Integer guavaJavaLangIntegerParseInt = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null card, the name stays null and the icon unboxes to 0, so the title is
                // cleared and setImageResource receives 0.
                if (card != null) {
                    // read card.name
                    cardName = card.getName();
                    // read card.icon
                    guavaJavaLangIntegerParseInt = card.getLogoResId();
                }


                // read safeUnbox(card.icon)
                cardIcon = androidx.databinding.ViewDataBinding.safeUnbox(guavaJavaLangIntegerParseInt);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.image.setImageResource(cardIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cardName);
        }
        // For example, after only setCardNumber the flags are 0x2. Since 0x2 & 0x5 is 0, the image
        // and title are left alone; since 0x2 & 0x6 is 0x2, only the subtitle is set.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, cardNumber);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): cardNumber
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }
}
