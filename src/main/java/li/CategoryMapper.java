package li;

/* The chat error pages' drawables: this app's R (com.fixeads.olxportugal.R) under the name Error.kt uses. */
public final class CategoryMapper {
    public static final int chat_error_dead_end = com.fixeads.olxportugal.R.drawable.chat_error_dead_end;
    public static final int chat_error_no_wifi = com.fixeads.olxportugal.R.drawable.chat_error_no_wifi;
    public static final int chat_error_server = com.fixeads.olxportugal.R.drawable.chat_error_server;
}
