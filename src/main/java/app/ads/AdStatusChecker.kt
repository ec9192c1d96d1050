/*
 * Reads flags, labels and prices off an Ad for display and tracking. Several getters cache derived
 * text on the ad itself: they return the stored label when it is set, and otherwise compute it
 * from the ad's params, write it through the matching setter and read the field back. Later calls
 * therefore skip the param parsing. The price getters share findPriceParam, while the salary
 * getters filter params whose type is "salary".
 */
package app.ads

import android.content.Context
import com.norravia.common.data.account.SocialAccountType
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.common.data.openapi.jobad.JobAdHighlightType
import com.norravia.common.data.openapi.parameters.PriceParamView
import com.norravia.common.data.openapi.parameters.SalaryParamView
import ad.source.isRecommended
import app.drawable.R
import params.ValueParam

object AdStatusChecker {
    private const val KEY_PARTS_WARRANTY = "parts_warranty"
    private const val KEY_STATE = "state"
    private const val KEY_CONDITION = "condition"
    private const val KEY_SPECIALIZATIONS = "specializations"
    private const val PARAM_PRICE = "price"
    private const val PARAM_SALARY = "salary"

    fun isActive(ad: Ad): Boolean = ad.status == AdStatus.ACTIVE

    /** The ad's status as tracking reports it ("active", "outdated", ...); null when unknown. */
    fun getStatus(ad: Ad): String? = ad.status?.name?.lowercase()

    /** The seller's kind as tracking reports it: "business" or "private". */
    fun businessStatus(ad: Ad): String = if (ad.isBusiness) "business" else "private"

    fun isPromoted(ad: Ad): Boolean = ad.adPromotion?.isPromoted ?: false

    fun isRemovedOrOutdated(ad: Ad): Boolean =
        ad.status == AdStatus.REMOVED_BY_USER || ad.status == AdStatus.OUTDATED

    fun isMedicalCategory(ad: Ad): Boolean =
        ad.category?.isMedical() ?: false

    fun isJobCategory(ad: Ad): Boolean =
        ad.category?.isJob() ?: false

    /** Whether opening the ad is kept as a visit (the visited job ads). */
    fun shouldRecordVisit(ad: Ad): Boolean = isJobCategory(ad)


    private fun findPartsWarranty(ad: Ad): ValueParam? =
        ad.params.firstOrNull { it.key == KEY_PARTS_WARRANTY }?.value?.let { ValueParam(it) }

    /**
     * A null active flag counts as inactive, and an active entry without an offerId still yields
     * false.
     */
    fun isRockDeliveryAvailable(ad: Ad): Boolean =
        ad.delivery?.rock?.let { it.active == true && it.offerId != null } == true

    fun getCategoryName(ad: Ad): String? = ad.category?.id

    /**
     * The label is cached only when one is found, because also runs only on a non-null label. A
     * missing label means the param search repeats on every call.
     */
    fun getStateLabel(ad: Ad): String? {
        return ad.conditionLabel
            ?: findStateParam(ad)?.label?.also { ad.setConditionLabel(it) }
    }

    fun getStateValue(ad: Ad): String? = findStateParam(ad)?.value

    /**
     * The first param keyed either "state" or "condition" wins, whichever comes earlier in the
     * list.
     */
    private fun findStateParam(ad: Ad): ValueParam? =
        ad.params
            .firstOrNull { it.key == KEY_STATE || it.key == KEY_CONDITION }
            ?.value
            ?.let { ValueParam(it) }

    fun getPromotionLabels(ad: Ad): List<String>? = ad.adPromotion?.options

    fun isPriceNegotiable(ad: Ad, context: Context): Boolean =
        findPriceParam(ad, context)?.isNegotiable ?: false

    /**
     * Unlike getStateLabel, the setter runs even when no price param exists and stores null. The
     * result is then read back from the field.
     */
    fun getNegotiableLabel(ad: Ad, context: Context): String? =
        ad.priceListingLabel
            ?: ad.setPriceListingLabel(findPriceParam(ad, context)?.fullDisplayText
            ).let { ad.priceListingLabel }

    /**
     * forEach returns Unit, so when there are several "price" params, each overwrites the label
     * and the last one's displayText is kept. With none, the field stays null and null is
     * returned.
     */
    fun getPriceText(ad: Ad, context: Context): String? =
        ad.formattedPriceLabel
            ?: ad.params
                .filter { PARAM_PRICE == it.type }
                .forEach { ad.setFormattedPriceLabel(it.getParamView(context).displayText) }
                .let { ad.formattedPriceLabel }

    /**
     * The per-piece string is used only when there is non-empty price text and the ad lists
     * allowed quantities. Otherwise the plain price text is returned, which may be null or empty.
     */
    fun getPricePerPieceText(ad: Ad, context: Context): String? {
        val priceText = getPriceText(ad, context)
        return if (
            priceText.isNullOrEmpty().not() &&
            ad.allowedQuantity.isNotEmpty()
        ) {
            context.getString(
                R.string.delivery_ua_price_per_one_piece,
                getPriceText(ad, context)
            )
        } else {
            priceText
        }
    }

    /**
     * Follows the same last-one-wins caching as getPriceText, applied to "salary"-typed params.
     */
    fun getSalaryText(ad: Ad, context: Context): String? =
        ad.formattedSalaryLabel
            ?: ad.params
                .filter { PARAM_SALARY == it.type }
                .forEach { ad.setFormattedSalaryLabel(it.getParamView(context).displayText) }
                .let { ad.formattedSalaryLabel }

    fun hasHighlight(ad: Ad): Boolean =
        ad.contact.isCourier || isRockDeliveryAvailable(ad)

    /**
     * Promotion outranks recommendation, so an ad that is both is reported as PROMOTED.
     */
    fun getHighlightType(ad: Ad): JobAdHighlightType = when {
        ad.isPromoted -> JobAdHighlightType.PROMOTED
        ad.isRecommended() -> JobAdHighlightType.RECOMMENDED
        else -> JobAdHighlightType.NONE
    }

    fun getPhotoCount(ad: Ad): Int = ad.photos?.size ?: 0

    fun findParam(ad: Ad, key: String): AdParam? =
        ad.params.find { key == it.key }

    fun getPartnerName(ad: Ad): String? = ad.partner?.code

    /**
     * Caches the price view's priceText in previousPriceLabel. Null is stored when no price param
     * is found.
     */
    fun getPriceUnit(ad: Ad, context: Context): String? =
        ad.previousPriceLabel
            ?: ad.setPreviousPriceLabel(findPriceParam(ad, context)?.priceText)
                .let { ad.previousPriceLabel }

    fun getPriceLabel(ad: Ad, context: Context): String? =
        ad.priceLabel
            ?: ad.params
                .filter { PARAM_PRICE == it.type }
                .forEach { ad.setPriceLabel(it.getParamView(context).label) }
                .let { ad.priceLabel }

    fun getPriceFloat(ad: Ad, context: Context): Float =
        findPriceParam(ad, context)?.floatValue ?: 0f

    fun getCurrencyCode(ad: Ad, context: Context): String? =
        findPriceParam(ad, context)?.currency

    fun getPriceFormatted(ad: Ad, context: Context): String? =
        findPriceParam(ad, context)?.priceTypeTextValue

    fun getPriceScale(ad: Ad, context: Context): Int =
        findPriceParam(ad, context)?.intValue ?: 0

    /**
     * Views that are not PriceParamView are skipped, so a non-matching view moves on to the next
     * price param. Callers turn a null result into false, 0f, 0 or null.
     */
    private fun findPriceParam(ad: Ad, context: Context): PriceParamView? =
        ad.params
            .filter { PARAM_PRICE == it.type }
            .firstNotNullOfOrNull { it.getParamView(context) as? PriceParamView }

    /**
     * The "arranged" string is stored only when some salary param's view has gross enabled. With
     * none, nothing is cached and an empty string is returned, so the check runs again on the next
     * call.
     */
    fun getArrangedSalaryLabel(ad: Ad, context: Context): String? =
        ad.salaryArranged
            ?: ad.params
                .filter { PARAM_SALARY == it.type }
                .filter { (it.getParamView(context) as? SalaryParamView)?.isGrossEnabled == true }
                .let { if (it.isNotEmpty()) ad.setSalaryArranged(context.getString(R.string.arranged)) }
                .let { ad.salaryArranged ?: "" }

    /**
     * Keeps the last salary param's raw value as text. With no salary param, an empty string is
     * returned and nothing is cached.
     */
    fun getSalaryValueText(ad: Ad, context: Context): String? =
        ad.salaryLabelSuffix
            ?: ad.params
                .filter { PARAM_SALARY == it.type }
                .forEach { ad.setSalaryLabelSuffix(it.getParamView(context).rawValue.toString()) }
                .let { ad.salaryLabelSuffix ?: "" }

    fun getSellerType(ad: Ad): SocialAccountType = ad.user.accountType

    /**
     * Splits the label on ", " and trims each piece, so "A, B" gives ["A", "B"]. The result is
     * null when there is no specializations param or its label is null.
     */
    fun getSpecializations(ad: Ad, context: Context): List<String>? =
        ad.params
            .find { it.key == KEY_SPECIALIZATIONS }
            ?.getParamView(context)
            ?.label
            ?.split(", ")
            ?.map { it.trim() }

    /**
     * Formats only the raw value of the parts_warranty param into the warranty string. The result
     * is null when that param or its value is missing.
     */
    fun getWarrantyLabel(ad: Ad, context: Context): String? =
        findPartsWarranty(ad)?.value?.let { rawValue ->
            context.getString(R.string.warranty_label, rawValue)
        }
}
