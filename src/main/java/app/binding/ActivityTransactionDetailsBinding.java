package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.functions.Function1;

import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsViewModel;

import app.loading.LoadingWithCircleBinding;
import res.ResourceLayouts;

/**
 * Base for the data-binding class of the transaction details screen. A concrete subclass supplies
 * the setters and the binding logic.
 */
public abstract class ActivityTransactionDetailsBinding extends ViewDataBinding {
    /**
     * These two are the bound variables. They change only through setViewModel and setCallback,
     * whose implementations live in the subclass.
     */
    public TransactionDetailsViewModel viewModel;
    public Function1 callback;
    public final Button button1;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final ImageView imageView1;
    public final LinearLayout linearLayout1;
    public final FragmentContainerView fragmentContainer;
    public final TextView textView6;
    public final ImageView imageView2;
    public final TextView textView7;
    /**
     * Nested binding for an included layout. It is passed in already constructed, not looked up
     * here.
     */
    public final TransactionDetailsIncludeBinding includedLayout;
    public final Barrier barrier;
    public final TextView textView8;
    public final View view1;
    public final TextView textView9;
    public final TextView textView10;
    public final View view2;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final LinearLayout linearLayout2;
    public final View view3;
    public final TextView textView16;
    public final TextView textView17;
    public final FrameLayout frameLayout;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final ImageView imageView3;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView textView24;
    public final TextView textView25;
    /**
     * Nested binding for the shared loading layout, created the same way as includedLayout.
     */
    public final LoadingWithCircleBinding loading;
    public final TextView textView26;
    public final TextView textView27;
    public final ImageView imageView4;
    public final LinearLayout linearLayout3;
    public final View view4;
    public final Group group1;
    public final View view5;
    public final Group group2;
    public final TextView textView28;
    public final TextView textView29;
    public final View view6;
    public final TextView textView30;
    public final TextView textView31;
    public final Button button2;
    public final ConstraintLayout constraintLayout1;
    public final NestedScrollView scrollView;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final ImageView imageView5;
    public final ImageButton imageButton1;
    public final View view7;
    public final TextView textView32;
    public final TextView textView33;
    public final TextView textView34;
    public final ConstraintLayout constraintLayout2;
    public final View view8;
    public final View view9;
    public final View view10;
    public final Group group3;
    public final ImageButton imageButton2;
    public final TextView textView35;
    public final TextView textView36;
    public final View view11;
    public final Group group4;
    public final ImageButton imageButton3;
    public final TextView textView37;
    public final TextView textView38;
    public final Group group5;
    public final ImageButton imageButton4;
    public final TextView textView39;
    public final TextView textView40;
    public final TextView textView41;
    public final TextView textView42;
    public final TextView textView43;
    public final TextView textView44;

    /**
     * The view arguments must be passed in exactly the order the fields are declared. Many
     * neighbours share a type, so a swapped pair compiles and silently binds the wrong view.
     * localFieldCount is handed straight to ViewDataBinding and sizes its observable-field
     * tracking.
     */
    public ActivityTransactionDetailsBinding(Object bindingComponent, View root, int localFieldCount, Button button1,
            TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5,
            ImageView imageView1, LinearLayout linearLayout1, FragmentContainerView fragmentContainer,
            TextView textView6, ImageView imageView2, TextView textView7,
            TransactionDetailsIncludeBinding includedLayout, Barrier barrier, TextView textView8, View view1,
            TextView textView9, TextView textView10, View view2, TextView textView11, TextView textView12,
            TextView textView13, TextView textView14, TextView textView15, LinearLayout linearLayout2, View view3,
            TextView textView16, TextView textView17, FrameLayout frameLayout, TextView textView18,
            TextView textView19, TextView textView20, TextView textView21, ImageView imageView3, TextView textView22,
            TextView textView23, TextView textView24, TextView textView25, LoadingWithCircleBinding loading,
            TextView textView26, TextView textView27, ImageView imageView4, LinearLayout linearLayout3, View view4,
            Group group1, View view5, Group group2, TextView textView28, TextView textView29, View view6,
            TextView textView30, TextView textView31, Button button2, ConstraintLayout constraintLayout1,
            NestedScrollView scrollView, LinearLayout linearLayout4, LinearLayout linearLayout5,
            ImageView imageView5, ImageButton imageButton1, View view7, TextView textView32, TextView textView33,
            TextView textView34, ConstraintLayout constraintLayout2, View view8, View view9, View view10,
            Group group3, ImageButton imageButton2, TextView textView35, TextView textView36, View view11,
            Group group4, ImageButton imageButton3, TextView textView37, TextView textView38, Group group5,
            ImageButton imageButton4, TextView textView39, TextView textView40, TextView textView41,
            TextView textView42, TextView textView43, TextView textView44) {
        // The superclass must be set up before the fields are assigned, because ViewDataBinding
        // owns the root and the binding component.
        super(bindingComponent, root, localFieldCount);
        this.button1 = button1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.imageView1 = imageView1;
        this.linearLayout1 = linearLayout1;
        this.fragmentContainer = fragmentContainer;
        this.textView6 = textView6;
        this.imageView2 = imageView2;
        this.textView7 = textView7;
        this.includedLayout = includedLayout;
        this.barrier = barrier;
        this.textView8 = textView8;
        this.view1 = view1;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.view2 = view2;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.linearLayout2 = linearLayout2;
        this.view3 = view3;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.frameLayout = frameLayout;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.imageView3 = imageView3;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.loading = loading;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.imageView4 = imageView4;
        this.linearLayout3 = linearLayout3;
        this.view4 = view4;
        this.group1 = group1;
        this.view5 = view5;
        this.group2 = group2;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.view6 = view6;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.button2 = button2;
        this.constraintLayout1 = constraintLayout1;
        this.scrollView = scrollView;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.imageView5 = imageView5;
        this.imageButton1 = imageButton1;
        this.view7 = view7;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.constraintLayout2 = constraintLayout2;
        this.view8 = view8;
        this.view9 = view9;
        this.view10 = view10;
        this.group3 = group3;
        this.imageButton2 = imageButton2;
        this.textView35 = textView35;
        this.textView36 = textView36;
        this.view11 = view11;
        this.group4 = group4;
        this.imageButton3 = imageButton3;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.group5 = group5;
        this.imageButton4 = imageButton4;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
    }

    /**
     * Fetches the default component, but the result is dropped. The call that follows passes null
     * as the component.
     */
    public static ActivityTransactionDetailsBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates with no parent and no attach, so the caller must place the root, for example as an
     * activity content view. The cast holds only if the layout is a data-binding layout mapped to
     * this class.
     */
    public static ActivityTransactionDetailsBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityTransactionDetailsBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceLayouts.activity_transaction_details, null, false, component);
    }

    /**
     * The Function1 is a raw type, so its argument and result types are not checked at compile
     * time.
     */
    public abstract void setCallback(Function1 callback);

    public abstract void setViewModel(TransactionDetailsViewModel viewModel);
}
