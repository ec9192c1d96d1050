/*
 * Provides ready-made composable lambdas for the CP visibility UI: two render a single line of
 * agree or disagree text, and three render CpVisibilitySettingsBottomSheet with a fixed
 * preselected setting. Each lambda forwards to the Content() function of a matching nested object,
 * so the UI lives in the objects and the lambdas only expose it as values. The objects hold no
 * state and need no particular call order.
 */
package applyform.ui.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting

object CpVisibilityComposables {
    
    /**
     * As a val on an object, each lambda is created once, and every read returns that same
     * instance.
     */
    val disagreeTextLambda: @Composable () -> Unit = {
        DisagreeTextContent.Content()
    }
    
    val agreeTextLambda: @Composable () -> Unit = {
        AgreeTextContent.Content()
    }
    
    val visibilityNoneLambda: @Composable () -> Unit = {
        VisibilityNoneContent.Content()
    }
    
    val visibilityForEmployersLambda: @Composable () -> Unit = {
        VisibilityForEmployersContent.Content()
    }
    
    val visibilityHiddenLambda: @Composable () -> Unit = {
        VisibilityHiddenContent.Content()
    }
    
    object DisagreeTextContent {
        @Composable
        fun Content() {
            // Uses body typography with a 16 dp start inset, so the text is indented from the
            // leading edge of its container.
            Text(
                text = stringResource(StringResources.cp_visibility_disagree_text),
                modifier = Modifier.padding(start = 16.dp),
                style = OlxTypography.bodyStyle()
            )
        }
    }
    
    object AgreeTextContent {
        @Composable
        fun Content() {
            Text(
                text = stringResource(StringResources.cp_visibility_agree_text),
                modifier = Modifier.padding(start = 15.dp),
                style =  OlxTypography.bodyStyle()
            )
        }
    }
    
    object VisibilityNoneContent {
        @Composable
        fun Content() {
            // Preselects NONE and passes empty callbacks, so any interaction or selection inside
            // the sheet is not reported to a caller.
            CpVisibilitySettingsBottomSheet(
                defaultOptionId = CpVisibilitySetting.NONE,
                onUserInteraction = {  },
                onSettingSelected = { },
            )
        }
    }
    
    object VisibilityForEmployersContent {
        @Composable
        fun Content() {
            // Same sheet, with FOR_EMPLOYERS_TO_WHOM_APPLIED preselected and empty callbacks.
            CpVisibilitySettingsBottomSheet(
                defaultOptionId = CpVisibilitySetting.FOR_EMPLOYERS_TO_WHOM_APPLIED,
                onUserInteraction = {},
                onSettingSelected = {},
            )
        }
    }
    
    object VisibilityHiddenContent {
        @Composable
        fun Content() {
            // Same sheet, with HIDDEN preselected and empty callbacks.
            CpVisibilitySettingsBottomSheet(
                defaultOptionId =  CpVisibilitySetting.HIDDEN,
                onUserInteraction = {  },
                onSettingSelected = {  },
            )
        }
    }
}
