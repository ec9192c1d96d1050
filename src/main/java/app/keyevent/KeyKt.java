package app.keyevent;

public abstract class KeyKt {
    public static final int getNativeKeyCode(long key) {
        // Reads back the upper 32 bits; for example, 66 packed as 66 << 32 = 283467841536 yields
        // 66.
        return (int) (key >> 32);
    }

    // Packs the native key code into the upper 32 bits of the key value
    public static final long nativeKeyCode(int keyCode) {
        return Key.create((((long) keyCode) << 32) | (((long) 0) & 4294967295L));
    }
}
