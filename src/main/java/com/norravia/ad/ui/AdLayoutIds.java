package com.norravia.ad.ui;

import com.fixeads.olxportugal.R;

/* The ad's resource ids under the name AdExtKt gives them. */
public abstract class AdLayoutIds {
    public static int listing_key_params_automotive = R.array.listing_key_params_automotive;
}
