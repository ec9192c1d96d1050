/*
 * Turns the theme's colour scheme into role-named colours: getTokens() wraps Tokens in a new
 * OlxTokens, a group property on it builds a TokenColors bound to one TokenKind, and a colour name
 * on that group picks a TokenRole and sometimes its own kind. OlxTokens.color is the one table
 * turning kind and role into a scheme field, and all but three TokenColors names end there.
 * Nothing is stored: every alias, holder object and getter calls getTokens() again and builds
 * fresh wrappers, so each read sees the scheme as it then stands. Many names therefore share one
 * colour.
 */
package com.norravia.design.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.design.colors.MutableColorScheme

/**
 * The colour tokens of the current OlxTheme. Screens read them by role group (text, background,
 * icon, border ...) and role name; every group resolves its roles onto the theme's
 * MutableColorScheme, so a theme switch reaches every reader.
 */
@Composable
fun getTokens(): OlxTokens = OlxTokens(Tokens)

/**
 * One of many top-level aliases, in property and function pairs, each returning getTokens(); they
 * differ only in name, so one can be removed without touching the other names' callers.
 */
val tokens: OlxTokens
    /**
     * The getter would otherwise compile to the JVM name getTokens, the same as the function
     * getTokens() in this file, and the two declarations would clash.
     */
    @JvmName("currentTokens")
    @Composable
    get() = getTokens()

/**
 * A property and a function may share a name because the property's getter gets a different JVM
 * name; a call with parentheses reaches this one.
 */
@Composable
fun tokens(): OlxTokens = getTokens()

/**
 * No caching happens here either: the getter runs getTokens() each time a composable reads it,
 * including on every recomposition.
 */
val olxTokens: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun olxTokens(): OlxTokens = getTokens()

/**
 * themeTokens and the names down to currentOrThemeTokens follow the same pattern and resolve
 * through the same lookup; changing getTokens() changes all of them.
 */
val themeTokens: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun themeTokens(): OlxTokens = getTokens()

val designTokens: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun designTokens(): OlxTokens = getTokens()

/**
 * No remember call is made: each read calls getTokens() and returns a new wrapper, the same as the
 * plain aliases.
 */
val rememberDesignSystemTokens: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun rememberDesignSystemTokens(): OlxTokens = getTokens()

val themeColors: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun themeColors(): OlxTokens = getTokens()

val designTheme: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun designTheme(): OlxTokens = getTokens()

val olxTheme: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun olxTheme(): OlxTokens = getTokens()

/**
 * Capitalised like a type but declared as a property and a function; OlxThemeProperties() reaches
 * the function, a bare OlxThemeProperties the property.
 */
val OlxThemeProperties: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun OlxThemeProperties(): OlxTokens = getTokens()

/**
 * olxColors returns the whole token set, not a single colour group; read olxColors.colors or
 * olxColors.text for the text group.
 */
val olxColors: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun olxColors(): OlxTokens = getTokens()

val currentOlxColors: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun currentOlxColors(): OlxTokens = getTokens()

val olxThemeColors: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun olxThemeColors(): OlxTokens = getTokens()

val olxThemeTokens: OlxTokens
    @Composable
    get() = getTokens()

@Composable
fun olxThemeTokens(): OlxTokens = getTokens()

/**
 * Property only. Reading it twice yields two distinct OlxTokens, which compare unequal because
 * OlxTokens is a plain class, so as a remember or effect key it changes on every recomposition.
 */
val currentOrThemeTokens: OlxTokens
    @Composable
    get() = getTokens()

/** The tokens of the current theme, as a composition local reads them. */
object OlxThemeTokens {
    // The object holds nothing; tokens, current(), color and textColors each call getTokens() when
    // read.
    val tokens: OlxTokens
        @Composable
        get() = getTokens()

    @Composable
    fun current(): OlxTokens = getTokens()

    // getTokens().colors is bound to TokenKind.TEXT, so OlxThemeTokens.color.primary traces to
    // color(TEXT, PRIMARY), the scheme's text.textGlobalPrimary.
    val color: TokenColors
        @Composable
        get() = getTokens().colors

    // Also the TEXT group, so color and textColors give equal colours for every name.
    val textColors: TokenColors
        @Composable
        get() = getTokens().textColors
}

/**
 * Holds no state; its one property calls getTokens() on each read.
 */
object OlxThemeProvider {
    val tokens: OlxTokens
        @Composable
        get() = getTokens()
}

/** The theme's tokens and locals under the theme's own name (OlxTheme.tokens in the search bar). */
object OlxTheme {
    /**
     * Same lookup as the top-level tokens; OlxTheme is an object, so this is read as
     * OlxTheme.tokens with no instance.
     */
    val tokens: OlxTokens
        @Composable
        get() = getTokens()

    /** True draws the search bar's search button with no background and an unbounded ripple. */
    val LocalTransparentSearchButton = staticCompositionLocalOf { false }

    /** The brand palette by hue and shade (the delivery scrollbar reads secondary.shade500). */
    val colors: OlxPalette
        /**
         * Returns the fixed OlxPalette object, whose shades are constant colours, so unlike tokens
         * these do not follow the scheme; the Composable marker only limits where it can be read.
         */
        @Composable
        get() = OlxPalette
}

/**
 * current is a plain composable getter, not a CompositionLocal, so CompositionLocalProvider cannot
 * override it; each read calls getTokens().
 */
object LocalThemeColors {
    val current: OlxTokens
        @Composable
        get() = getTokens()
}

/**
 * Gives the TEXT group rather than the whole tokens: LocalColorScheme.current.error is
 * text.textGlobalError.
 */
object LocalColorScheme {
    val current: TokenColors
        @Composable
        get() = getTokens().colors
}

/** Which colour group a role reads from. */
enum class TokenKind { TEXT, BACKGROUND, ICON, BORDER }

/** The role within a group; each kind maps it to one colour of the scheme. */
enum class TokenRole { PRIMARY, SECONDARY, DISABLED, INVERSE, ERROR, WARNING, SUCCESS, HIGHLIGHT }

/**
 * Keeps only the scheme passed in; every group property and the two plain colours below hand it to
 * color() through TokenColors or directly.
 */
class OlxTokens(val scheme: MutableColorScheme) {

    /**
     * Both when blocks are exhaustive expressions, so a new TokenKind or TokenRole fails to
     * compile until every branch maps it. OlxTokens has its own text, icon, border and global
     * properties; inside with(scheme) the nearer lambda receiver wins, so these names mean the
     * scheme's groups, and without with they would resolve to TokenColors and not compile.
     */
    fun color(kind: TokenKind, role: TokenRole): Color = with(scheme) {
        when (kind) {
            // TEXT roles read the scheme's text group only.
            TokenKind.TEXT -> when (role) {
                TokenRole.PRIMARY -> text.textGlobalPrimary
                TokenRole.SECONDARY -> text.textGlobalSecondary
                TokenRole.DISABLED -> text.textGlobalDisabled
                TokenRole.INVERSE -> text.textGlobalInverse
                TokenRole.ERROR -> text.textGlobalError
                // Text WARNING reads textGlobalPrimary like PRIMARY, so text.warning and
                // text.primary give one colour.
                TokenRole.WARNING -> text.textGlobalPrimary
                // SUCCESS and HIGHLIGHT take the brand text fields, textBrandHighlight and
                // textBrandAlternative; this is what link, textAction and titleActive resolve to.
                TokenRole.SUCCESS -> text.textBrandHighlight
                TokenRole.HIGHLIGHT -> text.textBrandAlternative
            }
            // BACKGROUND spans four scheme groups: global for the plain roles and HIGHLIGHT,
            // fields for DISABLED, notifications for ERROR, WARNING and SUCCESS.
            TokenKind.BACKGROUND -> when (role) {
                TokenRole.PRIMARY -> global.backgroundGlobalPrimary
                TokenRole.SECONDARY -> global.backgroundGlobalSecondary
                // DISABLED backgrounds use the field colour, so shimmer and disabledSurface equal
                // backgroundBrandFieldsDisabled; fill reads a different misc field directly.
                TokenRole.DISABLED -> fields.backgroundBrandFieldsDisabled
                TokenRole.INVERSE -> global.backgroundGlobalInverse
                TokenRole.ERROR -> notifications.backgroundBrandNotificationError
                // Feeds warningBackground, yellow and, on background groups, flag and
                // notificationDot.
                TokenRole.WARNING -> notifications.backgroundBrandNotificationWarning
                TokenRole.SUCCESS -> notifications.backgroundBrandNotificationSuccess
                TokenRole.HIGHLIGHT -> global.backgroundBrandChatHighlight
            }
            // ICON roles read the icon group except WARNING.
            TokenKind.ICON -> when (role) {
                TokenRole.PRIMARY -> icon.iconGlobalPrimary
                TokenRole.SECONDARY -> icon.iconGlobalSecondary
                TokenRole.DISABLED -> icon.iconGlobalDisabled
                TokenRole.INVERSE -> icon.iconGlobalInverse
                TokenRole.ERROR -> icon.iconGlobalError
                // Icon WARNING reads the notification dot background, the same field as border
                // WARNING, so icons.warning and borders.warning are one colour.
                TokenRole.WARNING -> notifications.backgroundBrandNotificationDot
                // Icon SUCCESS is iconGlobalHighlight; iconActive, dataVisIconBamboo500 and
                // dataVisIconBamboo900 all end here.
                TokenRole.SUCCESS -> icon.iconGlobalHighlight
                TokenRole.HIGHLIGHT -> icon.iconBrandAlternative
            }
            // BORDER PRIMARY reads bordersGlobalSecondary: SelectableCard's unselected border,
            // borderColors.default, traces to pick(PRIMARY) on the BORDER group and ends here.
            TokenKind.BORDER -> when (role) {
                TokenRole.PRIMARY -> border.bordersGlobalSecondary
                // SECONDARY and DISABLED share bordersGlobalTertiary, so divider, outline and
                // disabledBorder all draw in one colour.
                TokenRole.SECONDARY -> border.bordersGlobalTertiary
                TokenRole.DISABLED -> border.bordersGlobalTertiary
                TokenRole.INVERSE -> border.bordersGlobalInverse
                // Border ERROR is what SelectableCard uses when isError is true, via
                // borderColors.error.
                TokenRole.ERROR -> border.bordersGlobalError
                TokenRole.WARNING -> notifications.backgroundBrandNotificationDot
                TokenRole.SUCCESS -> border.bordersBrandSecondary
                // Border HIGHLIGHT backs SelectableCard's selected border
                // (borderColors.highlighted) and borderSelected, selectedBorder and indicatorRing
                // in any group.
                TokenRole.HIGHLIGHT -> border.bordersGlobalHighlight
            }
        }
    }

    /**
     * Each group property builds a new TokenColors per read, bound only to a kind; the name adds
     * nothing, so accent, background, card and tooltip are the same BACKGROUND group.
     */
    val accent: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    /**
     * Function twins return the property, giving the same group.
     */
    fun accent(): TokenColors = accent
    val accentColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val accents: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun accents(): TokenColors = accents
    val actionColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val actions: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val alertColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun alertColors(): TokenColors = alertColors
    val alerts: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val appBar: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val background: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun background(): TokenColors = background
    val backgroundColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun backgroundColors(): TokenColors = backgroundColors
    val backgrounds: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun backgrounds(): TokenColors = backgrounds
    val badge: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val bannerPalette: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun bannerPalette(): TokenColors = bannerPalette
    val barColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun barColors(): TokenColors = barColors
    val baseColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val bg: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    /**
     * body is bound to TEXT, unlike most neighbours: body.primary is text.textGlobalPrimary while
     * background.primary is global.backgroundGlobalPrimary.
     */
    val body: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    /**
     * border, borderColors, borders, divider, dividerColors, lineColors, lines and outline are all
     * the BORDER groups.
     */
    val border: TokenColors get() = TokenColors(this, TokenKind.BORDER)
    fun border(): TokenColors = border
    val borderColors: TokenColors get() = TokenColors(this, TokenKind.BORDER)
    fun borderColors(): TokenColors = borderColors
    val borders: TokenColors get() = TokenColors(this, TokenKind.BORDER)
    fun borders(): TokenColors = borders
    /**
     * brand is a TEXT group but brandColors a BACKGROUND one, so brand.primary gives
     * textGlobalPrimary and brandColors.primary backgroundGlobalPrimary.
     */
    val brand: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val brandColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val button: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val buttons: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val calendar: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun calendar(): TokenColors = calendar
    val card: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val checkStatus: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val chipBackground: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun chipBackground(): TokenColors = chipBackground
    val chipColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val colorPalette: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    /**
     * colors is the TEXT group that OlxThemeTokens.color and LocalColorScheme.current return.
     */
    val colors: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    fun colors(): TokenColors = colors
    val confirmationScreen: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val container: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val content: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    fun content(): TokenColors = content
    val contentColors: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val outline: TokenColors get() = TokenColors(this, TokenKind.BORDER)
    val topBarColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    /**
     * A single colour, not a group: color(ICON, SUCCESS), the scheme's icon.iconGlobalHighlight.
     */
    val contentPrimaryPrimary: Color get() = color(TokenKind.ICON, TokenRole.SUCCESS)
    /**
     * Also a single colour: text.textGlobalPrimary.
     */
    val contentDefaultDefault: Color get() = color(TokenKind.TEXT, TokenRole.PRIMARY)
    val controlColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun controlColors(): TokenColors = controlColors
    /**
     * danger is a TEXT group, so danger.error is text.textGlobalError, while errorColors.error
     * reads notifications.backgroundBrandNotificationError.
     */
    val danger: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val decoration: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val disabled: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun disabled(): TokenColors = disabled
    val divider: TokenColors get() = TokenColors(this, TokenKind.BORDER)
    val dividerColors: TokenColors get() = TokenColors(this, TokenKind.BORDER)
    val effects: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val errorColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val feedback: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    /**
     * fg and foreground are TEXT groups.
     */
    val fg: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val fill: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val foreground: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    fun foreground(): TokenColors = foreground
    val global: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val highlight: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val highlightColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val highlights: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    /**
     * icon, iconColors, icons and logoColors are all the ICON groups.
     */
    val icon: TokenColors get() = TokenColors(this, TokenKind.ICON)
    fun icon(): TokenColors = icon
    val iconColors: TokenColors get() = TokenColors(this, TokenKind.ICON)
    fun iconColors(): TokenColors = iconColors
    val icons: TokenColors get() = TokenColors(this, TokenKind.ICON)
    fun icons(): TokenColors = icons
    val indicator: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val indicators: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val inverse: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val label: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val lineColors: TokenColors get() = TokenColors(this, TokenKind.BORDER)
    val lines: TokenColors get() = TokenColors(this, TokenKind.BORDER)
    fun lines(): TokenColors = lines
    val logoColors: TokenColors get() = TokenColors(this, TokenKind.ICON)
    /**
     * onAccentColors is TEXT: its primary is textGlobalPrimary, not an inverse colour; onBadge or
     * textInverted on any group give the inverse text colour.
     */
    val onAccentColors: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val page: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val palette: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun palette(): TokenColors = palette
    /** The text colours, as the statistics totals read them (typography().label, .caption). */
    fun typography(): TokenColors = TokenColors(this, TokenKind.TEXT)
    val placeholder: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val previewColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    /**
     * selection and statusColors are TEXT groups, while status is BACKGROUND, so status.success
     * and statusColors.success differ: backgroundBrandNotificationSuccess against
     * textBrandHighlight.
     */
    val selection: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val status: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val statusColors: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val surface: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun surface(): TokenColors = surface
    val surfaceColors: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun surfaceColors(): TokenColors = surfaceColors
    val surfaces: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    val tagBackgrounds: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
    fun tagBackgrounds(): TokenColors = tagBackgrounds
    /**
     * tagBackgrounds is BACKGROUND and tagContents TEXT, so tagBackgrounds.tag is
     * backgroundGlobalSecondary and tagContents.tagText textGlobalSecondary.
     */
    val tagContents: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    fun tagContents(): TokenColors = tagContents
    val text: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    fun text(): TokenColors = text
    val textAndContent: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    val textColors: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    fun textColors(): TokenColors = textColors
    val texts: TokenColors get() = TokenColors(this, TokenKind.TEXT)
    fun texts(): TokenColors = texts
    /**
     * tooltip is a BACKGROUND group; its primary is backgroundGlobalPrimary, while its tooltip
     * colour is backgroundGlobalInverse.
     */
    val tooltip: TokenColors get() = TokenColors(this, TokenKind.BACKGROUND)
}

/**
 * One colour group of the tokens. A role named after another kind (textPrimary, iconTint,
 * borderSelected ...) reads from that kind; the others read from the group's own kind.
 */
class TokenColors(internal val tokens: OlxTokens, private val kind: TokenKind) {

    /**
     * On a TEXT group accent (no kind) is color(TEXT, HIGHLIGHT), text.textBrandAlternative, while
     * borderSelected passes BORDER and gives bordersGlobalHighlight on any group.
     */
    private fun pick(role: TokenRole, of: TokenKind? = null): Color = tokens.color(of ?: kind, role)

    /**
     * These two names give global.backgroundGlobalPrimary whichever group they are read from.
     */
    val Primary_Background_Palette_2_FAFAFA: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val Primary_Div_Tab_Background_Palette_2_FFFFFF: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    /**
     * Names with no kind follow the group: accent is bordersGlobalHighlight on a border group,
     * iconBrandAlternative on an icon group, backgroundBrandChatHighlight on a background group.
     */
    val accent: Color get() = pick(TokenRole.HIGHLIGHT)
    fun accent(): Color = accent
    val action: Color get() = pick(TokenRole.HIGHLIGHT)
    fun action(): Color = action
    /**
     * active, matched, online and verified use SUCCESS of the group's kind; on a TEXT group that
     * is textBrandHighlight.
     */
    val active: Color get() = pick(TokenRole.SUCCESS)
    val alternative: Color get() = pick(TokenRole.HIGHLIGHT)
    /**
     * Forced to BACKGROUND SUCCESS, so it is notifications.backgroundBrandNotificationSuccess in
     * every group.
     */
    val availableDay: Color get() = pick(TokenRole.SUCCESS, TokenKind.BACKGROUND)
    fun availableDay(): Color = availableDay
    val background: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun background(): Color = background
    val backgroundColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    /**
     * Takes the BORDER kind with SECONDARY, so it reads border.bordersGlobalTertiary in any group.
     */
    val backgroundDivider: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    val backgroundHeaderFooter: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val backgroundPrimary: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val badge: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun badge(): Color = badge
    val badgeColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun badgeColor(): Color = badgeColor
    /**
     * banner and bannerBackground give global.backgroundGlobalSecondary.
     */
    val banner: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun banner(): Color = banner
    val bannerBackground: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun bannerBackground(): Color = bannerBackground
    val barBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val bgPrimary: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val backgroundSecondary: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    val body: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val bodyColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    fun bodyColor(): Color = bodyColor
    val bodyText: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    /**
     * bookedDay is background INVERSE, global.backgroundGlobalInverse, the same as overlay and
     * tooltip.
     */
    val bookedDay: Color get() = pick(TokenRole.INVERSE, TokenKind.BACKGROUND)
    fun bookedDay(): Color = bookedDay
    val border: Color get() = pick(TokenRole.PRIMARY, TokenKind.BORDER)
    val borderDefault: Color get() = pick(TokenRole.PRIMARY, TokenKind.BORDER)
    val borderSelected: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BORDER)
    val brand: Color get() = pick(TokenRole.HIGHLIGHT)
    fun brand(): Color = brand
    val caption: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    /**
     * gray80 reads text SECONDARY, text.textGlobalSecondary, like caption and label.
     */
    val gray80: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val captionText: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val card: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun card(): Color = card
    val cardAlternative: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    val cardBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun cardBackground(): Color = cardBackground
    val cardBorder: Color get() = pick(TokenRole.PRIMARY, TokenKind.BORDER)
    val cardColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun cardColor(): Color = cardColor
    val cardOutline: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    val cardSurface: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    /**
     * charcoal, dark, inverse and inverted use INVERSE of the group's kind, e.g.
     * backgroundGlobalInverse on a background group, iconGlobalInverse on an icon group.
     */
    val charcoal: Color get() = pick(TokenRole.INVERSE)
    val chip: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun chip(): Color = chip
    val chipBorder: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    fun chipBorder(): Color = chipBorder
    val chipColor: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    /**
     * colorOne and colorTwo both read SECONDARY and colorThree and colorFour both HIGHLIGHT, each
     * from the group's kind, so each pair gives one colour.
     */
    val colorFour: Color get() = pick(TokenRole.HIGHLIGHT)
    fun colorFour(): Color = colorFour
    val colorOne: Color get() = pick(TokenRole.SECONDARY)
    fun colorOne(): Color = colorOne
    val colorThree: Color get() = pick(TokenRole.HIGHLIGHT)
    fun colorThree(): Color = colorThree
    val colorTwo: Color get() = pick(TokenRole.SECONDARY)
    fun colorTwo(): Color = colorTwo
    val container: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val content: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    fun content(): Color = content
    val contentBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val contentColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val dark: Color get() = pick(TokenRole.INVERSE)
    /**
     * Both read icon SUCCESS, icon.iconGlobalHighlight, so they are the same colour.
     */
    val dataVisIconBamboo500: Color get() = pick(TokenRole.SUCCESS, TokenKind.ICON)
    val dataVisIconBamboo900: Color get() = pick(TokenRole.SUCCESS, TokenKind.ICON)
    val dayBorder: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    fun dayBorder(): Color = dayBorder
    val decorativePrimary: Color get() = pick(TokenRole.PRIMARY)
    fun decorativePrimary(): Color = decorativePrimary
    /**
     * The default border of SelectableCard comes from here: PRIMARY on the BORDER group,
     * border.bordersGlobalSecondary.
     */
    val `default`: Color get() = pick(TokenRole.PRIMARY)
    val defaultColor: Color get() = pick(TokenRole.PRIMARY)
    fun defaultColor(): Color = defaultColor
    val defaultText: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val defaultTint: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    val descriptionText: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    /**
     * Follows the group: on a BACKGROUND group fields.backgroundBrandFieldsDisabled, on TEXT
     * textGlobalDisabled, on BORDER bordersGlobalTertiary.
     */
    val disabled: Color get() = pick(TokenRole.DISABLED)
    fun disabled(): Color = disabled
    val disabledBorder: Color get() = pick(TokenRole.DISABLED, TokenKind.BORDER)
    fun disabledBorder(): Color = disabledBorder
    val disabledSurface: Color get() = pick(TokenRole.DISABLED, TokenKind.BACKGROUND)
    fun disabledSurface(): Color = disabledSurface
    val discounted: Color get() = pick(TokenRole.PRIMARY)
    val divider: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    fun divider(): Color = divider
    val enabledBorder: Color get() = pick(TokenRole.PRIMARY, TokenKind.BORDER)
    fun enabledBorder(): Color = enabledBorder
    /**
     * error and alert follow the group; on the border group, where SelectableCard reads it, the
     * result is border.bordersGlobalError.
     */
    val error: Color get() = pick(TokenRole.ERROR)
    val alert: Color get() = pick(TokenRole.ERROR)
    fun error(): Color = error
    val errorBackground: Color get() = pick(TokenRole.ERROR, TokenKind.BACKGROUND)
    fun errorBackground(): Color = errorBackground
    val errorColor: Color get() = pick(TokenRole.ERROR)
    fun errorColor(): Color = errorColor
    /**
     * Bypasses pick: always scheme.misc.backgroundBrandDisabled, whichever group it is read from
     * and whatever its kind.
     */
    val fill: Color get() = tokens.scheme.misc.backgroundBrandDisabled
    fun fill(): Color = fill
    /**
     * WARNING of the group's kind: backgroundBrandNotificationWarning on a background group,
     * textGlobalPrimary on a text group.
     */
    val flag: Color get() = pick(TokenRole.WARNING)
    fun flag(): Color = flag
    val foreground: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val handle: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun handle(): Color = handle
    val header: Color get() = pick(TokenRole.PRIMARY)
    val heading: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    fun heading(): Color = heading
    val headingText: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val helperText: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val highlight: Color get() = pick(TokenRole.HIGHLIGHT)
    val highlightPrimary: Color get() = pick(TokenRole.HIGHLIGHT)
    val highlightSecondary: Color get() = pick(TokenRole.HIGHLIGHT)
    val highlightTertiary: Color get() = pick(TokenRole.HIGHLIGHT)
    /**
     * SelectableCard's selected border comes from here: HIGHLIGHT on the BORDER group,
     * border.bordersGlobalHighlight.
     */
    val highlighted: Color get() = pick(TokenRole.HIGHLIGHT)
    fun highlighted(): Color = highlighted
    val hint: Color get() = pick(TokenRole.SECONDARY)
    /**
     * icon, iconColor, iconTint, tint and related names force ICON PRIMARY,
     * icon.iconGlobalPrimary, even on a text group.
     */
    val icon: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    val iconCircle: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    val iconColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    fun iconColor(): Color = iconColor
    val iconPrimary: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    val iconTint: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    fun iconTint(): Color = iconTint
    /**
     * inactive follows the group's DISABLED role.
     */
    val inactive: Color get() = pick(TokenRole.DISABLED)
    val indicator: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    val indicatorBackground: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    val indicatorRing: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BORDER)
    val info: Color get() = pick(TokenRole.HIGHLIGHT)
    val input: Color get() = pick(TokenRole.SECONDARY)
    val inputField: Color get() = pick(TokenRole.SECONDARY)
    val inverse: Color get() = pick(TokenRole.INVERSE)
    val inverted: Color get() = pick(TokenRole.INVERSE)
    fun inverted(): Color = inverted
    /**
     * label forces text SECONDARY, which is what the statistics read through typography().label.
     */
    val label: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    fun label(): Color = label
    val labelColor: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    fun labelColor(): Color = labelColor
    val labelPrimary: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    /**
     * labelPrimary forces TEXT with SECONDARY, but labelSecondary has no kind and follows the
     * group, so on a background group labelSecondary is backgroundGlobalSecondary while
     * labelPrimary stays textGlobalSecondary.
     */
    val labelSecondary: Color get() = pick(TokenRole.SECONDARY)
    val labelText: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val layer: Color get() = pick(TokenRole.PRIMARY)
    fun layer(): Color = layer
    val light: Color get() = pick(TokenRole.SECONDARY)
    val line: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    val lineColor: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    /**
     * Text HIGHLIGHT, text.textBrandAlternative, the same as textAction.
     */
    val link: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.TEXT)
    val listBackground: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun listBackground(): Color = listBackground
    val logo: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    val main: Color get() = pick(TokenRole.PRIMARY)
    val matched: Color get() = pick(TokenRole.SUCCESS)
    fun matched(): Color = matched
    /**
     * medium forces text SECONDARY; light, muted, subtle and weak follow the group's SECONDARY
     * instead.
     */
    val medium: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val menuTint: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    val messageBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun messageBackground(): Color = messageBackground
    val muted: Color get() = pick(TokenRole.SECONDARY)
    val navigationBar: Color get() = pick(TokenRole.PRIMARY)
    fun navigationBar(): Color = navigationBar
    val negativeLight: Color get() = pick(TokenRole.SECONDARY)
    val neutral: Color get() = pick(TokenRole.SECONDARY)
    fun neutral(): Color = neutral
    val neutralMute: Color get() = pick(TokenRole.SECONDARY)
    val normal: Color get() = pick(TokenRole.PRIMARY)
    fun normal(): Color = normal
    /**
     * notificationDot follows the group's WARNING: the notification dot background on icon and
     * border groups, backgroundBrandNotificationWarning on background groups and textGlobalPrimary
     * on text groups.
     */
    val notificationDot: Color get() = pick(TokenRole.WARNING)
    val onBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    /**
     * onBadge, onButton, onCharcoal, onDarkBadge, onLabel, onOverlay and onSelected all give
     * text.textGlobalInverse.
     */
    val onBadge: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    val onButton: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    val onCharcoal: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    val onDarkBadge: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    fun onDarkBadge(): Color = onDarkBadge
    val onLabel: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    /**
     * onLightBadge is the exception among the on- names: text SECONDARY, textGlobalSecondary.
     */
    val onLightBadge: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    fun onLightBadge(): Color = onLightBadge
    val onOverlay: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    val onSelected: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    fun onSelected(): Color = onSelected
    val onSurface: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    /**
     * Reads OlxColors.paletteColor31 directly, the same value as paletteColor31 below, so no kind
     * or role applies.
     */
    val onSurfaceInverse: Color get() = OlxColors.paletteColor31
    val online: Color get() = pick(TokenRole.SUCCESS)
    val outline: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    fun outline(): Color = outline
    val outlineColor: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    /**
     * Icon SECONDARY, icon.iconGlobalSecondary, like unselectedIcon.
     */
    val searchIcon: Color get() = pick(TokenRole.SECONDARY, TokenKind.ICON)
    val overlay: Color get() = pick(TokenRole.INVERSE, TokenKind.BACKGROUND)
    val page: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val pageBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    /** The palette's white, whatever the theme. */
    val paletteColor31: Color get() = OlxColors.paletteColor31
    val placeholder: Color get() = pick(TokenRole.SECONDARY)
    val placeholderBase: Color get() = pick(TokenRole.SECONDARY)
    val placeholderColor: Color get() = pick(TokenRole.SECONDARY)
    fun placeholderColor(): Color = placeholderColor
    /**
     * HIGHLIGHT of the group's kind, while placeholder and placeholderBase use SECONDARY.
     */
    val placeholderHighlight: Color get() = pick(TokenRole.HIGHLIGHT)
    val placeholderText: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val pressed: Color get() = pick(TokenRole.SECONDARY)
    fun pressed(): Color = pressed
    val pressedSelectedBackground: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    fun pressedSelectedBackground(): Color = pressedSelectedBackground
    val primary: Color get() = pick(TokenRole.PRIMARY)
    fun primary(): Color = primary
    val primaryBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun primaryBackground(): Color = primaryBackground
    val primaryDefault: Color get() = pick(TokenRole.PRIMARY)
    fun primaryDefault(): Color = primaryDefault
    val primaryIcon: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    fun primaryIcon(): Color = primaryIcon
    val primarySecondary: Color get() = pick(TokenRole.SECONDARY)
    val primaryText: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    fun primaryText(): Color = primaryText
    val progress: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    val progressFill: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    fun progressFill(): Color = progressFill
    /**
     * progressTrack is background SECONDARY and progressFill background HIGHLIGHT:
     * global.backgroundGlobalSecondary against global.backgroundBrandChatHighlight.
     */
    val progressTrack: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun progressTrack(): Color = progressTrack
    val promoted: Color get() = pick(TokenRole.HIGHLIGHT)
    fun promoted(): Color = promoted
    val regular: Color get() = pick(TokenRole.PRIMARY)
    /**
     * ripple follows the group's SECONDARY role, like pressed.
     */
    val ripple: Color get() = pick(TokenRole.SECONDARY)
    fun regular(): Color = regular
    val screen: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val secondary: Color get() = pick(TokenRole.SECONDARY)
    fun secondary(): Color = secondary
    val secondaryText: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    fun secondaryText(): Color = secondaryText
    val sectionBackground: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun sectionBackground(): Color = sectionBackground
    val sectionBorder: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    fun sectionBorder(): Color = sectionBorder
    val sectionColor: Color get() = pick(TokenRole.SECONDARY)
    fun sectionColor(): Color = sectionColor
    /**
     * selected follows the group's HIGHLIGHT; selectedBackground, selectedBorder and selectedIcon
     * force their kinds.
     */
    val selected: Color get() = pick(TokenRole.HIGHLIGHT)
    fun selected(): Color = selected
    val selectedBackground: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    fun selectedBackground(): Color = selectedBackground
    val selectedBorder: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BORDER)
    fun selectedBorder(): Color = selectedBorder
    val selectedDefault: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    val selectedIcon: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.ICON)
    fun selectedIcon(): Color = selectedIcon
    val selectedPressed: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.BACKGROUND)
    val separatorColor: Color get() = pick(TokenRole.SECONDARY, TokenKind.BORDER)
    fun separatorColor(): Color = separatorColor
    val sheet: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val sheetBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    /**
     * shimmer forces background DISABLED, fields.backgroundBrandFieldsDisabled, which differs from
     * fill's misc field.
     */
    val shimmer: Color get() = pick(TokenRole.DISABLED, TokenKind.BACKGROUND)
    /**
     * The three snackbar colours force INVERSE on BACKGROUND, ICON and TEXT:
     * backgroundGlobalInverse, iconGlobalInverse and textGlobalInverse in any group.
     */
    val snackbarBackground: Color get() = pick(TokenRole.INVERSE, TokenKind.BACKGROUND)
    fun snackbarBackground(): Color = snackbarBackground
    val snackbarIcon: Color get() = pick(TokenRole.INVERSE, TokenKind.ICON)
    fun snackbarIcon(): Color = snackbarIcon
    val snackbarText: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    fun snackbarText(): Color = snackbarText
    val spinnerColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    fun spinnerColor(): Color = spinnerColor
    /**
     * standard and strong, like primary, take PRIMARY from the group's kind.
     */
    val standard: Color get() = pick(TokenRole.PRIMARY)
    fun standard(): Color = standard
    val strong: Color get() = pick(TokenRole.PRIMARY)
    val subdued: Color get() = pick(TokenRole.SECONDARY)
    fun subdued(): Color = subdued
    val subtitle: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val subtitleColor: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    fun subtitleColor(): Color = subtitleColor
    val subtle: Color get() = pick(TokenRole.SECONDARY)
    fun subtle(): Color = subtle
    val success: Color get() = pick(TokenRole.SUCCESS)
    fun success(): Color = success
    /**
     * blue, teal and grey follow the group's kind with HIGHLIGHT, SUCCESS and SECONDARY; on a text
     * group they give textBrandAlternative, textBrandHighlight and textGlobalSecondary.
     */
    val blue: Color get() = pick(TokenRole.HIGHLIGHT)
    val teal: Color get() = pick(TokenRole.SUCCESS)
    val grey: Color get() = pick(TokenRole.SECONDARY)
    val surface: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun surface(): Color = surface
    val surfaceBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    /**
     * Background SECONDARY, global.backgroundGlobalSecondary, like surfaceSecond and
     * surfaceSecondary.
     */
    val surfaceNeutralSecondaryDefault: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    val surfaceSecond: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    val surfaceSecondary: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    val systemBar: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    val tag: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun tag(): Color = tag
    val tagText: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val tertiary: Color get() = pick(TokenRole.SECONDARY)
    val tertiaryDefault: Color get() = pick(TokenRole.SECONDARY)
    fun tertiaryDefault(): Color = tertiaryDefault
    val text: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val textColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    fun textColor(): Color = textColor
    val textDefault: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    fun textDefault(): Color = textDefault
    val textDescription: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    /**
     * Text ERROR, text.textGlobalError, whatever the group.
     */
    val textError: Color get() = pick(TokenRole.ERROR, TokenKind.TEXT)
    val textHighContrast: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val textHighestEmphasis: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val textInverted: Color get() = pick(TokenRole.INVERSE, TokenKind.TEXT)
    val textPrimary: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    fun textPrimary(): Color = textPrimary
    val textPrimary100: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val textSecondary: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    fun textSecondary(): Color = textSecondary
    /**
     * Text HIGHLIGHT, textBrandAlternative.
     */
    val textAction: Color get() = pick(TokenRole.HIGHLIGHT, TokenKind.TEXT)
    val textSubdued: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val textSubtitle: Color get() = pick(TokenRole.SECONDARY, TokenKind.TEXT)
    val tile: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    val tint: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    fun tint(): Color = tint
    val tintColor: Color get() = pick(TokenRole.PRIMARY, TokenKind.ICON)
    fun tintColor(): Color = tintColor
    val title: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    fun title(): Color = title
    /**
     * titleActive is text SUCCESS, textBrandHighlight; iconActive below is icon SUCCESS,
     * iconGlobalHighlight.
     */
    val titleActive: Color get() = pick(TokenRole.SUCCESS, TokenKind.TEXT)
    val iconActive: Color get() = pick(TokenRole.SUCCESS, TokenKind.ICON)
    val titleBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun titleBackground(): Color = titleBackground
    /**
     * Text DISABLED, text.textGlobalDisabled.
     */
    val titleInactive: Color get() = pick(TokenRole.DISABLED, TokenKind.TEXT)
    val titleText: Color get() = pick(TokenRole.PRIMARY, TokenKind.TEXT)
    val toolbar: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun toolbar(): Color = toolbar
    val toolbarBackground: Color get() = pick(TokenRole.PRIMARY, TokenKind.BACKGROUND)
    fun toolbarBackground(): Color = toolbarBackground
    /**
     * Background INVERSE, global.backgroundGlobalInverse, in any group, including the tooltip
     * group itself.
     */
    val tooltip: Color get() = pick(TokenRole.INVERSE, TokenKind.BACKGROUND)
    val unselected: Color get() = pick(TokenRole.SECONDARY)
    fun unselected(): Color = unselected
    val unselectedBackground: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    fun unselectedBackground(): Color = unselectedBackground
    val unselectedDefault: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    /**
     * Follows the group's DISABLED, so on a border group it is bordersGlobalTertiary, the same as
     * unselected there.
     */
    val unselectedDisabled: Color get() = pick(TokenRole.DISABLED)
    val unselectedIcon: Color get() = pick(TokenRole.SECONDARY, TokenKind.ICON)
    fun unselectedIcon(): Color = unselectedIcon
    val unselectedPressed: Color get() = pick(TokenRole.SECONDARY, TokenKind.BACKGROUND)
    val value: Color get() = pick(TokenRole.PRIMARY)
    val verified: Color get() = pick(TokenRole.SUCCESS)
    fun verified(): Color = verified
    /**
     * warning follows the group: backgroundBrandNotificationWarning on background groups, the
     * notification dot on icon and border groups, textGlobalPrimary on text groups.
     */
    val warning: Color get() = pick(TokenRole.WARNING)
    fun warning(): Color = warning
    /**
     * Forces background WARNING, notifications.backgroundBrandNotificationWarning, in any group.
     */
    val warningBackground: Color get() = pick(TokenRole.WARNING, TokenKind.BACKGROUND)
    fun warningBackground(): Color = warningBackground
    val weak: Color get() = pick(TokenRole.SECONDARY)
    /**
     * yellow forces the same background WARNING as warningBackground, so the two are always equal.
     */
    val yellow: Color get() = pick(TokenRole.WARNING, TokenKind.BACKGROUND)
}
