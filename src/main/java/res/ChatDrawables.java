package res;

/* The chat's drawables (this app's R) under the name these files use. */
public final class ChatDrawables {
    public static final int chat_noimg_x = com.fixeads.olxportugal.R.drawable.chat_noimg_x;
    public static final int chat_noimg_o = com.fixeads.olxportugal.R.drawable.chat_noimg_o;
}
