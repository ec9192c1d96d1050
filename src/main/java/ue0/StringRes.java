package ue0;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them. */
public abstract class StringRes {
    public static int adjust_app_token = R.string.adjust_app_token;
    public static int deeplinking_protocol = R.string.deeplinking_protocol;
    public static int host = R.string.host;
    public static int mhost = R.string.mhost;
    public static int sslhost = R.string.sslhost;
    public static int wwwhost = R.string.wwwhost;
}
