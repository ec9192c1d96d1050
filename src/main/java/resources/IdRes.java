package resources;

/* View and destination ids of this app (com.fixeads.olxportugal.R.id) under the name these files use. */
public abstract class IdRes {
    public static int searchResult = com.fixeads.olxportugal.R.id.searchResult;
    public static int action_search_result_favorite = com.fixeads.olxportugal.R.id.action_search_result_favorite;
    public static int photo = com.fixeads.olxportugal.R.id.photo;
    public static int mapView = com.fixeads.olxportugal.R.id.mapView;
    public static int btnMap = com.fixeads.olxportugal.R.id.btnMap;
    // The single-ad screen's loader (SingleAdLoadableFragment: fragment_list_with_refresh) and its container.
    public static int loadIndicator = com.fixeads.olxportugal.R.id.loadIndicator;
    public static int contentError = com.fixeads.olxportugal.R.id.contentError;
    public static int errorTitle = com.fixeads.olxportugal.R.id.errorTitle;
    public static int refreshBtn = com.fixeads.olxportugal.R.id.refreshBtn;
    public static int container = com.fixeads.olxportugal.R.id.container;
    // The car-parts posting experiment's containers (CarPartsPostingExperimentWrapper).
    public static int partsNumberContainer = com.fixeads.olxportugal.R.id.partsNumberContainer;
    public static int partsTaxonomyContainer = com.fixeads.olxportugal.R.id.partsTaxonomyContainer;
    public static int dependant_parameters_container = com.fixeads.olxportugal.R.id.dependant_parameters_container;
}
