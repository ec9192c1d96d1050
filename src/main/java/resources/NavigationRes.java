package resources;

/* Navigation graphs of this app (graphs are XML resources: com.fixeads.olxportugal.R.xml) under the name these files use. */
public abstract class NavigationRes {
    public static int home = com.fixeads.olxportugal.R.xml.home;
}
