package resources;

import com.fixeads.olxportugal.R;

/* The app's drawables (com.fixeads.olxportugal.R) under the holder name the edit-profile screen uses. */
public final class Drawables {
    private Drawables() {
    }

    public static int olx_ic_chevron_left_thick = R.drawable.olx_ic_chevron_left_thick;
    public static int olx_ic_user_profile = R.drawable.olx_ic_user_profile;
}
