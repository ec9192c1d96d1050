/*
 * Holds one int per chat error page string, each set to the app's generated resource id. Because
 * each value names the generated field directly, renaming or removing a resource breaks
 * compilation here rather than at runtime.
 */
package li;

/* The chat error pages' strings: this app's R (com.fixeads.olxportugal.R) under the name Error.kt uses. */
public final class ChatStrings {
    /**
     * The title and message of each error kind sit next to each other, followed by the retry and
     * close-the-app labels.
     */
    public static final int chat_error_dead_end_title = com.fixeads.olxportugal.R.string.chat_error_dead_end_title;
    public static final int chat_error_message_dead_end = com.fixeads.olxportugal.R.string.chat_error_message_dead_end;
    public static final int chat_retry = com.fixeads.olxportugal.R.string.chat_retry;
    public static final int chat_error_no_internet_title = com.fixeads.olxportugal.R.string.chat_error_no_internet_title;
    public static final int chat_error_message_no_internet = com.fixeads.olxportugal.R.string.chat_error_message_no_internet;
    public static final int chat_error_server_issue_title = com.fixeads.olxportugal.R.string.chat_error_server_issue_title;
    public static final int chat_error_label_close_the_app = com.fixeads.olxportugal.R.string.chat_error_label_close_the_app;
}
