/*
 * Feature switch for contact details, where isEnabled is hard-wired to return true.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

public abstract class ContactDetailsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
