package ue0;

import com.fixeads.olxportugal.R;

/* Carrier logo drawable ids, under the name the code gives them. */
public abstract class LogoDrawables {
    public static int ic_justin_logo = R.drawable.ic_justin_logo;
    public static int ic_meest_logo = R.drawable.ic_meest_logo;
    public static int ic_nova_posha_logo = R.drawable.ic_nova_posha_logo;
    public static int ic_ukr_poshta_logo = R.drawable.ic_ukr_poshta_logo;
}
