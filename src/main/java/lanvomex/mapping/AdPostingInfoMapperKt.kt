package lanvomex.mapping

import pl.velvolin.features.lanvomex.data.api.ad.AdPostingInfoResponse
import pl.velvolin.features.lanvomex.domain.model.AdPostingInfo

// 역할: AdPostingInfoResponse를 도메인 AdPostingInfo로 변환한다.
fun AdPostingInfoResponse.toAdPostingInfo(): AdPostingInfo = AdPostingInfo(
    weight = weight,
    allowedQuantity = allowedQuantity,
    stock = stock
)
