/*
 * Holds integer ids for dimension resources as public static fields of an abstract class, so code
 * reads them as Dimens.name without an instance. The fields carry no final modifier, so any code
 * can reassign an id at runtime, and every later read sees the new value.
 */
package app.drawable;

/* Dimension resource ids. */
public abstract class Dimens {
    /**
     * The two app bar heights are separate ids. Code that picks between them by layout must
     * reference the right field, since nothing here links the pair.
     */
    public static int appbar_layout_height = 2131165269;
    public static int appbar_layout_height_with_bottom_bar = 2131165270;
    /**
     * The five circle indicator ids hold consecutive values from 2131165339 to 2131165343, in the
     * alphabetical order of their names.
     */
    public static int default_circle_indicator_gap = 2131165339;
    public static int default_circle_indicator_stroke_thick_width = 2131165340;
    public static int default_circle_indicator_stroke_thin_width = 2131165341;
    public static int default_circle_indicator_thick_radius = 2131165342;
    public static int default_circle_indicator_thin_radius = 2131165343;
    /**
     * The size scale ids also follow name order rather than size: olx_4 (2131166144) comes after
     * olx_32_medium (2131166143).
     */
    public static int olx_16_xsmall = 2131166141;
    public static int olx_24_small = 2131166142;
    public static int olx_32_medium = 2131166143;
    public static int olx_4 = 2131166144;
    public static int olx_40_large = 2131166145;
    public static int olx_80_xlarge = 2131166146;
    public static int olx_8_base = 2131166147;
    public static int olx_button_corner_radius = 2131166148;
    /**
     * Grid ids rise with the string order of their names, not numeric order. So olx_grid_100 is
     * 2131166151, which is lower than olx_grid_12 at 2131166155. Insert any new entry by name
     * order when matching that sequence.
     */
    public static int olx_grid_1 = 2131166150;
    public static int olx_grid_100 = 2131166151;
    public static int olx_grid_104 = 2131166152;
    public static int olx_grid_108 = 2131166153;
    public static int olx_grid_112 = 2131166154;
    public static int olx_grid_12 = 2131166155;
    public static int olx_grid_120 = 2131166156;
    public static int olx_grid_128 = 2131166157;
    public static int olx_grid_136 = 2131166158;
    public static int olx_grid_148 = 2131166159;
    public static int olx_grid_16 = 2131166160;
    public static int olx_grid_2 = 2131166161;
    public static int olx_grid_20 = 2131166162;
    public static int olx_grid_24 = 2131166163;
    public static int olx_grid_28 = 2131166164;
    public static int olx_grid_32 = 2131166165;
    public static int olx_grid_36 = 2131166166;
    public static int olx_grid_4 = 2131166167;
    public static int olx_grid_40 = 2131166168;
    public static int olx_grid_44 = 2131166169;
    public static int olx_grid_48 = 2131166170;
    public static int olx_grid_52 = 2131166171;
    public static int olx_grid_56 = 2131166172;
    public static int olx_grid_60 = 2131166173;
    public static int olx_grid_64 = 2131166174;
    public static int olx_grid_68 = 2131166175;
    public static int olx_grid_72 = 2131166176;
    public static int olx_grid_76 = 2131166177;
    public static int olx_grid_8 = 2131166178;
    public static int olx_grid_80 = 2131166179;
    public static int olx_grid_84 = 2131166180;
    public static int olx_grid_88 = 2131166181;
    public static int olx_grid_92 = 2131166182;
    public static int olx_grid_96 = 2131166183;
    /**
     * The negative grid entries are ordinary positive ids. Only their names mark them as negative.
     */
    public static int olx_grid_negative_12 = 2131166184;
    public static int olx_grid_negative_16 = 2131166185;
    public static int olx_grid_negative_20 = 2131166186;
    public static int olx_grid_negative_4 = 2131166187;
    public static int olx_match_parent = 2131166188;
    public static int olx_scrollbar_horizontal = 2131166189;
    public static int olx_scrollbar_vertical = 2131166190;
    public static int olx_toast_yoffset = 2131166191;
    /**
     * The four tooltialog ids run in sequence from 2131166192 to 2131166195. The name is spelled
     * this way at every use.
     */
    public static int olx_tooltialog_elevation = 2131166192;
    public static int olx_tooltialog_min_arrow_margin = 2131166193;
    public static int olx_tooltialog_preferred_window_inset = 2131166194;
    public static int olx_tooltialog_text_size = 2131166195;
    public static int olx_warning_elevation = 2131166196;
    public static int olx_wrap_content = 2131166197;
}
