package app.ui.resources;

/** Style identifiers used by Fragments. */
public abstract class FragmentStyleables {

  /**
   * @see #Fragment_android_id
   * @see #Fragment_android_name
   * @see #Fragment_android_tag
   */
  public static int[] Fragment = {
    0x01010003, 0x010100d0, 0x010100d1
  };
  /**
   * <code>android:id</code> for a value in the <code>{@link #Fragment}</code> array.
   * @see #Fragment
   */
  public static int Fragment_android_id = 1;
  /**
   * <code>android:name</code> for a value in the <code>{@link #Fragment}</code> array.
   * @see #Fragment
   */
  public static int Fragment_android_name = 0;
  /**
   * <code>android:tag</code> for a value in the <code>{@link #Fragment}</code> array.
   * @see #Fragment
   */
  public static int Fragment_android_tag = 2;

  /**
   * @see #FragmentContainerView_android_name
   * @see #FragmentContainerView_android_tag
   */
  public static int[] FragmentContainerView = {
    0x01010003, 0x010100d1
  };
  /**
   * <code>android:name</code> for a value in the <code>{@link #FragmentContainerView}</code> array.
   * @see #FragmentContainerView
   */
  public static int FragmentContainerView_android_name = 0;
  /**
   * <code>android:tag</code> for a value in the <code>{@link #FragmentContainerView}</code> array.
   * @see #FragmentContainerView
   */
  public static int FragmentContainerView_android_tag = 1;
}
