/*
 * Shared scaffold for the verification screens: an optional centred icon, a heading, body content
 * from the caller and two call-to-action buttons, stacked in a padded column. The column reports
 * its measured size through onSizeChanged. CTAButtons wires the submit and close callbacks to a
 * full-width primary button and a tertiary close button.
 */
package com.norravia.phoneverification.impl

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.toTextStyle

@Composable
fun CTAButtons(
    buttonTextRes: Int,
    close: () -> Unit,
    submit: () -> Unit
) {
    // Vertical padding and 24dp spacing separate the buttons from the body above and from each
    // other.
    Column(
        modifier = Modifier
            .padding(vertical = 24.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label comes from the caller's resource id, while the close button always uses the
        // shared close string.
        primaryIconButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            text = stringResource(buttonTextRes),
            onClick = submit
        )
        tertiaryButton(
            text = stringResource(StringResources.close),
            onClick = close
        )
    }
}

/**
 * Defaults supply the icon, heading and submit label, so a screen overrides only what differs;
 * passing null for iconRes drops the icon.
 */
@Composable
fun PhoneVerificationScreenBlueprint(
    iconRes: Int? = DrawableIds.ic_agree_delivery,
    aboutTextRes: Int = StringResources.about_app,
    submitTextRes: Int = StringResources.delivery_submit,
    onSizeChanged: (IntSize) -> Unit,
    close: () -> Unit,
    submit: () -> Unit,
    body: @Composable ColumnScope.() -> Unit
) {
    // Padding is applied before onSizeChanged, so the reported size excludes the 24dp side
    // padding. For example, on a 360dp-wide container the reported width is the pixel size of
    // 312dp.
    Column(
        modifier = Modifier
            .padding(vertical = 0.dp, horizontal = 24.dp)
            .fillMaxWidth()
            .onSizeChanged { onSizeChanged(it) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null iconRes skips both the image and its 24dp spacer, so the heading moves to the
        // top.
        iconRes?.let{
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.size(24.dp))
        }

        Text(
            text = stringResource(aboutTextRes),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = HeadingStyles.heading4.toTextStyle()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Runs in this ColumnScope, so body content stacks between the heading spacer and the
        // buttons and can use column alignment.
        body()

        CTAButtons(
            buttonTextRes = submitTextRes,
            close = close,
            submit = submit
        )
    }
}
