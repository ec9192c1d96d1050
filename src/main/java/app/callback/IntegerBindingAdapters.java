package app.callback;

import androidx.viewpager2.widget.ViewPager2;

/* Binding adapter for integer attributes (written from its caller, the candidate profile activity's binding: the
   pager shows the view model's tab index; no index leaves the page as it is). */
public final class IntegerBindingAdapters {
    private IntegerBindingAdapters() {
    }

    public static void setCurrentItem(ViewPager2 pager, Integer position) {
        if (position != null) {
            pager.setCurrentItem(position);
        }
    }
}
