/*
 * Holds one of the user's ads for display: its identity, timestamps, status, available actions,
 * counters, an optional typed parameter, its category path and an optional banner. Nested types
 * carry the actions, the stats, the parcelable categories and a sealed parameter whose subclass
 * decides how its map becomes display text.
 */
package com.norravia.myads.impl.model

import android.content.Context
import android.os.Parcelable
import com.norravia.common.data.openapi.parameters.PriceValueParam
import com.norravia.common.data.openapi.parameters.SalaryValueParam
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.MyAdStatus
import com.norravia.myads.impl.list.banner.Banner
import kotlinx.parcelize.Parcelize
import java.util.Date

data class MyAdModel(
    val id: Int,
    val categoryId: Int,
    val title: String,
    val activatedTime: Date,
    val createdTime: Date,
    val validToTime: Date,
    val status: MyAdStatus,
    val actions: List<MyAdAction>,
    val stats: Stats,
    val param: AdParam?,
    val photos: List<Any>,
    val promotionExpiryDate: Date?,
    val deliveryEnabled: Boolean,
    val rockDeliveryEligible: Boolean,
    val reposting: Boolean,
    val hasSellerTakeRate: Boolean,
    val actionPending: Boolean,
    val editable: Boolean,
    val isJob: Boolean,
    val categories: List<Category>,
    val banner: Banner?
) {

    /**
     * True when at least one action has type EXTEND; an empty action list gives false.
     */
    fun hasExtendAction() = actions.any { it.type == ActionType.EXTEND }

    class MyAdAction(
        val type: ActionType,
        val label: String? = null,
        val extraTrackingParams: Map<String, Any> = mapOf()
    )

    data class Stats(
        var answersTotal: Int,
        val views: Int,
        val phoneViews: Int,
        val observing: Int,
        val loadedSuccessfully: Boolean
    )

    /**
     * Parcelize generates the Parcelable code from the three constructor properties.
     */
    @Parcelize
    data class Category(
        val id: Int,
        val name: String,
        val level: String
    ) : Parcelable

    sealed class AdParam(open val value: Map<String, Any>) {

        companion object

        class Price(override val value: Map<String, Any>) : AdParam(value)

        class Salary(override val value: Map<String, Any>) : AdParam(value)

        class Text(override val value: Map<String, Any>) : AdParam(value)

        fun formatValue(context: Context): String {
            /**
             * The when covers every sealed subclass, so it needs no else branch. Price and Salary
             * build a value-param object and take its resolved displayText. Text reads the "value"
             * key and gives an empty string when that key is missing.
             */
            return when (this) {
                is Price -> PriceValueParam(value).resolveFor(context).displayText
                is Salary -> SalaryValueParam(value).resolveFor(context).displayText
                is Text -> value.getOrDefault("value", "").toString()
            }.toString()
        }
    }
}
