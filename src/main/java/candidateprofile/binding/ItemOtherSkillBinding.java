/*
 * Declares the binding for one skill item: a MaterialCardView and the TextView that shows a skill.
 * It also holds a nullable skill string, which the concrete subclass sets through setSkill and
 * which getSkill reads back. The static inflate methods go through inflateInternal with the
 * item_other_skill layout id.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemOtherSkillBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView skillText;

    /**
     * Stays null until the subclass's setSkill stores a value; getSkill returns it unchanged.
     */
    @Nullable
    public String mSkill;

    public ItemOtherSkillBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card, TextView skillText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.skillText = skillText;
    }

    @NonNull
    public static ItemOtherSkillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The call delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implemented by the concrete binding class, which decides how the string reaches the skill
     * text view.
     */
    public abstract void setSkill(@Nullable String value);

    @Nullable
    public String getSkill() {
        return mSkill;
    }

    @NonNull
    public static ItemOtherSkillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        return (ItemOtherSkillBinding)ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.item_other_skill, root, attachToRoot, obj);
    }
}
