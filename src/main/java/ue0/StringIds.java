package ue0;

import com.fixeads.olxportugal.R;

/* String ids, under the name the code gives them (the ad gallery). */
public abstract class StringIds {
    public static int error_default = R.string.error_default;
}
