/*
 * Gathers the posting form's length and photo-count limits in one place; each field holds an id,
 * so callers look up the number through the app's resources.
 */
package posting;

/* The posting form's limits: integer resource ids of this app (com.fixeads.olxportugal.R). */
public abstract class PostingResourceIds {
    /**
     * The fields are not final, so they are not compile-time constants and are read from the app's
     * R class when this class loads.
     */
    public static int phone_max_length = com.fixeads.olxportugal.R.integer.phone_max_length;
    public static int post_ad_validator_min_desc_length = com.fixeads.olxportugal.R.integer.post_ad_validator_min_desc_length;
    public static int post_ad_max_desc_length = com.fixeads.olxportugal.R.integer.post_ad_max_desc_length;
    public static int post_ad_validator_min_title_length = com.fixeads.olxportugal.R.integer.post_ad_validator_min_title_length;
    public static int post_ad_max_title_length = com.fixeads.olxportugal.R.integer.post_ad_max_title_length;
    public static int post_ad_validator_max_person_length = com.fixeads.olxportugal.R.integer.post_ad_validator_max_person_length;
    public static int post_ad_max_photos = com.fixeads.olxportugal.R.integer.post_ad_max_photos;
}
