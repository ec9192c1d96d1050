/*
 * Mirrors view ids from the app's R.id under the same names, for code in the ue0 package. Each
 * field is a non-final static int copied from R when the class initializes, so it holds the app's
 * id but is not a compile-time constant.
 */
package ue0;

import com.fixeads.olxportugal.R;

/* View ids, under the name the code gives them. */
public abstract class IdRes {
    /**
     * An id finds a view through findViewById only when the inflated layout declares a view with
     * that id; otherwise the lookup returns null.
     */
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
    public static int photos_add_box = R.id.photos_add_box;
    public static int addPhotos = R.id.addPhotos;
    public static int photoAddedHeader = R.id.photoAddedHeader;
    public static int photosValidation = R.id.photosValidation;
    public static int scrollContainer = R.id.scrollContainer;
    public static int photos_container = R.id.photos_container;
    public static int downloadProgress = R.id.downloadProgress;
    public static int downloadRefresh = R.id.downloadRefresh;
    public static int container_download_error = R.id.container_download_error;
    public static int text_download_error = R.id.text_download_error;
    public static int loadingWithCircle = R.id.loadingWithCircle;
}
