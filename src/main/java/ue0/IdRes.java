package ue0;

import com.fixeads.olxportugal.R;

/* View ids, under the name the code gives them. */
public abstract class IdRes {
    public static int snackbarContainer = R.id.snackbarContainer;
}
