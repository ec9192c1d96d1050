package bottomnavigation;

import com.fixeads.olxportugal.R;

/* Navigation graph resource ids (the graphs are plain XML resources: aapt 1 has no navigation type) of the bottom tabs. */
public abstract class TabIds {
    public static int chat = R.xml.chat;
    public static int favorite = R.xml.favorite;
    public static int home = R.xml.home;
}
