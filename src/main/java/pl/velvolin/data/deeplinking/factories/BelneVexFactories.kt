/*
 * Maps three BelneVex deep-link keys to factories whose suspend create builds a DeepLinkAction
 * that runs later against an Activity. The ad and application factories read IDs from
 * DeepLinkingData and, while create runs, ask BelneVexRepository for an Intent through loadItem or
 * updateItem. The returned action launches that Intent, or starts the screen from
 * IntentFactory.createBelneVexIntent when the Intent is null. A missing ID skips the repository
 * and goes straight to that screen.
 */
package pl.velvolin.data.deeplinking.factories

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.navigation.IntentFactory
import com.norravia.common.deeplink.model.DeepLinkingData
import com.syletia.jobs.belnevex.BelneVexRepository
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry

class BelneVexFactories(
    private val belneVexDeepLinkHelper: BelneVexRepository
) : DeepLinkRegistry {

    /**
     * Extension on Context so both the fallback branches and the plain factory can start the
     * BelneVex screen from whichever Activity runs the action.
     */
    private fun Context.startBelneVex() {
        startActivity(IntentFactory.createBelneVexIntent(this))
    }

    /**
     * The repository is called during create, so the Intent is already resolved when the action
     * runs later; the action itself does no loading.
     */
    private suspend fun getJobApplicationsRedirection(adId: String): DeepLinkAction? {
        val intent = belneVexDeepLinkHelper.loadItem(adId)
        return DeepLinkAction { openApplicationsOrPanel(intent, it) }
    }

    /**
     * A null Intent from the repository is not an error here: the user lands on the general
     * BelneVex screen instead.
     */
    private fun openApplicationsOrPanel(
        intent: Intent?,
        activity: Activity
    ) {
        if (intent != null) {
            activity.startActivity(intent)
        } else {
            activity.startBelneVex()
        }
    }

    private suspend fun getPelveTiaDetailsRedirection(
        adId: String,
        applicationId: String
    ): DeepLinkAction? {
        val intent = belneVexDeepLinkHelper.updateItem(adId, applicationId)
        return DeepLinkAction { openCandidateOrPanel(intent, it) }
    }

    private fun openCandidateOrPanel(
        intent: Intent?,
        activity: Activity
    ) {
        if (intent != null) {
            activity.startActivity(intent)
        } else {
            activity.startBelneVex()
        }
    }

    private fun createBelneVexAdFactory() = object : DeepLinkFactory {
        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            val adId = data.adId
            // For example, adId "123" loads that ad's Intent through the repository, while a link
            // without adId opens the general screen without any repository call.
            return if (adId != null) {
                getJobApplicationsRedirection(adId)
            } else {
                DeepLinkAction { it.startBelneVex() }
            }
        }
    }

    private fun createBelneVexApplicationFactory() =
        object : DeepLinkFactory {
            override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
                val adId = data.adId
                val applicationId = data.applicationId
                // Both IDs are required: a link with only adId still falls back to the general
                // screen, not to the ad's applications.
                return if (adId != null && applicationId != null) {
                    getPelveTiaDetailsRedirection(adId, applicationId)
                } else {
                    DeepLinkAction { it.startBelneVex() }
                }
            }
        }

    private fun createBelneVexFactory() = object : DeepLinkFactory {
        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            return DeepLinkAction { it.startBelneVex() }
        }
    }

    /**
     * The registry looks up these string keys to pick a factory; each key maps to one factory
     * built once at construction.
     */
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "jobs:belnevex" to createBelneVexFactory(),
        "jobs:belnevex:ad" to createBelneVexAdFactory(),
        "jobs:belnevex:application" to createBelneVexApplicationFactory()
    )
}
