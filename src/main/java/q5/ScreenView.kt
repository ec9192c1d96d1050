package q5

/*
 * A screen's page view, sent once (PostAdActivity tracks "post_ad" the first time its loading ends).
 * Written from its one caller: the name, isTracked() and track(). What track() sends is not given
 * anywhere; it keeps that the view was tracked.
 */
class ScreenView(val name: String) {

    private var tracked = false

    fun isTracked(): Boolean = tracked

    fun track() {
        tracked = true
    }
}
