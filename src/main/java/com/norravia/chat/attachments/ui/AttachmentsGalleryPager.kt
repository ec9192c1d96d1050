/*
 * Shows attachments in a horizontal pager with a one-based position label at the bottom. The pager
 * jumps to currentPage once and reports later page changes through onPageChange. The label reads
 * currentPage, not the pager state, so it advances only when the caller passes the reported page
 * back in.
 */
package com.norravia.chat.attachments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@Composable
fun AttachmentsGalleryPager(
    modifier: Modifier = Modifier,
    attachments: List<ConversationAttachment>,
    currentPage: Int,
    onPageChange: (Int) -> Unit = {},
) {
    // The page count comes from attachments.size, and each page index maps directly to one element
    // of attachments.
    val pagerState = rememberPagerState { attachments.size }
    Box(
        modifier = modifier.fillMaxSize().clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        HorizontalPager(state = pagerState) {
            AttachmentsGalleryPreview(attachment = attachments[it])
        }
        // The label shifts the zero-based page to one-based: with currentPage 2 and 5 attachments
        // it reads 3, a divider, then 5.
        PagerIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .testTag("gallery_pager_indicator_test_tag"),
            currentPage = currentPage + 1,
            pageCount = attachments.size,
        )
    }
    // Because this effect is keyed on attachments, a new list restarts collection. drop(1)
    // discards the page value read when collection begins, so it is not reported.
    // distinctUntilChanged filters out repeated reads of the same page.
    LaunchedEffect(key1 = attachments) {
        // Report page changes, skipping the initial page
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .distinctUntilChanged()
            .collect { onPageChange(it) }
    }
    // Because this effect is keyed on Unit, the jump to currentPage runs only when the pager
    // enters composition, and later changes to currentPage do not move it.
    LaunchedEffect(key1 = Unit) {
        pagerState.scrollToPage(currentPage)
    }
}

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    currentPage: Int,
    pageCount: Int,
) {
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "$currentPage",
            style = TextStyles.p3.merge(color = ChatColors.textGlobalPrimary),
        )
        // A 40dp-wide line with 8dp of horizontal padding separates the current page from the
        // total.
        Divider(
            modifier = Modifier
                .width(40.dp)
                .padding(horizontal = 8.dp),
            color = ChatColors.textGlobalPrimary,
        )
        Text(
            text = "$pageCount",
            style = TextStyles.p3.merge(color = ChatColors.textGlobalPrimary),
        )
    }
}
