/*
 * Mirrors layout ids from the app's R.layout under the same names; each non-final static int is
 * copied from R when the class initializes.
 */
package ue0;

import com.fixeads.olxportugal.R;

/* Layout ids, under the name the code gives them (PostAdActivity). */
public abstract class LayoutIds {
    /**
     * An id here can be given to setContentView or a LayoutInflater to build the named layout's
     * views.
     */
    public static int activity_postad = R.layout.activity_postad;
    public static int activity_ad_preview = R.layout.activity_ad_preview;
    public static int fragment_ad_preview = R.layout.fragment_ad_preview;
    public static int fragment_gallery = R.layout.fragment_gallery;
    public static int fragment_ad_section_image_pager = R.layout.fragment_ad_section_image_pager;
    public static int partial_ad_olx_delivery_btn = R.layout.partial_ad_olx_delivery_btn;
    public static int activity_advert_single = R.layout.activity_advert_single;
    public static int fragment_post_ad_photo = R.layout.fragment_post_ad_photo;
    public static int fragment_delivery_add_card = R.layout.fragment_delivery_add_card;
}
