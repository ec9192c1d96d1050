package resources;

/* The animated image view's styleable (com.fixeads.olxportugal.R) under the name OlxAnimatedImageView uses. */
public final class ManageEvent {
    public static int[] OlxAnimatedImageView = com.fixeads.olxportugal.R.styleable.OlxAnimatedImageView;
    public static int OlxAnimatedImageView_animatedSrc = com.fixeads.olxportugal.R.styleable.OlxAnimatedImageView_animatedSrc;
}
