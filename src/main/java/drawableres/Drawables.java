package drawableres;

import com.fixeads.olxportugal.R;

/** The ad statistics' drawable ids: this app's R under the name these files use. */
public abstract class Drawables {
    public static int ic_stats_unavailable = R.drawable.ic_stats_unavailable;
    public static int ic_stats_messages = R.drawable.ic_stats_messages;
    public static int ic_stats_views = R.drawable.ic_stats_views;
    public static int ic_stats_phone = R.drawable.ic_stats_phone;
    public static int ic_stats_observed = R.drawable.ic_stats_observed;
}
