/*
 * Renders a full-width flat card showing a user's interests under an uppercase, action-coloured
 * caption. What appears below the caption depends on two inputs. When interests has text, it is
 * shown as body text and, if editable, an edit icon appears beside the caption. When interests is
 * null or empty, a profile-empty placeholder is shown and, if editable, a centred tertiary button
 * to add interests. The icon and the button both call onEditInterestAction and never appear
 * together, since one needs non-empty interests and the other null-or-empty ones.
 */
package app.jobs.aldelix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.style
import app.drawable.R
import jobs.design.cp.CpEditIcon
import textformat.toAnnotatedString
import java.util.Locale

@Composable
fun CpInterestsCard(
    interests: String?, isEditable: Boolean,
    onEditInterestAction: () -> Unit
) {
    Card(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
            shape = RoundedCornerShape(4.dp),
            elevation = 0.dp
        ) {
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                                16.dp
                        )
        ) {
            Row(
                    modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                        modifier = Modifier
                                .padding(top = 4.dp, bottom = 8.dp)
                                .weight(1f),
                        text = stringResource(R.string.cp_basic_interests).uppercase(
                                Locale.ROOT
                        ),
                        style = SmallCapsStyles.CaptionSmall.copy(
                                color = OlxTheme.tokens.textColors.action
                        )
                )
                when {
                    isEditable && interests.isNullOrEmpty().not() -> {
                        CpEditIcon { onEditInterestAction() }
                    }
                }
            }

            when {
                interests != null -> {
                    Text(
                            text = interests,
                            style = OlxTypography.Body
                    )
                }
            }
            when {
                // The placeholder covers both null and empty interests.
                interests.isNullOrEmpty() -> {
                    Text(
                            text = stringResource(R.string.cp_profile_empty),
                            style = OlxTypography.Body
                    )
                }
            }
            when {
                // Only the editable empty state offers the add button; the non-empty state uses
                // the edit icon instead.
                isEditable && interests.isNullOrEmpty() -> {
                    OlxButtons.TertiaryButton(
                            modifier = Modifier
                                    .padding(top = 4.dp)
                                    .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.cp_profile_add_interests).toAnnotatedString().toString(),
                            onClick = { onEditInterestAction() }
                    )
                }
            }
        }
    }
}
