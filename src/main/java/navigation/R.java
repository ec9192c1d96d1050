package navigation;

/* The navigation resources of the app, under the name the navigation code gives them. */
public final class R {
    public static final class anim {
        public static int nav_default_enter_anim = com.fixeads.olxportugal.R.anim.nav_default_enter_anim;
        public static int nav_default_exit_anim = com.fixeads.olxportugal.R.anim.nav_default_exit_anim;
        public static int nav_default_pop_enter_anim = com.fixeads.olxportugal.R.anim.nav_default_pop_enter_anim;
        public static int nav_default_pop_exit_anim = com.fixeads.olxportugal.R.anim.nav_default_pop_exit_anim;
    }
}
