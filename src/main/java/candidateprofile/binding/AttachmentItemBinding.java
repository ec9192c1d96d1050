/*
 * Holds the views of one attachment card (an icon, a remove button and a name label inside a card)
 * for data binding. The constructor passes the binding component, root view and count of observed
 * fields on to ViewDataBinding and keeps each view reference.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment;

import kotlin.jvm.functions.Function0;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    /**
     * mAttachment and mOnRemove are plain public fields with no setter here, so assigning them
     * runs no code and requests no rebind.
     */
    public JobsAttachment mAttachment;
    public Function0 mOnRemove;
    /**
     * Every view field is marked nullable, so callers check for null before using one.
     */
    @Nullable
    public final MaterialCardView card;
    @Nullable
    public final ImageView icon;
    @Nullable
    public final Button removeButton;
    @Nullable
    public final TextView nameView;

    public AttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card, ImageView icon, Button removeButton, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.removeButton = removeButton;
        this.nameView = nameView;
    }
}
