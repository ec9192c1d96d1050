package servicesicons;

/* Resource ids of the services icons, as the app's R names them. */
public final class R {
    public static final class drawable {
        public static int ic_services_cross = com.fixeads.olxportugal.R.drawable.ic_services_cross;
    }
}
