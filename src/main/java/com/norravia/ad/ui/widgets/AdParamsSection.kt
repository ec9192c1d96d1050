/*
 * Builds the chip items for an ad (company status, delivery, text parameters and partner) and
 * draws them as bordered chips that wrap across lines. The build functions are composables because
 * they read string and drawable resources and LocalContext, so they can only be called during
 * composition. buildAdParamsForTable and buildAdParamsForTags each assemble their list in a fixed
 * order from buildParamsItems, buildBusinessItem, buildDeliveryItem and
 * buildPartnerItemIfPartnerEligible. AdParamsSection then hands each item to AdParamsChip, and
 * tapping a chip's text copies its "label: value" string to the clipboard before calling the
 * shared onClick.
 */
package com.norravia.ad.ui.widgets

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ads.AdStatusChecker
import com.norravia.ad.ui.PartnerIds
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.olxThemeTokens
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.DrawableIds
import resources.StringResources
import text.StringNormalizer

/**
 * Section для рендеринга параметров объявления (chips).
 *
 * Отображает:
 * - Бизнес-статус
 * - Доставку OLX
 * - Текстовые параметры объявления
 * - Партнерский статус (Standvirtual, Imovirtual)
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun AdParamsSection(
    items: List<AdParamsItem>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The same onClick is passed to every chip, so the callback cannot tell which chip was tapped.
    FlowRow(modifier = modifier) {
        items.forEach {
            AdParamsChip(
                label = it.label,
                value = it.value,
                tint = it.tint,
                icon = it.icon,
                onClick = onClick,
            )
        }
    }
}

@Composable
private fun AdParamsChip(
    label: String,
    value: String?,
    tint: Color?,
    icon: Painter?,
    onClick: () -> Unit = {},
) {
    // A null tint falls back to two different defaults, grey shade3 for the border and the primary
    // text colour for text and icon; a non-null tint colours all three the same.
    val color = tint ?: LocalOlxColors.current.grey.shade3
    val textColor = tint ?: olxThemeTokens.text.primary
    val clipboardManager = LocalClipboardManager.current

    Row(
        modifier = Modifier
            .padding(3.dp)
            .border(1.dp, color, RoundedCornerShape(4.dp))
            .padding(horizontal = 16.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Only items built with a painter, such as the delivery item, get an icon, with 8dp of
        // space before the text.
        if (icon != null) {
            Icon(
                modifier = Modifier.padding(end = 8.dp),
                painter = icon,
                contentDescription = null,
                tint = textColor,
            )
        }
        // Only the Text is clickable, so taps on the chip's padding, border or icon do nothing.
        Text(
            modifier = Modifier.clickable {
                // The copied string is built the same way as the shown text: label "Year" with
                // value "2015" gives "Year: 2015", and a null value gives just "Year".
                copyToClipboard(clipboardManager, "$label${value?.let { ": $it" } ?: ""}", onClick)
            },
            text = "$label${value?.let { ": $it" } ?: ""}",
            color = textColor,
            style = OlxTypography.bodySmall(),
        )
    }
}

@Composable
internal fun buildParamsItems(params: List<AdParam>): List<AdParamsItem> {
    val items = mutableListOf<AdParamsItem>()

    params.forEach { param ->
        val context = LocalContext.current
        // The lazy wrapper is remembered per param and context, so getParamView runs at most once
        // for a given pair across recompositions.
        val lazyParamView = remember(param, context) {
            lazy { param.getParamView(context) }
        }

        // The label falls back to an empty string when the name is null. The value becomes null
        // for checkbox params or when the normalized secondary text is null or empty, so those
        // chips show only the label.
        val (label, value) = remember(param, context) {
            val labelValue = param.name?.let { StringNormalizer.normalize(it) } ?: ""

            val secondaryText = lazyParamView.value.secondaryText
            val valNormalized = StringNormalizer.normalize(secondaryText)

            val finalValue = if (param.isCheckbox() || valNormalized.isNullOrEmpty()) {
                null
            } else {
                valNormalized
            }
            labelValue to finalValue
        }

        // Only text-input params produce chips. One that is also a checkbox is dropped when its
        // view value is exactly "0"; with any other value it stays as a label-only chip.
        val item = when {
            param.isTextInput() ->
                if (!param.isCheckbox() || lazyParamView.value.value != "0") {
                    AdParamsItem(label = label, value = value)
                } else {
                    null
                }

            else -> null
        }

        item?.let(items::add)
    }

    return items
}

/**
 * Формирует полный набор chip-элементов для таблицы параметров объявления.
 * Включает: параметры объявления + партнер (если есть).
 */
@Composable
internal fun buildAdParamsForTable(
    ad: Ad,
    params: List<AdParam>,
): List<AdParamsItem> {
    val items = mutableListOf<AdParamsItem>()

    // Параметры объявления
    items.addAll(buildParamsItems(params))

    // Партнерский статус
    buildPartnerItemIfPartnerEligible(ad)?.let { items.add(it) }

    // toList returns a new list, so callers never receive the mutable builder list.
    return items.toList()
}

/**
 * Формирует полный набор chip-элементов для тегов (ключевая информация).
 * Включает: бизнес-статус, параметры объявления (если showParams=true), доставку OLX (если showBusiness=true)
 * и партнера (если showParams=true).
 *
 * @param showBusiness показывать ли chip доставки OLX
 * @param showParams показывать ли текстовые параметры объявления и партнерский статус
 */
@Composable
internal fun buildAdParamsForTags(
    ad: Ad,
    params: List<AdParam>,
    showBusiness: Boolean,
    showParams: Boolean,
): List<AdParamsItem> {
    // Chips are added in a fixed order: company, params, delivery, partner. The partner chip is
    // only added when showParams is true.
    val items = mutableListOf<AdParamsItem>()

    // Бизнес-статус
    if (ad.isBusiness) {
        items.add(buildBusinessItem())
    }

    // Параметры объявления
    if (showParams) {
        items.addAll(buildParamsItems(params))
    }

    // Отправка (OLX доставка)
    if (showBusiness) {
        items.add(buildDeliveryItem())
    }

    // Партнерский статус (только для Params)
    val partnerItem = buildPartnerItemIfPartnerEligible(ad)
    if (partnerItem != null && showParams) {
        items.add(partnerItem)
    }

    return items.toList()
}

/**
 * Строит chip для бизнес-аккаунта.
 */
@Composable
internal fun buildBusinessItem(): AdParamsItem = AdParamsItem(
    label = stringResource(StringResources.company),
)

/**
 * Строит chip для доставки OLX с иконкой.
 */
@Composable
internal fun buildDeliveryItem(): AdParamsItem = AdParamsItem(
    label = stringResource(StringResources.olx_delivery),
    icon = painterResource(DrawableIds.olx_ic_delivery_thick),
)

@Composable
internal fun buildPartnerItemIfPartnerEligible(ad: Ad): AdParamsItem? {
    // An ad with no partner name gets no partner chip.
    val partnerCode = AdStatusChecker.getPartnerName(ad) ?: return null

    // "imovirtual" and "imoplataforma" map to the same partner string; any other code returns null
    // instead of a chip.
    val partnerValue = when (partnerCode) {
        "standvirtual" -> PartnerIds.partner_stanvirtual
        "imovirtual", "imoplataforma" -> PartnerIds.partner_imovirtual
        else -> return null
    }

    return AdParamsItem(
        label = stringResource(StringResources.ad_from_partner),
        value = stringResource(partnerValue),
    )
}

/**
 * The clipboard is set before onClick runs, so the callback sees the new clipboard text.
 */
private fun copyToClipboard(clipBoardManager: ClipboardManager, value: String, onClick: () -> Unit) {
    clipBoardManager.setText(AnnotatedString(value))
    onClick()
}
