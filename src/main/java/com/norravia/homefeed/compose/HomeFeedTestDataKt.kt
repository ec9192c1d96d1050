/*
 * Supplies fixed sample data for the home feed: three ads with ids "1" to "3", and a
 * staggered-grid content builder that adds three full-width text surfaces followed by five
 * single-cell ones. Both are lazy properties, so each is built on first read and then reused. The
 * builder is an extension lambda that a grid runs against its own LazyStaggeredGridScope.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.common.data.openapi.Ad

val testAds: List<Ad> by lazy {
    listOf(
        Ad(id = "1", title = "Test ad 1"),
        Ad(id = "2", title = "Test ad 2"),
        Ad(id = "3", title = "Test ad 3"),
    )
}

/**
 * The outer braces are the lazy initializer, and the inner braces are the lambda it returns, which
 * runs each time a grid invokes it.
 */
val gridContentBuilder: LazyStaggeredGridScope.() -> Unit by lazy {
    {
        // FullLine makes the item span every column, so these three stack as full-width rows above
        // the grid cells.
        item(span = StaggeredGridItemSpan.FullLine) {
            Surface {
                Text(
                    text = "Surface",
                    modifier = Modifier.padding(16.dp),
                )
            }
        }

        item(span = StaggeredGridItemSpan.FullLine) {
            Surface {
                Text(
                    text = "Surface",
                    modifier = Modifier.padding(16.dp),
                )
            }
        }

        item(span = StaggeredGridItemSpan.FullLine) {
            Surface {
                Text(
                    text = "Surface",
                    modifier = Modifier.padding(16.dp),
                )
            }
        }

        // These five items keep the default span, so each fills one column cell, and the index
        // parameter goes unused.
        items(count = 5) {
            Surface {
                Text(
                    text = "Surface",
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
    }
}
