package ue0;

import com.fixeads.olxportugal.R;

/* Styleable ids, under the name the code gives them (DeliveryButton). */
public abstract class StyleableRes {
    public static int[] DeliveryButton = R.styleable.DeliveryButton;
    public static int DeliveryButton_touchPoint = R.styleable.DeliveryButton_touchPoint;
}
