/*
 * Holds int identifiers for the contact bottom dialog and phone item layouts.
 */
package com.norravia.ad.phone;

public abstract class ContactLayoutIds {
    public static int contact_bottom_dialog_fragment = 2131558559;
    public static int contact_bottom_phone_item = 2131558560;
}
