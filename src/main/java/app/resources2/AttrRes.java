/*
 * Holder of named int identifiers. The fields are static but not final, so they are not
 * compile-time constants. They cannot be used as switch case labels, and an assignment anywhere
 * changes the value for every reader.
 */
package app.resources2;

public abstract class AttrRes {
    public static int alpha = 2130968654;
    public static int font = 2130969180;
    /**
     * Values rise in declaration order but are not gapless. font is 2130969180 while the next
     * field, fontProviderAuthority, is 2130969182, so one identifier cannot be computed from
     * another by counting fields.
     */
    public static int fontProviderAuthority = 2130969182;
    public static int fontProviderCerts = 2130969183;
    public static int fontProviderFetchStrategy = 2130969184;
    public static int fontProviderFetchTimeout = 2130969185;
    public static int fontProviderPackage = 2130969186;
    public static int fontProviderQuery = 2130969187;
    public static int fontProviderSystemFontFamily = 2130969188;
    public static int fontStyle = 2130969189;
    public static int fontVariationSettings = 2130969190;
    public static int fontWeight = 2130969191;
    public static int lStar = 2130969305;
    public static int nestedScrollViewStyle = 2130969574;
    public static int queryPatterns = 2130969661;
    public static int shortcutMatchRequired = 2130969751;
    public static int ttcIndex = 2130970043;
}
