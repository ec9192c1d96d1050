/*
 * Declares the binding for the last-application card: a CardView holding a title and a subtitle
 * TextView, a nullable LastApplicationViewModel and a Kotlin no-argument click callback. The
 * static inflate methods resolve the card_last_application layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. The subclass implements both
 * setters and decides which view a click on the card is wired to.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication.LastApplicationViewModel;

import kotlin.jvm.functions.Function0;

public abstract class CardLastApplicationBinding extends ViewDataBinding {
    /**
     * A Kotlin no-argument function that the implementation invokes on click; a null value makes
     * the click do nothing.
     */
    public Function0 cardClickListener;

    @Nullable
    public LastApplicationViewModel viewModel;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public CardLastApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CardLastApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public abstract void setCardClickListener(@Nullable Function0 value);

    public abstract void setViewModel(@Nullable LastApplicationViewModel value);

    @NonNull
    public static CardLastApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        return (CardLastApplicationBinding)ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.card_last_application, root, attachToRoot, obj);
    }
}
