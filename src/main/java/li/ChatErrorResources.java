package li;

/* The chat error pictures: this app's R (com.fixeads.olxportugal.R) under the name PagingErrorItem uses. */
public final class ChatErrorResources {
    public static final int chat_error_paging = com.fixeads.olxportugal.R.drawable.chat_error_paging;
}
