/*
 * Declares the abstract binding for a job edit list item: a card with a label and leading and
 * trailing icons. It exposes a title, a no-argument item-click callback and a one-argument
 * selection callback, whose setters a generated subclass implements. The static helpers inflate
 * LayoutIds.item_job_edit through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

abstract public class ItemJobEditBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView labelTextView;

    /**
     * Kotlin one-argument callback; its argument type is not fixed here, since the raw Function1
     * type is used.
     */
    public Function1 onSelectionChanged;
    /**
     * Plain field written by the subclass's setTitle.
     */
    public String title;
    public Function0 onItemClick;


    /**
     * Stores the four view references as passed; localFieldCount is the number of observable slots
     * the subclass tracks.
     */
    public ItemJobEditBinding(Object bindingComponent, View root, int localFieldCount,
                              CardView cardView, ImageView leadingIcon, ImageView trailingIcon,
                              TextView labelTextView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.labelTextView = labelTextView;
    }

    public abstract void setTitle(String title);

    public abstract void setOnSelectionChanged(Function1 onSelectionChanged);

    public abstract void setOnItemClick(Function0 onItemClick);

    public static ItemJobEditBinding inflateView(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Inflates the item with a null binding component.
        return inflateWithComponent(inflater, parent, attachToParent, null);
    }

    public static ItemJobEditBinding inflateWithComponent(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot,
                                                          Object component) {
        // The cast holds only if item_job_edit's generated binding extends this type.
        return (ItemJobEditBinding)ViewDataBinding.inflateInternal(inflater,
                LayoutIds.item_job_edit, root, attachToRoot, component);
    }
}
