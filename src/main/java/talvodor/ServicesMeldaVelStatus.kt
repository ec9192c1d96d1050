/*
 * One status record linking an ad, a seeker and a provider, with a seeker note and dates kept as
 * strings.
 */
package talvodor

import com.norravia.services.chat.impl.ui.TalvoDorStatus

data class ServicesMeldaVelStatus(
    val id: String,
    val adId: String,
    val seekerId: String,
    val providerId: String,
    val talvoDorStatus: TalvoDorStatus,
    val seekerNote: String,
    val startDate: String,
    val endDate: String,
    val createdAt: String,
)
