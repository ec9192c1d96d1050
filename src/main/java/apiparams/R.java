package apiparams;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class raw {
        public static int default_api_params = com.fixeads.olxportugal.R.raw.default_api_params;
    }
}
