package servicesdrawables;

/* The services screens' drawables, as the posting form's booking calendar switch names them (the app's R under another name). */
public final class ServicesDrawables {
    public static int ic_services_calendar = com.fixeads.olxportugal.R.drawable.ic_services_calendar;
}
