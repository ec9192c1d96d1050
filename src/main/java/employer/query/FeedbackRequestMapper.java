package employer.query;

/* String resource ids (com.fixeads.olxportugal.R.string) under the name the employer profile's offers row uses. */
public abstract class FeedbackRequestMapper {
    public static int jobs_offer_count = com.fixeads.olxportugal.R.string.jobs_offer_count;
}
