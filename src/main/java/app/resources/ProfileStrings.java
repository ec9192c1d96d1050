package app.resources;

import com.fixeads.olxportugal.R;

/* The candidate profile's string resource ids, under the name the code gives them (written from ProfileLabelFormatter, its caller). */
public abstract class ProfileStrings {
    public static int range_format = R.string.range_format;
}
