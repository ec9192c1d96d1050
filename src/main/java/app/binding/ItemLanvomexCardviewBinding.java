/*
 * Abstract data-binding holder for a card item in a transaction list. It keeps final references to
 * the item's buttons, texts, images, a LinearLayout and a ConstraintLayout Barrier, plus five
 * mutable variables supplied through abstract setters. inflate passes the item_lanvomex_cardview
 * layout, the parent and the attach flag to ViewDataBinding.inflateInternal and casts the result.
 * Data binding creates the concrete subclass that implements the setters.
 */
package app.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.velvolin.features.lanvomex.domain.model.Transaction;

import resources.ResourceLayouts;
import app.lanvomex.adapter.TransactionsAdapter.Callback;

public abstract class ItemLanvomexCardviewBinding extends ViewDataBinding {
    public Transaction transaction;
    public Callback listener;
    /**
     * This field is primitive, so it starts as false rather than null, unlike the other four
     * variables.
     */
    public boolean highlighted;
    public String label;
    public Spanned description;
    public final Button button1;
    public final LinearLayout linearLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final ImageView imageView1;
    /**
     * A Barrier is a layout helper that positions other views; it is not a visible widget.
     */
    public final Barrier barrier;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final ImageView imageView2;
    public final TextView textView6;
    public final Button button2;
    public final ImageView imageView3;
    public final TextView textView7;
    public final TextView textView8;

    public ItemLanvomexCardviewBinding(Object bindingComponent, View root, int localFieldCount, Button button1,
            LinearLayout linearLayout, TextView textView1, TextView textView2, ImageView imageView1, Barrier barrier,
            TextView textView3, TextView textView4, TextView textView5, ImageView imageView2, TextView textView6,
            Button button2, ImageView imageView3, TextView textView7, TextView textView8) {
        // localFieldCount goes straight to ViewDataBinding. The view arguments must arrive in the
        // order the fields are declared, and several neighbours are TextViews or ImageViews, so a
        // swapped pair would still compile.
        super(bindingComponent, root, localFieldCount);
        this.button1 = button1;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.imageView1 = imageView1;
        this.barrier = barrier;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.imageView2 = imageView2;
        this.textView6 = textView6;
        this.button2 = button2;
        this.imageView3 = imageView3;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    public static ItemLanvomexCardviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    /**
     * This overload forwards parent and attachToParent to inflateInternal. With attachToParent
     * true, the item is added to parent during inflation.
     */
    public static ItemLanvomexCardviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return (ItemLanvomexCardviewBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceLayouts.item_lanvomex_cardview, parent, attachToParent, component);
    }

    public abstract void setDescription(Spanned description);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setLabel(String label);

    public abstract void setTransaction(Transaction transaction);

    /**
     * This setter takes the adapter's Callback, which is the type of the listener field.
     */
    public abstract void setStatus(Callback listener);
}
