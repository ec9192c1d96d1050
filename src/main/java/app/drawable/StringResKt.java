package app.drawable;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them (PostAdPhotoFragment). */
public abstract class StringResKt {
    public static int privilege_memory_read_write_photo_permission = R.string.privilege_memory_read_write_photo_permission;
}
