package com.norravia.ad.ui;

import com.fixeads.olxportugal.R;

/* The partner names' string ids, under the name the ad page's parameter chips give them. */
public abstract class PartnerIds {
    public static int partner_stanvirtual = R.string.partner_stanvirtual;
    public static int partner_imovirtual = R.string.partner_imovirtual;
}
