package resources;

/* View ids that the monetization screens look up: the activity's content view (android.R.id.content). */
public final class BR {
    public static int content = android.R.id.content;
}
