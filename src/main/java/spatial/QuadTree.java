package spatial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import geometry.Point2;
import geometry.Rect2;

/**
 * A quadtree for grouping items into rectangular boundaries.
 *
 * Enabling fast retrieval of items inside a rectangular boundary.
 *
 * The tree subdivides as items are added. Boundaries are significant with
 * respect to placement of items in tree nodes.
 *
 * Items represent individual points in the interior of boundary.
 */
public class QuadTree {


    /**
     * An item to be stored in this quad tree.
     */
    public interface Positioned {
        /**
         * Get the position of this item.
         */
        Point2 getPoint();
    }


    /**
     * Rectangle bounds of this tree node.
     */
    public final Rect2 bounds;
    /**
     * Root nodes are depth 0 and each subdivision adds one, so leaves stop splitting at depth 40.
     */
    public final int   depth;

    /** Sub divisions, or null if none. */
    public List<QuadTree> children = null;
    /**
     * Null until the first insert reaches this leaf, and set back to null once the node
     * subdivides.
     */
    public Set<Positioned> items;


    /**
     * Construct a root quad tree node with a rectangle boundary.
     *
     * @param x0 Smallest x coordinate
     * @param x1 Largest x coordinate
     * @param y0 Smallest y coordinate
     * @param y1 Largest y coordinate
     */
    public QuadTree(double x0, double x1, double y0, double y1) {
        this(new Rect2(x0, x1, y0, y1));
    }

    public QuadTree(Rect2 bounds) {
        this(bounds, 0);
    }


    /**
     * Construct a quad tree node at a given depth.
     *
     * The depth has an effect on splitting a child node into four sub nodes when an item is inserted.
     *
     * @param x0 Smallest x coordinate
     * @param x1 Largest x coordinate
     * @param y0 Smallest y coordinate
     * @param y1 Largest y coordinate
     * @param depth Depth of this node in the root tree
     */
    public QuadTree(double x0, double x1, double y0, double y1, int depth) {
        this(new Rect2(x0, x1, y0, y1), depth);
    }


   /**
     * Constructs a quad tree node where {@link #bounds} and depth
     * indicate placement in the root node.
     *
     * @param bounds Bounds of this node using the same reference rectangle of the root node.
     * @param depth Depth of this node in the tree.
     */
    public QuadTree(Rect2 bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }


   /**
     * Add an item to the quad tree.
     *
     * If the point of item lies outside the boundary of this tree, then nothing happens.
     *
     * Items with positions outside the boundary of this tree will not be found with a
     * call to {@link #query(Rect2)}
     *
     * This method finds a leaf node in the tree where item belongs by recursive
     * calls where each child node is chosen by comparing the position with the middle of the boundaries.
     *
     * After insertion, the leaf may hold more than 50 items.
     * If so the leaf node is subdivided by calling {@link #subdivide()}
     * ({@link #children} is no longer null and {@link #items} is null)
     * Nodes at depth 40 or deeper are not subdivided, so further items are
     * added to such a leaf node.
     *
     * @param item Item to add
     */
    public void insert(Positioned item) {
        Point2 pos = item.getPoint();
        // Items outside the bounds are dropped without notice, so a later query never returns
        // them.
        if(bounds.contains(pos.x, pos.y))
            insertAt(pos.x, pos.y, item);
    }


   /**
     * Clear all items from the tree.
     */
    public void clear() {
        // Dropping the children discards every item below this node, so the node becomes a leaf
        // again.
        children = null;
        if(items != null)
            items.clear();
    }

    /**
     * Insert the item into the leaf node covering the given position.
     * A leaf holding more than 50 items is subdivided when its depth is below 40.
     */
    public final void insertAt(double lat, double lon, Positioned item) {

        // Points exactly on a midline go to the higher-index child, so each point lands in exactly
        // one child.
        if(children != null) {
            // go to children.
            if(lon < bounds.midY)
                if(lat < bounds.midX)
                    children.get(0).insertAt(lat, lon, item);
                else
                    children.get(1).insertAt(lat, lon, item);
            else
                if(lat < bounds.midX)
                    children.get(2).insertAt(lat, lon, item);
                else
                    children.get(3).insertAt(lat, lon, item);
        }
        else {

            // a leaf node
            if(items == null) items = new LinkedHashSet<>();
            // Items are kept in a set, so adding the same item twice stores it once and does not
            // count toward the split threshold.
            items.add(item);

            // The 51st item triggers the split, and below depth 40 each leaf holds at most 50
            // items. At depth 40 a leaf grows without limit, so many points at one position cannot
            // make the recursion endless.
            if(items.size() > 50 && depth < 40 ) {
                // too many points to have just one leaf,
                // so subdivide into child nodes each with a
                // quarter of the boundaries of this node
                subdivide();
            }

        }

    }


    /**
     * Find all items in this tree that has a position within a given rectanglar area.
     *
     * @param bounds The rectanglar area to query
     * @return A collection of located items. The collection may be unordered, and is not intented to preserve any other semantics.
     */

    public Collection query(Rect2 bounds) {
        // Results come back in tree traversal order, and within a leaf in insertion order.
        Collection output = new ArrayList();
        collectInto(bounds, output);
        return output;
    }


    /**
     * Fill a provided collection with all items from this tree that lie in a given rectangular boundary.
     *
     *
     * @param area Boundaries of interest
     * @param out  Preconstructed collection to fill with items of interest. Items added are preserved.
     */
    public final void collectInto(Rect2 area, Collection out) {

        // If the bounds don't even overlap, nothing is collected
        if( ! this.bounds.intersects(area))
            return;

        // Only leaves hold items, so an inner node only passes the query down to its children.
        if(children != null) {

            // node intersects so check for nodes that may intersects
            for(QuadTree child : children)
                child.collectInto(area, out);

        }
        else if(items != null){

            // no child nodes, but a collection of points if they are inside rectangle
            if(area.containsRect(bounds)) {

                // simple collection of all items
                out.addAll(items);

            }
            else {

                // need to filter, what is in rectangle
                for(Positioned item : items) {
                    // A leaf that only partly overlaps the query area must test each point on its
                    // own.
                    if(area.containsPoint(item.getPoint()))
                        out.add(item);
                }

            }

        }
    }


    /**
     * Subdivides this node in to four child quad nodes, and re-inserts any existing items into the correct child nodes.
     * This node now has child nodes, but not items.
     */
    public final void subdivide() {

        // Child order 0..3 must match the index choice in insertAt: low x/low y, high x/low y, low
        // x/high y, high x/high y.
        children = new ArrayList<>(4);

        // 4 sub rectangles split at the middle of each axis
        children.add(new QuadTree(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
        children.add(new QuadTree(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

        // re-insert wayward items into new child nodes
        Set<Positioned> points = items;
        // Items must be nulled before reinsertion, otherwise insertAt would add them back to this
        // node's own set instead of to the children.
        items = null;
        // A child that receives more than 50 of these points subdivides again, one depth lower.
        for(Positioned item : points)
            insertAt(item.getPoint().x, item.getPoint().y, item);

    }


}
