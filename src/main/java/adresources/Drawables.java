package adresources;

import com.fixeads.olxportugal.R;

/* The ad page's drawables, under the name the car report section gives them. */
public abstract class Drawables {
    public static int ic_carvertical_logo = R.drawable.ic_carvertical_logo;
}
