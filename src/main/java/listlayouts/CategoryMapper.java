package listlayouts;

/* Layout resource ids of the list screens: the app's own resources, under the holder this package names. */
public abstract class CategoryMapper {
    public static int fragment_list_with_refresh = com.fixeads.olxportugal.R.layout.fragment_list_with_refresh;
}
