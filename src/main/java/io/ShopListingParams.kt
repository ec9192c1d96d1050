package io

import com.norravia.common.data.openapi.SourceType
import tracking.TrackingScope

/* Listing parameters that the shop's ad list tracker sets as properties (written from ShopAdListTracker). */

var TrackingScope.position: Int?
    get() = params["position"] as? Int
    set(value) { params["position"] = value }

var TrackingScope.resultSetFormat: String?
    get() = params["result_set_format"] as? String
    set(value) { params["result_set_format"] = value }

var TrackingScope.sourceType: SourceType?
    get() = params["source_type"] as? SourceType
    set(value) { params["source_type"] = value }
