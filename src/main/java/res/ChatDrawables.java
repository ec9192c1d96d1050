package res;

/* The chat's drawables (this app's R) under the name these files use. */
public final class ChatDrawables {
    public static final int chat_noimg_x = com.fixeads.olxportugal.R.drawable.chat_noimg_x;
    public static final int chat_noimg_o = com.fixeads.olxportugal.R.drawable.chat_noimg_o;
    public static final int chat_messages_empty_smile = com.fixeads.olxportugal.R.drawable.chat_messages_empty_smile;
    public static final int ic_all_caught_up_bg = com.fixeads.olxportugal.R.drawable.ic_all_caught_up_bg;
    public static final int ic_tada = com.fixeads.olxportugal.R.drawable.ic_tada;
}
