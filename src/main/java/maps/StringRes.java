package maps;

import com.fixeads.olxportugal.R;

/* String ids of the static maps' key and signing secret, under the name StaticMapsConfig gives them. */
public abstract class StringRes {
    public static int STATIC_AND_DIRECTION_API_KEY = R.string.static_and_direction_api_key;
    public static int STATIC_AND_DIRECTION_SECRET = R.string.static_and_direction_secret;
}
