/*
 * Exposes the ad UI configuration that is looked up from the service locator.
 */
package pl.velvolin.app.ad.views

import com.norravia.ad.ui.AdUiConfig

interface AdComponent {
    val adUi: AdUiConfig
}
