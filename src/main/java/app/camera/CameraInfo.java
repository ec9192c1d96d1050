/*
 * Holds one camera's numeric id, its Camera handle, its facing and its orientation in final
 * fields. Getters cover the handle, facing and orientation; the id appears only in toString.
 */
package app.camera;

import android.hardware.Camera;

import com.google.zxing.client.android.camera.open.CameraFacing;

/**
 * Immutable class describing camera details.
 */
public final class CameraInfo {

    public final int cameraId;
    public final Camera camera;
    public final CameraFacing facing;
    public final int orientation;

    public CameraInfo(int cameraId, Camera camera, CameraFacing facing, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public String toString() {
        // The char ',' is appended as text, not added as a number, because the left operand is
        // already a String; this gives output such as "Camera #1 : FRONT,90".
        return "Camera #" + cameraId + " : " + facing + ',' + orientation;
    }
}
