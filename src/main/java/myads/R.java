package myads;

/* Resource ids of the my-ads module, as its R names them (the app's R under another name). */
public final class R {
    public static final class string {
        public static int my_ads_banners_salary_title = com.fixeads.olxportugal.R.string.my_ads_banners_salary_title;
        public static int my_ads_banners_salary_description = com.fixeads.olxportugal.R.string.my_ads_banners_salary_description;
        public static int my_ads_banners_salary_description_bold = com.fixeads.olxportugal.R.string.my_ads_banners_salary_description_bold;
        public static int my_ads_banners_salary_description_uplift_1 = com.fixeads.olxportugal.R.string.my_ads_banners_salary_description_uplift_1;
        public static int my_ads_banners_salary_description_uplift_2 = com.fixeads.olxportugal.R.string.my_ads_banners_salary_description_uplift_2;
        public static int my_ads_banners_salary_button = com.fixeads.olxportugal.R.string.my_ads_banners_salary_button;
    }

    public static final class drawable {
        public static int ic_dismiss = com.fixeads.olxportugal.R.drawable.ic_dismiss;
    }
}
