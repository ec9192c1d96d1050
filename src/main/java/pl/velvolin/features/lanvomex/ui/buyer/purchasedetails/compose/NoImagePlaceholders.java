/*
 * Keeps a fixed list of two no-image drawable ids and picks one at random on each call.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import app.drawable.DrawableIds;

public abstract class NoImagePlaceholders {

    public static final List<Integer> placeholderIcons = CollectionsKt.listOf(new Integer[]{
            DrawableIds.olx_ic_o_noimg,
            DrawableIds.olx_ic_x_noimg
    });

    public static final int randomPlaceholderIcon() {
        // With two entries, nextInt(2) yields 0 or 1, so each icon is equally likely.
        int index = Random.Default.nextInt(placeholderIcons.size());
        return placeholderIcons.get(index);
    }
}
