/*
 * Abstract data-binding base for the no-results card. It holds the card's relaxation text, details
 * text and icon, plus two variables, a NoResultDistance and a retry action;
 * FilterRelaxationBinding reads both variables in executeBindings and onClick.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norravia.listing.AdsTotal;

import kotlin.jvm.functions.Function0;

public abstract class NoResultsBinding extends ViewDataBinding {
    public AdsTotal.NoResultDistance mNoResultDistance;
    public Function0 mRetryAction;
    public final TextView relaxationText;
    public final TextView detailsText;
    public final ImageView icon;

    public NoResultsBinding(Object obj, View view, int i, TextView textView, TextView textView2, ImageView imageView) {
        super(obj, view, i);
        this.relaxationText = textView;
        this.detailsText = textView2;
        this.icon = imageView;
    }
}
