package strings;

/** String resource ids. */
public abstract class R {
    public static int arranged = 2132017444;
    public static int exchange = 2132020674;
    public static int free = 2132020842;
    public static int from_and_over = 2132020848;
    public static int from_to = 2132020849;
    public static int under_to = 2132025035;
}
