package geometry;

/**
 * A point of the plane, as spatial.QuadTree places its items (x, y). Written from QuadTree's uses.
 */
public class Point2 {
    public final double x;
    public final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
