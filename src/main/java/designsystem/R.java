package designsystem;

/* The design system's resources (com.fixeads.olxportugal.R) under the R that the delivery section names. */
public final class R {
    public static final class dimen {
        public static int olx_grid_8 = com.fixeads.olxportugal.R.dimen.olx_grid_8;
    }

    public static final class style {
        public static int TextAppearance_Olx_ParagraphP4_Strong = com.fixeads.olxportugal.R.style.TextAppearance_Olx_ParagraphP4_Strong;
    }
}
