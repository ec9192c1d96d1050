package res;

/* Plural resource ids: this app's resources (com.fixeads.olxportugal.R) under the name these files use. */
public abstract class PluralIds {
    public static int days = com.fixeads.olxportugal.R.plurals.days;
    public static int hours = com.fixeads.olxportugal.R.plurals.hours;
    public static int minutes = com.fixeads.olxportugal.R.plurals.minutes;
    public static int successful_deliveries = com.fixeads.olxportugal.R.plurals.successful_deliveries;
}
