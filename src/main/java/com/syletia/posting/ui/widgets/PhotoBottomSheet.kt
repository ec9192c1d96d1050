/*
 * Shows a modal bottom sheet for adding a photo, either from the camera or from the gallery,
 * driven by a visibility flag in PhotoBottomSheetViewModel. PhotoBottomSheet keeps the sheet in
 * step with that flag, draws two ActionRowItem rows and a close button, and hides the sheet after
 * each choice. The camera row goes through photoActions, which asks for permissions first and
 * starts the TakePicture contract only when every permission is granted. A good capture is scanned
 * into the media store, and then the view model is told to update its uri and open the photo
 * chooser.
 */
package com.syletia.posting.ui.widgets

import android.content.Context
import android.media.MediaScannerConnection
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.posting.viewmodels.PhotoBottomSheetViewModel
import kotlinx.coroutines.launch
import ui.R

/**
 * One tappable option row with an icon and a label. When selected is true the row fades to 0.2
 * alpha, and a tap still reaches clickable but onClick is skipped, so an option already in force
 * cannot fire again.
 */
@Composable
fun ActionRowItem(
    @DrawableRes icon: Int,
    @StringRes text: Int,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                if (!selected) {
                    onClick()
                }
            }
            .padding(
                horizontal = 32.dp,
                vertical = 16.dp,
            )
            .alpha(if (selected) 0.2f else 1f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label beside the icon gives the meaning, so the icon has no content description.
        Icon(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(text),
            style = OlxTypography.labelStyle(),
        )
    }
}

/**
 * The sheet's main content is empty, so this composable only supplies the sheet and its scrim.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhotoBottomSheet(
    viewModel: PhotoBottomSheetViewModel,
    sheetState: ModalBottomSheetState,
) {

    val scope = rememberCoroutineScope()

    // sheetState.hide suspends, so it runs in the composition's coroutine scope. Only the sheet is
    // hidden here; the view model flag is left as it is.
    fun hide() {
        scope.launch {
            sheetState.hide()
        }
    }

    // viewModel.cameraClicked is called before the action runs, and the sheet is hidden only after
    // the action has been started.
    fun dismissAndRun(action: () -> Unit) {
        viewModel.cameraClicked()
        action()
        hide()
    }

    // The chooser is opened through the view model, and the sheet closes at once.
    fun openGallery() {
        viewModel.openPhotoChooser()
        hide()
    }

    val isVisible by viewModel.bottomSheetVisible.collectAsStateWithLifecycle()

    // The sheet follows the view model flag: each change of the flag shows or hides it to match,
    // so that flag, not the sheet, holds the visibility.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Called on every composition, but the launcher and permission state inside it are remembered,
    // so they stay the same across recompositions.
    val performCameraAction = photoActions(viewModel)

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .background(tokens.colors.background)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .imePadding(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {

                // Enabled only while the sheet is showing, so Back closes the sheet first. Once
                // the sheet is hidden, Back goes to the next handler.
                BackHandler(enabled = sheetState.isVisible) {
                    hide()
                }

                ActionRowItem(
                    icon = R.drawable.olx_ic_camera_square,
                    text = R.string.take_a_picture,
                    onClick = { dismissAndRun { performCameraAction.takePhoto() } },
                )

                ActionRowItem(
                    icon = R.drawable.olx_ic_gallery,
                    text = R.string.photos_choose_photo,
                    onClick = { openGallery() },
                )

                OlxButtons.tertiaryButton(
                    text = stringResource(R.string.close),
                    onClick = { hide() },
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 56.dp)
                        .align(Alignment.CenterHorizontally),
                )
            }
        },
        sheetState = sheetState,
        scrimColor = Color.Black.copy(alpha = 0.5f),
    ) {
    }
}

/**
 * Returns a PhotoActions whose takePhoto only starts the permission request. The camera is
 * launched later, from the permission callback, once all the permissions are granted.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun photoActions(viewModel: PhotoBottomSheetViewModel): PhotoActions {
    // Read once per composition. The callbacks below keep the file and uri from the composition
    // that built them.
    val photosState = viewModel.photoState.value
    val (file, uri) = photosState
    val context: Context = LocalContext.current
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // The file is scanned with no MIME types and no callback, so the result of the
                // scan is not observed.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.toString()),
                    null,
                    null,
                )
                viewModel.updatePhotoUri()
                viewModel.openPhotoChooser()
            }
        }
    // Below API 33 (TIRAMISU), write access to external storage is asked for alongside the camera.
    val permissions =
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            listOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        } else {
            listOf(android.Manifest.permission.CAMERA)
        }
    val permissionsState =
        rememberMultiplePermissionsState(
            permissions = permissions,
            onPermissionsResult = { permissionsResult ->
                when {
                    // An empty result map gets the same settings hint as a denial.
                    permissionsResult.isEmpty() -> {
                        viewModel.showSnackbar(R.string.privilege_permissions_could_be_granted_in_app_settings)
                    }

                    // Only a full grant starts the camera, which writes the picture to uri. One
                    // denied permission out of two falls to the else branch.
                    permissionsResult.values.all { it } -> {
                        launcher.launch(uri)
                    }

                    else -> {
                        viewModel.showSnackbar(R.string.privilege_permissions_could_be_granted_in_app_settings)
                    }
                }
            },
        )
    val requestPermissions = { permissionsState.launchMultiplePermissionRequest() }
    return object : PhotoActions {
        override fun takePhoto() {
            requestPermissions()
        }
    }
}
