/*
 * Builds app deep-link responses for the ad, application and employer panel screens, and maps
 * incoming web URLs onto them. The URL paths recognised depend on countryCode: Poland uses one
 * pair of path prefixes, every other country another. resolveDeepLink splits a prefix on ':' into
 * path words and checks that they all occur among the URL's path segments. It then prefers an
 * application link when an applicationId query parameter is present, falls back to an ad link, and
 * then to the panel link. Ad and application ids travel as JSON encoded with JsonCodec.
 */
package deeplink

import android.net.Uri
import com.norravia.common.core.Country
import com.norravia.common.deeplink.model.DeepLinkingDataResponse
import com.norravia.common.deeplink.response.DeepLinkingResponse
import json.JsonCodec

class DeepLinkBuilder(val countryCode: String) {

	private fun panelLinkPrefix(): String {
		return if (countryCode == Country.Poland.code) {
			Constants.PANEL_PREFIX_PL
		} else {
			Constants.PANEL_PREFIX_DEFAULT
		}
	}

	private fun adLinkPrefix(): String {
		return if (countryCode == Country.Poland.code) {
			Constants.AD_PREFIX_PL
		} else {
			Constants.AD_PREFIX_DEFAULT
		}
	}

	fun belneVexLink(): DeepLinkingResponse {
		val deepLink = DeepLinkingResponse(
			link = Constants.LINK_EMPLOYER_PANEL,
			data = "",
			isValid = true
		)
		return deepLink
	}

	fun adDeepLink(adId: String?): DeepLinkingResponse {
		val info = DeepLinkingDataResponse(adId = adId)
		JsonCodec.serializersModule
		val deepLink = DeepLinkingResponse(
			link = Constants.LINK_AD_APPLICATIONS,
			data = JsonCodec.encodeToString(DeepLinkingDataResponse.serializer(), info),
			isValid = true
		)
		return deepLink
	}

	fun applicationDeepLink(adId: String?, applicationId: String?): DeepLinkingResponse {
		val info = DeepLinkingDataResponse(adId = adId, applicationId = applicationId)
		JsonCodec.serializersModule
		val deepLink = DeepLinkingResponse(
			link = Constants.LINK_APPLICATION,
			data = JsonCodec.encodeToString(DeepLinkingDataResponse.serializer(), info),
			isValid = true
		)
		return deepLink
	}

	fun resolveDeepLink(url: String): DeepLinkingResponse? {
		val pathSegments = Uri.parse(url).pathSegments
		val isAdPath = matchesAdPath(pathSegments)
		// The last path segment counts as the ad id unless it is itself a prefix word. For
		// example, with the default prefix, /myaccount/ep/ad/123 gives "123", while
		// /myaccount/ep/ad gives null.
		val adId = pathSegments.lastOrNull()?.takeIf { it !in adLinkPrefix().split(":") }
		val applicationId = Uri.parse(url).getQueryParameter(Constants.APPLICATION_ID)
		return when {
			isAdPath && adId != null && applicationId != null -> {
				applicationDeepLink(
					adId = adId,
					applicationId = applicationId
				)
			}

			isAdPath && adId != null -> {
				adDeepLink(adId = adId)
			}

			// This check must stay after the ad cases, because every ad path also contains all
			// panel words. For example, /myaccount/ep/ad with no id ends up here and opens the
			// panel.
			matchesPanelPath(pathSegments) -> {
				belneVexLink()
			}

			else -> {
				null
			}
		}
	}

	private fun matchesAdPath(pathSegments: List<String>): Boolean {
		// containsAll ignores order and position, so the prefix words may appear anywhere in the
		// path and in any order.
		return pathSegments.containsAll(
			adLinkPrefix().split(":")
		)
	}

	private fun matchesPanelPath(pathSegments: List<String>): Boolean {
		return pathSegments.containsAll(
			panelLinkPrefix().split(":")
		)
	}

	private companion object {
		object Constants {
			const val LINK_APPLICATION = "jobs:belnevex:application"
			const val LINK_AD_APPLICATIONS = "jobs:belnevex:ad"
			const val LINK_EMPLOYER_PANEL = "jobs:belnevex"
			const val PANEL_PREFIX_PL = "mojolx:praca"
			const val PANEL_PREFIX_DEFAULT = "myaccount:ep"
			const val AD_PREFIX_PL = "mojolx:praca:ad"
			const val AD_PREFIX_DEFAULT = "myaccount:ep:ad"
			const val APPLICATION_ID = "applicationId"
		}
	}

}
