package marketingconsent;

/* String resource ids of the marketing consent: this app's R under another name. */
public abstract class MarketingStringIds {
    public static int marketing_consent_legal_entity = com.fixeads.olxportugal.R.string.marketing_consent_legal_entity;
    public static int uacc_trader_faq_url = com.fixeads.olxportugal.R.string.uacc_trader_faq_url;
}
