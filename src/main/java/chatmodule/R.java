package chatmodule;

/* The chat module's resource ids: this app's R (com.fixeads.olxportugal.R) under the name ChatInput uses. */
public final class R {
    public static final class string {
        public static final int chat_input_placeholder = com.fixeads.olxportugal.R.string.chat_input_placeholder;
    }
    public static final class drawable {
        public static final int chat_error_paging = com.fixeads.olxportugal.R.drawable.chat_error_paging;
    }
}
