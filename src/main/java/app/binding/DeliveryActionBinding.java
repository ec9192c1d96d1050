/*
 * Declares the abstract data binding for a delivery action row. It holds the container, the
 * installments button, the info, left and right icons and the title, plus the clickAction variable
 * that a subclass binds when setClickAction is called.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public abstract class DeliveryActionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final Button payInInstallmentsButton;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;

    @Nullable
    public Function0 clickAction;

    public DeliveryActionBinding(Object component, View root, int id, LinearLayoutCompat container, Button payInInstallmentsButton, ImageView infoIcon, TextView title, ImageView leftIcon, ImageView rightIcon) {
        // The binding component and local field count go straight to ViewDataBinding; the views
        // are stored exactly as the caller passes them.
        super(component, root, id);
        this.container = container;
        this.payInInstallmentsButton = payInInstallmentsButton;
        this.infoIcon = infoIcon;
        this.title = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setClickAction(@Nullable Function0 clickAction);
}
