/*
 * Describes the business-user section of a form as one shared value that carries three fixed
 * string resource ids (title, subtitle and clickable subtitle text) and hands them out through the
 * Dac7FormSection methods and getTitle.
 */
package app.account.dac7;

import com.norravia.useraccounts.dac7.form.Dac7FormSection;

import app.drawable.StringResources;

public final class BusinessUserType implements Dac7FormSection {

    public static final BusinessUserType INSTANCE = new BusinessUserType();
    public static final int TITLE_RES_ID = StringResources.dac7_bank_details_section_business_user_title;
    public static final int SUBTITLE_RES_ID = StringResources.dac7_bank_details_section_business_user_subtitle;
    public static final int SUBTITLE_CLICKABLE_RES_ID = StringResources.dac7_bank_details_section_business_user_subtitle_clickable_text;

    @Override
    public Integer getIconRes() {
        return SUBTITLE_CLICKABLE_RES_ID;
    }

    @Override
    public int getOrder() {
        return SUBTITLE_RES_ID;
    }

    /**
     * Any BusinessUserType equals any other, which matches the constant hashCode; null and objects
     * of other types fail the instanceof check and give false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessUserType)) {
            return false;
        }
        return true;
    }

    public int getTitle() {
        return TITLE_RES_ID;
    }

    public int hashCode() {
        return -1497203985;
    }

    public String toString() {
        return "Business";
    }
}
