/*
 * Abstract binding for a language list item. It holds a flag icon and name and level text views,
 * plus the selected, language and onRemoveClick variables that subclasses set through the abstract
 * setters. The static inflate methods inflate the item_language layout through
 * ViewDataBinding.inflateInternal and cast the result to this type.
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

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import profile.ProfilePageFragment;

public abstract class LanguageItemBinding extends ViewDataBinding {

    @NotNull
    public final ImageView flagIcon;


    @NotNull
    public final TextView nameText;


    @NotNull
    public final TextView levelText;


    /**
     * A nullable Boolean, so isSelected can return null as well as true or false.
     */
    public Boolean selected;


    public ProfilePageFragment.ActionItem language;


    public Function0 onRemoveClick;

    public abstract void setOnRemoveClick(
             @Nullable
            Function0 onRemoveClick
    );

    public abstract void setLanguage(
             @Nullable
            ProfilePageFragment.ActionItem language
    );

    @Nullable
    public Boolean isSelected() {
        return selected;
    }

    public abstract void setSelected(
             @Nullable
            Boolean selected
    );


    /**
     * fieldCount is handed to ViewDataBinding unchanged; the three views are kept as given.
     */
    public LanguageItemBinding(
            @NotNull Object component,
            @NotNull View root,
            int fieldCount,
            @NotNull ImageView flagIcon,
            @NotNull TextView nameText,
            @NotNull TextView levelText
    ) {
        super(component, root, fieldCount);
        this.flagIcon = flagIcon;
        this.nameText = nameText;
        this.levelText = levelText;
    }

    @NotNull
    public static LanguageItemBinding inflate(
            @NotNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The default component is fetched but its value is discarded; the overload is called with
        // a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, (Object) null);
    }
    @NotNull


    public static LanguageItemBinding inflate(
            @NotNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent,
            @Nullable
            Object component
    ) {
        // The cast throws ClassCastException if the layout yields a binding of another type.
        LanguageItemBinding binding = (LanguageItemBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.item_language,
                parent,
                attachToParent,
                component);
        return binding;
    }
}
