package font.scale

/**
 * Converts a font size between sp and dp; a non-linear font scale gives each size its own factor.
 */
interface UnitConverter {
    fun dpToSp(dp: Float): Float

    fun spToDp(sp: Float): Float
}
