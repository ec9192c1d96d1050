package tileres;

/* The listing tiles' resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class layout {
        public static int simple_tile = com.fixeads.olxportugal.R.layout.simple_tile;
        public static int olx_tile_headerlabel = com.fixeads.olxportugal.R.layout.olx_tile_headerlabel;
        public static int item_no_result_tile = com.fixeads.olxportugal.R.layout.item_no_result_tile;
    }

    public static final class id {
        public static int label = com.fixeads.olxportugal.R.id.label;
    }
}
