package common;

import com.fixeads.olxportugal.R;

/* Navigation graph resource ids (the graphs are plain XML resources: aapt 1 has no navigation type) of the account tab. */
public abstract class MyOlxIds {
    public static int my_olx = R.xml.my_olx;
}
