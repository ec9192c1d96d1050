package authresources;

import com.fixeads.olxportugal.R;

/* View ids of the sign-in screens. */
public abstract class AuthIds {
    public static int message = R.id.message;
}
