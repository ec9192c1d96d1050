/*
 * Describes the item layout for editing one extra skill, made of a name text, a card, and remove
 * and edit icons. It also carries three nullable variables: the skill name, a remove callback with
 * no arguments, and a text-change callback taking the new String. Instances come from the static
 * inflate methods, and the variable setters are left to subclasses.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;

public abstract class OtherSkillEditBinding extends ViewDataBinding {
    public final TextView nameText;

    public final CardView cardView;

    public final ImageView removeIcon;

    public final ImageView editIcon;

    @Nullable
    public String skillName;

    @Nullable
    public kotlin.jvm.functions.Function0<? extends kotlin.Unit> onRemoveClick;

    /**
     * Function1 that takes the changed text as a String and returns Unit. It is null when no
     * listener is set.
     */
    @Nullable
    public kotlin.jvm.functions.Function1<? super String, ? extends kotlin.Unit> onTextChanged;

    public OtherSkillEditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, CardView cardView, ImageView removeIcon, ImageView editIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.cardView = cardView;
        this.removeIcon = removeIcon;
        this.editIcon = editIcon;
    }

    public abstract void setSkillName(@Nullable String skillName);

    public abstract void setOnRemoveClick(@Nullable kotlin.jvm.functions.Function0<? extends kotlin.Unit> onRemoveClick);

    public abstract void setOnTextChanged(@Nullable kotlin.jvm.functions.Function1<? super String, ? extends kotlin.Unit> onTextChanged);

    /**
     * Uses the default binding component registered with DataBindingUtil.
     */
    @NonNull
    public static OtherSkillEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout is added to root only when attachToRoot is true. Otherwise root, if given, only
     * supplies layout parameters, and the binding holds a detached view.
     */
    @NonNull
    public static OtherSkillEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        return (OtherSkillEditBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.item_other_skill_edit,
                root,
                attachToRoot,
                component
        );
    }
}
