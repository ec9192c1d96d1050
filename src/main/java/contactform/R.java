package contactform;

/* The contact form's view ids (com.fixeads.olxportugal.R) under the name ContactFormFragment uses. */
public final class R {
    public static final class id {
        public static int btnLoginWall = com.fixeads.olxportugal.R.id.btnLoginWall;
        public static int moreInfoIcon = com.fixeads.olxportugal.R.id.moreInfoIcon;
        public static int chatLoginWallViewStub = com.fixeads.olxportugal.R.id.chatLoginWallViewStub;
        public static int chatLimitWarning = com.fixeads.olxportugal.R.id.chatLimitWarning;
        public static int chatInputContainer = com.fixeads.olxportugal.R.id.chatInputContainer;
        public static int btnChatAndPhone = com.fixeads.olxportugal.R.id.btnChatAndPhone;
    }
}
