package navigation;

/* The navigation actions of the app (com.fixeads.olxportugal.R.id), under the name the navigation code gives them. */
public abstract class IdRes {
    public static int action_search_result = com.fixeads.olxportugal.R.id.action_search_result;
}
