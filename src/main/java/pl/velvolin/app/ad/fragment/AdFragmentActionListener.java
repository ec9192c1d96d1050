/*
 * One-method callback; onAdAction takes no arguments and returns nothing.
 */
package pl.velvolin.app.ad.fragment;

public interface AdFragmentActionListener {
    void onAdAction();
}
