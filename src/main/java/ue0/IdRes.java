package ue0;

import com.fixeads.olxportugal.R;

/* View ids, under the name the code gives them. */
public abstract class IdRes {
    public static int snackbarContainer = R.id.snackbarContainer;
    public static int container = R.id.container;
    public static int toolbar_actionbar = R.id.toolbar_actionbar;
    public static int back = R.id.back;
    public static int submit = R.id.submit;
    public static int adScrollContent = R.id.adScrollContent;
    public static int bottomBar = R.id.bottomBar;
    public static int errorButtonMessage = R.id.errorButtonMessage;
    public static int adPostFormErrorLayout = R.id.adPostFormErrorLayout;
    public static int loadIndicator = R.id.loadIndicator;
    public static int contactFormContainer = R.id.contactFormContainer;
    public static int action_share = R.id.action_share;
    public static int action_favorite = R.id.action_favorite;
    public static int deliveryButton = R.id.deliveryButton;
    public static int ad_param_value = R.id.ad_param_value;
}
