/*
 * Hosts a camera preview: a SurfaceView plus two border views inside a ViewGroup, driving an
 * android.hardware.Camera through the surface's lifecycle. surfaceCreated opens the camera chosen
 * by openCamera, onMeasure picks a preview size once the supported sizes are known, onLayout
 * places the surface according to the scale mode, and surfaceChanged applies that preview size and
 * starts the preview; surfaceDestroyed releases the camera. Picture size is chosen under a
 * megapixel limit, skipping sizes kept in a shared-preferences exclusion list that is cached
 * process-wide. Display orientation is recomputed from camera facing, sensor orientation and
 * screen rotation on layout passes and by the orientation listener, and failures are reported to
 * the MOMLContext under codes such as camera.open and camera.preview.
 */
package org.fenmevex.moml.core.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.core.MOMLContextManager;
import org.fenmevex.moml.framework.util.MOMLMisc;

public final class CameraView extends ViewGroup implements SurfaceHolder.Callback {
    /**
     * Picture area of the first parameters seen by choosePictureSize in this process; used as the
     * limit when maxMegapixels is negative.
     */
    private static float defaultPictureArea = 0.0f;
    /**
     * Process-wide cache of excluded picture sizes, loaded lazily from shared preferences and
     * shared by every CameraView.
     */
    private static ArrayList excludedPictureSizes = null;
    /**
     * -1 until openCamera is called; surfaceCreated reopens whatever id is stored here.
     */
    private int cameraId = -1;
    private SurfaceView surfaceView;
    private View startBorderView;
    private View endBorderView;
    /**
     * "clip" makes onLayout scale the preview to cover the view; any other value stretches the
     * surface to the view bounds.
     */
    private String scaleMode = "fill";
    private float maxMegapixels = 0.0f;
    private SurfaceHolder surfaceHolder;
    private List supportedPreviewSizes;
    /**
     * Chosen in onMeasure; null until the supported preview sizes are known.
     */
    private Camera.Size previewSize;
    Camera camera;
    /**
     * Snapshot of the camera parameters taken in openCamera and surfaceChanged; the getters below
     * read this copy.
     */
    private Camera.Parameters parameters = null;
    private MOMLContext momlContext;
    private Activity activity;
    private OrientationEventListener orientationListener = null;
    private EmptyAutoFocusCallback autoFocusCallback = new EmptyAutoFocusCallback((byte) 0);
    private Context context;
    /**
     * Last value from computeDisplayOrientation, or -1 when not yet computed or reset before
     * reconfiguring.
     */
    int displayOrientation = -1;

    public CameraView(Context context, MOMLContext momlContext) {
        this(context, momlContext, (byte) 0);
    }

    private CameraView(Context context, MOMLContext momlContext, byte unused) {
        this(context, momlContext, '\0');
    }

    private CameraView(Context context, MOMLContext momlContext, char unused) {
        super(context, null, 0);
        this.surfaceView = new SurfaceView(context);
        this.startBorderView = new View(context);
        this.endBorderView = new View(context);
        addView(this.surfaceView);
        addView(this.startBorderView);
        addView(this.endBorderView);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        // Type 3 is SURFACE_TYPE_PUSH_BUFFERS and format -3 is PixelFormat.TRANSLUCENT.
        this.surfaceHolder.setType(3);
        this.surfaceHolder.setFormat(-3);
        this.context = context;
        this.momlContext = momlContext;
        // If no activity is found, screen rotation is treated as 0.
        this.activity = MOMLContextManager.getInstance().getActivity(momlContext.getMomlView());
        setClipChildren(true);
        setOnClickListener(new CameraClickListener(this));
        // The listener runs from construction until stopOrientationListener disables it; it is
        // never re-created.
        this.orientationListener = new CameraOrientationListener(this, context);
        this.orientationListener.enable();
    }

    private static Camera.Size getOptimalPreviewSize(List list, int width, int height) {
        Camera.Size size = null;
        // Prefers sizes whose aspect ratio is within 0.05 of width/height and, among them, the
        // height closest to the target; e.g. for 1280×720, 1920×1080 (height off by 360) loses to
        // 1280×720 and 640×480 is rejected by ratio. A null list gives null.
        double targetRatio = ((double) width) / ((double) height);
        if (list != null) {
            double minDiff = Double.MAX_VALUE;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Camera.Size candidate = (Camera.Size) it.next();
                if (!(Math.abs((((double) candidate.width) / ((double) candidate.height)) - targetRatio) > 0.05d) && ((double) Math.abs(candidate.height - height)) < minDiff) {
                    minDiff = Math.abs(candidate.height - height);
                    size = candidate;
                }
            }
            // No size with a matching aspect ratio: take the closest height
            if (size == null) {
                double minHeightDiff = Double.MAX_VALUE;
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    Camera.Size candidate = (Camera.Size) it2.next();
                    if (((double) Math.abs(candidate.height - height)) < minHeightDiff) {
                        minHeightDiff = (double) Math.abs(candidate.height - height);
                        size = candidate;
                    }
                }
            }
        }
        return size;
    }

    private static int getCameraFacing(int cameraId) {
        // Looks up Camera.CameraInfo through reflection; any caught reflection failure leaves the
        // default 0, the back-facing value, while 1 means front-facing.
        int facing = 0;
        try {
            Class<?> cls = Class.forName("android.hardware.Camera$CameraInfo");
            Object cameraInfo = cls != null ? cls.newInstance() : null;
            Field field = cameraInfo != null ? cameraInfo.getClass().getField("facing") : null;
            Method method = Camera.class.getMethod("getCameraInfo", Integer.TYPE, cls);
            if (method != null && cls != null && field != null) {
                method.invoke(null, Integer.valueOf(cameraId), cameraInfo);
                facing = field.getInt(cameraInfo);
            }
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (InstantiationException ignored) {
        } catch (SecurityException ignored) {
        }
        return facing;
    }

    private static int getCameraOrientation(int cameraId) {
        // Falls back to 90 degrees when the reflective lookup fails.
        int orientation = 90;
        try {
            Class<?> cls = Class.forName("android.hardware.Camera$CameraInfo");
            Object cameraInfo = cls != null ? cls.newInstance() : null;
            Field field = cameraInfo != null ? cameraInfo.getClass().getField("orientation") : null;
            Method method = Camera.class.getMethod("getCameraInfo", Integer.TYPE, cls);
            if (method != null && cls != null && field != null) {
                method.invoke(null, Integer.valueOf(cameraId), cameraInfo);
                orientation = field.getInt(cameraInfo);
            }
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (InstantiationException ignored) {
        } catch (SecurityException ignored) {
        }
        return orientation;
    }

    private void startPreview() {
        // A failure to start the preview is reported as camera.preview instead of being thrown.
        try {
            this.camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            this.momlContext.setError("camera.preview", "can't open camera preview", "");
        }
    }

    private SharedPreferences getExcludedSizesPreferences() {
        return this.context.getSharedPreferences("MOML_CAMERA_ExcludePictureSizes", 0);
    }

    private ArrayList getExcludedPictureSizes() {
        int i = 0;
        // Loaded only on the first call in the process; later changes go through
        // addExcludedPictureSize, which updates this list and the preferences together.
        if (excludedPictureSizes == null) {
            excludedPictureSizes = new ArrayList();
            SharedPreferences preferences = getExcludedSizesPreferences();
            int count = preferences.getInt("count", 0);
            while (i < count) {
                // Sizes are stored as a count plus widthN/heightN pairs; building a Camera.Size
                // needs an open camera because it is an inner class of Camera.
                excludedPictureSizes.add(this.camera.new Size(preferences.getInt(new StringBuilder("width").append(i).toString(), 0), preferences.getInt(new StringBuilder("height").append(i).toString(), 0)));
                i++;
            }
        }
        return excludedPictureSizes;
    }

    private void resetDisplayOrientation() {
        this.displayOrientation = -1;
    }

    private int getDisplayRotationDegrees() {
        int degrees = 0;
        if (this.activity != null) {
            // Maps the display rotation constants 1, 2 and 3 to 90, 180 and 270 degrees; rotation
            // 0 or no activity gives 0.
            switch (this.activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case 1:
                    degrees = 90;
                    break;
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
            }
        }
        return degrees;
    }

    private void releaseCamera() {
        // Does nothing once the camera is null, so the error paths can call it after a partial
        // teardown.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    public final void refreshLayoutIfOpen() {
        // A new layout pass lets onMeasure pick a preview size and onLayout place the surface for
        // it.
        if (this.camera != null) {
            requestLayout();
        }
    }

    public final void setMaxMegapixels(float megapixels) {
        // Takes effect the next time choosePictureSize runs, in openCamera or surfaceChanged.
        this.maxMegapixels = megapixels;
    }

    public final void openCamera(int cameraId) {
        // Reopens only for a different id or when no camera is open; the id is stored even if
        // opening fails, so surfaceCreated retries it.
        if (this.camera == null || this.cameraId != cameraId) {
            this.cameraId = cameraId;
            // The preview is restarted here only when switching cameras; a first open relies on
            // surfaceChanged to start it.
            boolean wasOpen = this.camera != null;
            if (this.camera != null) {
                try {
                    this.camera.stopPreview();
                    // If detaching the display throws, releaseCamera below still stops and
                    // releases the old camera.
                    this.camera.setPreviewDisplay(null);
                    this.camera.release();
                    this.camera = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    releaseCamera();
                }
            }
            try {
                this.camera = Camera.open(this.cameraId);
            } catch (Exception e2) {
                e2.printStackTrace();
                // A result other than 0 (granted) means the CAMERA permission is missing, which is
                // reported separately from other open failures.
                if (getContext().checkCallingOrSelfPermission("android.permission.CAMERA") != 0) {
                    this.momlContext.setError("camera.permission", "permission error", "\"android.permission.CAMERA\"");
                } else {
                    this.momlContext.setError("camera.open", "can't open camera", "");
                }
                releaseCamera();
                return;
            }
            try {
                this.camera.setPreviewDisplay(this.surfaceHolder);
                resetDisplayOrientation();
                int orientation = computeDisplayOrientation();
                this.camera.setDisplayOrientation(orientation);
                // The picture size is chosen against the new camera's parameters before they are
                // applied.
                this.parameters = this.camera.getParameters();
                choosePictureSize(this.parameters);
                this.camera.setParameters(this.parameters);
                if (wasOpen) {
                    startPreview();
                }
                // Supported preview sizes feed onMeasure, and the layout request makes it pick one
                // now that they are known.
                this.supportedPreviewSizes = this.camera.getParameters().getSupportedPreviewSizes();
                refreshLayoutIfOpen();
            } catch (IOException e4) {
                this.momlContext.setError("camera.preview", "can't open camera preview", "");
                e4.printStackTrace();
                releaseCamera();
            }
        }
    }

    public final void addExcludedPictureSize(int width, int height) {
        int i = 0;
        // Needs an open camera to build the Camera.Size. A size already listed is ignored;
        // otherwise it is appended and the whole list is rewritten to preferences, so the stored
        // count matches the entries, and it is skipped from the next choosePictureSize on.
        ArrayList sizes = getExcludedPictureSizes();
        int index = 0;
        while (index < sizes.size()) {
            Camera.Size size = (Camera.Size) sizes.get(index);
            if (size.width != width || size.height != height) {
                index++;
            } else {
                return;
            }
        }
        sizes.add(this.camera.new Size(width, height));
        SharedPreferences.Editor edit = getExcludedSizesPreferences().edit();
        edit.putInt("count", sizes.size());
        while (i < sizes.size()) {
            Camera.Size size2 = (Camera.Size) sizes.get(i);
            edit.putInt("width" + i, size2.width);
            edit.putInt("height" + i, size2.height);
            i++;
        }
        edit.commit();
    }

    public final void choosePictureSize(Camera.Parameters parameters) {
        // Captured once per process from the first parameters passed in, before this method
        // changes their picture size.
        if (defaultPictureArea == 0.0f) {
            defaultPictureArea = (float) (parameters.getPictureSize().width * parameters.getPictureSize().height);
        }
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // Only sizes with the same portrait or landscape shape as the current picture size are
        // considered.
        boolean portrait = parameters.getPictureSize().height > parameters.getPictureSize().width;
        // 0 means no limit, a negative limit means the camera's default picture area
        float maxArea = this.maxMegapixels;
        if (maxArea != 0.0f) {
            maxArea *= 1000000.0f;
        } else {
            maxArea = Float.MAX_VALUE;
        }
        if (maxArea < 0.0f) {
            maxArea = defaultPictureArea;
        }
        // bestSize is the largest allowed, non-excluded size within maxArea, later sizes winning
        // ties; largestSize is the largest of the current size and every allowed size, used when
        // nothing fits the limit.
        Camera.Size bestSize = null;
        Camera.Size largestSize = parameters.getPictureSize();
        ArrayList excluded = getExcludedPictureSizes();
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            Camera.Size size = supportedPictureSizes.get(i);
            // contains relies on Camera.Size equality, which compares width and height.
            if (!excluded.contains(size) && (size.height > size.width) == portrait) {
                // E.g. maxMegapixels 2 gives 2,000,000: 1600×1200 (1,920,000) fits and 2048×1536
                // does not, so 1600×1200 is chosen; if no size fits, the largest allowed size is
                // used even though it exceeds the limit.
                if (maxArea >= ((float) (size.height * size.width)) && (bestSize == null || bestSize.width * bestSize.height <= size.height * size.width)) {
                    bestSize = size;
                }
                if (largestSize.width * largestSize.height >= size.height * size.width) {
                    size = largestSize;
                }
            } else {
                size = largestSize;
            }
            largestSize = size;
        }
        Camera.Size chosenSize = bestSize != null ? bestSize : largestSize;
        parameters.setPictureSize(chosenSize.width, chosenSize.height);
    }

    public final void setScaleMode(String scaleMode) {
        this.scaleMode = scaleMode;
    }

    public final boolean isFrontFacing() {
        // A camera that has not been chosen yet counts as not front-facing.
        return this.cameraId != -1 && getCameraFacing(this.cameraId) == 1;
    }

    public final int computeDisplayOrientation() {
        // Also stores the result in displayOrientation, which CameraOrientationListener compares
        // against. A back camera with sensor 90 gives 90 at rotation 0 and 0 at rotation 90; a
        // front camera with sensor 270 gives (360 − 270) % 360 = 90 at rotation 0.
        boolean isFrontFacing = isFrontFacing();
        int cameraOrientation = getCameraOrientation(this.cameraId);
        int rotation = getDisplayRotationDegrees();
        // Front cameras are mirrored, so their orientation is compensated the other way
        this.displayOrientation = isFrontFacing ? (360 - ((cameraOrientation + rotation) % 360)) % 360 : (cameraOrientation - rotation + 360) % 360;
        return this.displayOrientation;
    }

    public final Camera getCamera() {
        return this.camera;
    }

    public final void stopOrientationListener() {
        // Must be called to stop orientation callbacks; the listener cannot be enabled again
        // afterwards.
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }
    }

    public final void autoFocus() {
        // Without a camera nothing happens; exceptions from autoFocus are printed and ignored.
        if (this.camera != null) {
            try {
                this.camera.autoFocus(this.autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final Camera.Parameters getParameters() {
        // Null until openCamera or surfaceChanged reads the camera's parameters; the getters below
        // dereference it, so they need a camera that has been opened.
        return this.parameters;
    }

    public final String getAntibanding() {
        // Values come from the cached snapshot, not re-read from the camera.
        return this.parameters.getAntibanding();
    }

    public final String getColorEffect() {
        return this.parameters.getColorEffect();
    }

    public final String getFlashMode() {
        return this.parameters.getFlashMode();
    }

    public final float getFocalLength() {
        return this.parameters.getFocalLength();
    }

    public final String getFocusMode() {
        return this.parameters.getFocusMode();
    }

    public final float getHorizontalViewAngle() {
        return this.parameters.getHorizontalViewAngle();
    }

    public final int getJpegQuality() {
        return this.parameters.getJpegQuality();
    }

    public final int getMaxZoom() {
        return this.parameters.getMaxZoom();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0 && this.surfaceView != null) {
            SurfaceView surfaceView = this.surfaceView;
            int width = right - left;
            int height = bottom - top;
            int previewWidth;
            int previewHeight;
            // Without a chosen preview size the view's own size is used, so the aspect ratios
            // match and no overflow arises.
            if (this.previewSize != null) {
                previewWidth = this.previewSize.width;
                previewHeight = this.previewSize.height;
            } else {
                previewHeight = height;
                previewWidth = width;
            }
            // Camera sizes are in sensor orientation, so they are swapped when the display is
            // rotated by 90 or 270 degrees; this call also refreshes displayOrientation.
            int orientation = computeDisplayOrientation();
            if (orientation == 90 || orientation == 270) {
                int swap = previewWidth;
                previewWidth = previewHeight;
                previewHeight = swap;
            }
            if (MOMLMisc.stringEquals(this.scaleMode, "clip") && previewWidth > 0 && previewHeight > 0) {
                // Scale the preview to cover the view and cover the overflow with border views
                if (width * previewHeight > height * previewWidth) {
                    int overflow = (previewHeight * width / previewWidth - height) / 2;
                    surfaceView.layout(0, -overflow, width, height + overflow);
                    // Each border view covers the overflow beyond one edge and reaches 2 px
                    // further out.
                    this.startBorderView.layout(0, -overflow - 2, width, 0);
                    this.endBorderView.layout(0, height, width, overflow + height + 2);
                } else {
                    int overflow = (previewWidth * height / previewHeight - width) / 2;
                    surfaceView.layout(-overflow, 0, width + overflow, height);
                    this.startBorderView.layout(-overflow - 2, 0, 0, height);
                    this.endBorderView.layout(width, 0, overflow + width + 2, height);
                }
            } else {
                // Any other scale mode stretches the surface to the view bounds, ignoring the
                // aspect ratio.
                surfaceView.layout(0, 0, width, height);
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view's own size comes only from the measure specs and minimum size; the preview
        // never changes it.
        int resolveSize = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int resolveSize2 = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(resolveSize, resolveSize2);
        if (this.supportedPreviewSizes != null) {
            // Swapped as in onLayout so the requested size is in sensor orientation before
            // matching supported preview sizes.
            int orientation = computeDisplayOrientation();
            if (orientation == 90 || orientation == 270) {
                int swap = resolveSize;
                resolveSize = resolveSize2;
                resolveSize2 = swap;
            }
            this.previewSize = getOptimalPreviewSize(this.supportedPreviewSizes, resolveSize, resolveSize2);
        }
    }

    public final int getPictureFormat() {
        return this.parameters.getPictureFormat();
    }

    public final int getPreviewFrameRate() {
        return this.parameters.getPreviewFrameRate();
    }

    public final String getSceneMode() {
        return this.parameters.getSceneMode();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.camera != null) {
            // Parameters are re-read so the snapshot reflects the camera's current state.
            this.parameters = this.camera.getParameters();
            Camera.Size currentPreviewSize = this.parameters.getPreviewSize();
            // The camera is reconfigured only when the chosen preview size differs. A null
            // previewSize leaves the camera as it is.
            if (this.previewSize != null && !currentPreviewSize.equals(this.previewSize)) {
                // The preview is stopped before its size changes and restarted by startPreview
                // below.
                this.camera.stopPreview();
                resetDisplayOrientation();
                int orientation = computeDisplayOrientation();
                this.camera.setDisplayOrientation(orientation);
                this.parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
                // 256 is ImageFormat.JPEG.
                this.parameters.setPictureFormat(256);
                choosePictureSize(this.parameters);
                // Layout is requested because onLayout's clip geometry depends on the preview
                // size.
                requestLayout();
                this.camera.setParameters(this.parameters);
            }
            // Runs whenever a camera is open, whether or not it was reconfigured.
            startPreview();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Does nothing if this camera id is already open; after surfaceDestroyed it reopens the
        // same id.
        openCamera(this.cameraId);
        try {
            holder.addCallback(this);
            holder.setType(3);
            // Opening may have failed, leaving no camera to attach.
            if (this.camera != null) {
                this.camera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.momlContext.setError("camera.preview", "can't open camera preview", "");
            releaseCamera();
        }
        // Posted whether or not the camera opened; autoFocus ignores the call when there is none.
        this.momlContext.mainUIHandler.postDelayed(new AutoFocusRunnable(this), 500);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released whenever the surface goes away; surfaceCreated opens it again.
        releaseCamera();
    }
}
