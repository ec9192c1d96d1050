package res;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class layout {
        public static int contact_form_light = com.fixeads.olxportugal.R.layout.contact_form_light;
    }

    public static final class plurals {
        public static int newItems = com.fixeads.olxportugal.R.plurals.newItems;
    }

    public static final class string {
        public static int no_new_items = com.fixeads.olxportugal.R.string.no_new_items;
    }
}
