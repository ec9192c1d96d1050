/*
 * Contract for a form section: int title, nullable Integer icon, int order.
 */
package com.norravia.useraccounts.dac7.form;

public interface Dac7FormSection {

    int getTitle();

    Integer getIconRes();

    int getOrder();
}
