package authresources;

import com.fixeads.olxportugal.R;

/* Layout resource ids of the sign-in screens. */
public abstract class AuthLayouts {
    public static int auth_dialog_progress = R.layout.auth_dialog_progress;
}
