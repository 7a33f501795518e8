/*
 * Implements a camera element for MOML documents, built from a frame container that holds the
 * captured-image view, an overlay controller and a centered camera button. open() resolves a
 * camera id from the "type" attribute and inserts a CameraView before that container.
 * takePicture() switches to the capture state and hands a JPEG callback bound to this instance to
 * the camera. The helper classes write picture bytes, rotation and mirroring back through the
 * static accessors. savePicture() writes those bytes under savePath, rotating and optionally
 * clipping them first, then fires onSavePicture.
 */
package org.fenmevex.moml.framework.pub.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.core.framework.FileUtil;
import org.fenmevex.moml.core.framework.MOMLLog;
import org.fenmevex.moml.core.framework.RawPictureCallback;
import org.fenmevex.moml.core.framework.PostviewPictureCallback;
import org.fenmevex.moml.core.framework.CameraShutterCallback;
import org.fenmevex.moml.core.framework.JpegPictureCallback;
import org.fenmevex.moml.core.framework.CameraButtonClickListener;
import org.fenmevex.moml.core.framework.CameraCloseHandler;
import org.fenmevex.moml.core.framework.CameraOverlayView;
import org.fenmevex.moml.core.framework.CameraView;
import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.BitmapInputStream;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;
import org.fenmevex.moml.framework.util.MOMLMisc;

public class MOMLUICamera extends DocumentLayout {
	
	/**
	 * Set by close() before the overlay is hidden; while it is true, open() and close() both
	 * return immediately.
	 */
	public boolean closing;
	/**
	 * Resolved type string; setCameraType compares against it so an unchanged type does not reopen
	 * the camera.
	 */
	private String cameraType;
	
	// back, front, 사용 가능한 것이 없는 경우 -1
	private static int backCameraId = -1;
	/**
	 * Static, so it is shared by every camera element and filled by the first findCameraId scan.
	 */
	private static int frontCameraId = -1;
	
	/**
	 * Values for state, which starts as STATE_CLOSE.
	 */
	private final static int STATE_OPEN = 0;
	private final static int STATE_CAPTURE = 1;
	private final static int STATE_CLOSE = 2;
	
	/** Camera preview */
	private CameraView cameraView = null;
	private FrameLayout container;
	private int state = STATE_CLOSE;

	/**
	 * Bitmap shown in previewImage after a capture; takePicture refuses to run while it is
	 * non-null, and releasePreview recycles it.
	 */
	private Bitmap capturedBitmap;
	
	private LinearLayout cameraButton;
	private ImageView cameraIcon;
	private ImageView previewImage;
	
	/**
	 * JPEG bytes set through setPictureData; savePicture writes nothing while this is null.
	 */
	private byte[] pictureData;
	/**
	 * Together with rotation, this decides the rotation savePicture applies: a mirrored picture is
	 * rotated the opposite way.
	 */
	private boolean mirrored;
	private int rotation;
	
	private CameraOverlayView cameraController;
	
	private PictureCallback rawCallback = new RawPictureCallback();
	private PictureCallback postviewCallback = new PostviewPictureCallback();
	private ShutterCallback shutterCallback = new CameraShutterCallback();
	
	private int pictureIndex = 0;
	/**
	 * The only callback built with this instance, so it can push picture data, rotation and the
	 * preview bitmap back through the static accessors.
	 */
	private PictureCallback jpegCallback = new JpegPictureCallback(this);
	
	public MOMLUICamera(MOMLContext momlContext, MOMLUIFrameLayout parent, ElementFactory factory) {
		super(momlContext, parent, factory);
		
		// Children are added as preview image, then overlay, then button, so the button is the
		// last child and sits on top in the FrameLayout.
		container = new FrameLayout(getContext());
		container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.addView(container);
		
		if (previewImage == null) {
			previewImage = new ImageView(momlContext.getMomlView().getContext());
			previewImage.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			container.addView(previewImage);
		}
		
		cameraController = new CameraOverlayView(this, getContext());
		container.addView(cameraController, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		if (cameraButton == null) {
			cameraButton = new LinearLayout(momlContext.getMomlView().getContext());
			cameraButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			cameraButton.setGravity(Gravity.CENTER);
			
			cameraIcon = new ImageView(momlContext.getMomlView().getContext());
			cameraIcon.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
			// The image is requested under the frame tag "camera", and updateImage applies the
			// resulting drawable to cameraIcon when that tag arrives.
			imgCache.loadImage(momlContext, "embed:/org_fenmevex_moml_framework/camera/camera.png", "camera", 100, 100, "SHOW");
			
			cameraButton.addView(cameraIcon);
			
			cameraButton.setOnClickListener(new CameraButtonClickListener(this));
			
			container.addView(cameraButton, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}
	
	/**
	 * Decodes data with inSampleSize 1 to 10, rotates it about its center, and overwrites filePath
	 * with a quality-100 JPEG. Each failed attempt raises the sample size; it returns false once
	 * all ten fail. For example, a 4000x3000 picture that runs out of memory at rate 1 is retried
	 * at rate 2, which decodes to about 2000x1500.
	 */
	private final static boolean saveRotatedJpeg(byte[] data, int rotation, String filePath) {
		Bitmap rotated;
		Bitmap src;
		File file;
		
		FileUtil.prepareFile(filePath);
		
		int samplingRate = 1;
		// 10까지 샘플링 처리
		final int MAX_SAMPLING_RATE = 10;
		boolean result = false;
		int origWidth = 0;
		int origHeight = 0;
		
		while (samplingRate <= MAX_SAMPLING_RATE) {
			rotated = null;
			src = null;
			origWidth = 0;
			origHeight = 0;
			
			BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
			factoryOptions.inSampleSize = samplingRate;
			// Any Exception (including a null decode result failing at getWidth) or
			// OutOfMemoryError leaves result false, so the next sampling rate is tried.
			try {
				src = BitmapFactory.decodeByteArray(data, 0, data.length, factoryOptions);
				
				origWidth = src.getWidth();
				origHeight = src.getHeight();
				
				Matrix m = new Matrix();
				// Rotating about the center with createBitmap produces a bitmap sized to the
				// rotated bounds, so a 90 or 270 degree turn swaps width and height.
				m.postRotate(rotation, origWidth / 2, origHeight / 2);
				rotated = Bitmap.createBitmap(src, 0, 0, origWidth, origHeight, m, true);
				file = new File(filePath);
				FileOutputStream fos = new FileOutputStream(file);
				result = rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			} catch (Exception e) {
				
			} catch (OutOfMemoryError oom) {
				
			}
			
			// bitmap recycle
			if (src != null) {
				// Both bitmaps are recycled after every attempt, successful or not, so the next,
				// smaller decode has memory to work with.
				src.recycle();
			}
			if (rotated != null) {
				rotated.recycle();
			}
			
			if (result == false) {
				samplingRate++;
			} else {
				break;
			}
		}

		// Logs only when the write succeeded and needed downsampling.
		if (result != false && samplingRate != 1) {
			MOMLLog.log("MOMLUICamera", "sampled bitmap rotation performed. " + "size: " + origWidth + "x" + origHeight
					+ ", samplingRate:" + (samplingRate + 1));
		}
		
		return result;
	}
	
	/**
	 * Returns -1 when the attribute is empty or "default", and the parsed float otherwise, with
	 * negative values clamped to 0: "2.5" gives 2.5 and "-3" gives 0.
	 */
	private float getMaxMegaPixels() {
		String maxMegaPixels = getAttrValue("maxMegaPixels");
		float maxMegaPixelsF = 0.0f;
		if (MOMLMisc.isEqual(maxMegaPixels, "default") || MOMLMisc.hasValue(maxMegaPixels) == false) {
			maxMegaPixelsF = -1;
		} else {
			maxMegaPixelsF = MOMLMisc.toFloat(maxMegaPixels);
			if (maxMegaPixelsF < 0) {
				maxMegaPixelsF = 0.0f;
			}
		}
		
		return maxMegaPixelsF;
	}
	
	/**
	 * Returns -1 when autoReview has no value, matching the default from getDefaultAttrValue, and
	 * the parsed int otherwise.
	 */
	private int getAutoReview() {
		String autoReview = getAttrValue("autoReview");
		if (MOMLMisc.hasValue(autoReview) == false) {
			return -1;
		} else {
			return MOMLMisc.toInt(autoReview);
		}
	}
	
	/**
	 * Scans the devices only while both cached ids are -1, keeping the first back-facing and first
	 * front-facing id. "front" and "back" return that id, even when it is -1. Any other type
	 * prefers back, then front, then id 0 if any camera exists. type must be non-null. For
	 * example, with a single front camera at id 0, "" and "front" return 0 and "back" returns -1.
	 */
	private static int findCameraId(String type) {
		
		int defaultId = -1;
		
		if (backCameraId == -1 && frontCameraId == -1) {
			int nCameras = Camera.getNumberOfCameras();
			defaultId = (nCameras > 0) ? 0 : -1;
			
			Camera.CameraInfo info = new Camera.CameraInfo();
			
			// find id
			for (int c = 0; c < nCameras; c++) {
				Camera.getCameraInfo(c, info);
				if (backCameraId == -1 && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					backCameraId = c;
				} else if (frontCameraId == -1 && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					frontCameraId = c;
				}
			}
		}
		
		if (type.equals("front") == true) {
			return frontCameraId;
		} else if (type.equals("back") == true) {
			return backCameraId;
		} else {
			if (backCameraId != -1) {
				return backCameraId;
			} else if (frontCameraId != -1) {
				return frontCameraId;
			} else {
				return defaultId;
			}
		}
	}
	
	// accessors for the camera helper classes
	public static int getAutoReviewOf(MOMLUICamera camera) {
		// These static methods take the instance, giving other classes read and write access to
		// its private state.
		return camera.getAutoReview();
	}
	
	public static void setPictureRotation(MOMLUICamera camera, int rotation) {
		camera.rotation = rotation;
	}
	
	public static void showCapturedBitmap(MOMLUICamera camera, Bitmap bmp) {
		camera.showBitmap(bmp);
	}
	
	public static void setMirrored(MOMLUICamera camera, boolean mirrored) {
		camera.mirrored = mirrored;
	}
	
	public static void setPictureData(MOMLUICamera camera, byte[] pictureData) {
		camera.pictureData = pictureData;
	}
	
	public static void releasePreviewOf(MOMLUICamera camera) {
		camera.releasePreview();
	}
	
	public static void setPictureIndex(MOMLUICamera camera, int pictureIndex) {
		camera.pictureIndex = pictureIndex;
	}
	
	public static CameraView getCameraViewOf(MOMLUICamera camera) {
		return camera.cameraView;
	}
	
	public static void clearCameraView(MOMLUICamera camera) {
		camera.cameraView = null;
	}
	
	public static int getPictureIndex(MOMLUICamera camera) {
		return camera.pictureIndex;
	}
	
	public static LinearLayout getCameraButton(MOMLUICamera camera) {
		return camera.cameraButton;
	}
	
	/**
	 * Recycles any previous capture before the new bitmap becomes the preview background.
	 */
	private void showBitmap(Bitmap bmp) {
		releasePreview();
		capturedBitmap = bmp;
		previewImage.setBackgroundDrawable(new BitmapDrawable(capturedBitmap));
	}
	
	/**
	 * Returns the container's child index, or the child count if it is not a child, so open() can
	 * insert the CameraView just before the container.
	 */
	private int getContainerIndex() {
		int idx = getChildCount();
		for (int i = 0; i < idx; i++) {
			if (container == this.getChildAt(i)) {
				return i;
			}
		}
		return idx;
	}
	
	/**
	 * Crops the bitmap around its center to the view's aspect ratio. For a 1080x1920 view and a
	 * 3000x4000 bitmap, 3000*1920 > 4000*1080, so cropWidth = 3000 - 4000*1080/1920 = 750 and the
	 * result starts at x=375 with size 2250x4000. Integer division truncates.
	 */
	public final Bitmap cropToViewAspect(Bitmap bitmap) {
		int vw = getWidth();
		int vh = getHeight();
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		int cropWidth = 0;
		int cropHeight = 0;
		if (bw * vh > bh * vw) {
			cropWidth = bw - bh * vw / vh;
		} else {
			cropHeight = bh - bw * vh / vw;
		}
		return Bitmap.createBitmap(bitmap, cropWidth / 2, cropHeight / 2, bitmap.getWidth() - cropWidth, bitmap.getHeight()
				- cropHeight);
	}
	
	/**
	 * Needs pictureData and a non-empty savePath, otherwise it returns false with no error set.
	 * The file name is the current time in milliseconds plus ".jpg". On success it dispatches
	 * onSavePicture with the pair "savePath" and the storage-relative path; on failure it sets the
	 * "camera.save" error.
	 */
	public boolean savePicture() {
		boolean result = false;
		if (pictureData != null) {
			String savePath = getAttrValue("savePath");
			if (savePath != null && savePath.length() > 0) {
				String abPath = getMomlContext().getResFileManager().convertStoragePathToAbolutePath(savePath);
				abPath = String.format("%s/%d.jpg", abPath, System.currentTimeMillis());
				// Mirroring reverses the direction: rotation 90 becomes (360-90)%360 = 270, and
				// rotation 0 stays 0, so the bytes are written unchanged.
				int rot = mirrored ? (360 - rotation) % 360 : rotation;
				if (rot == 0) {
					result = FileUtil.writeFile(abPath, pictureData);
				} else {
					result = saveRotatedJpeg(pictureData, rot, abPath);
				}
				
				String scaleType = getAttrValue("scaleType");
				// With "clip", the file just written is reread and cropped, and the clipping
				// result replaces the earlier one.
				if (MOMLMisc.isEqual(scaleType, "clip")) {
					result = saveClippedJpeg(abPath);
				}
				
				if (result) {
					ArrayList<String> attr = new ArrayList<String>();
					attr.add("savePath");
					attr.add(getMomlContext().getResFileManager().convertAbsolutePathToStoragePath(abPath));
					dispatchEvent("onSavePicture", attr);
				} else {
					getMomlContext().setError("camera.save", "Can't save picture file.", abPath);
				}
			}
		}
		return result;
	}
	/**
	 * Same retry loop as saveRotatedJpeg, but it decodes from the saved file, crops to the view
	 * aspect with cropToViewAspect and overwrites the same path.
	 */
	private boolean saveClippedJpeg(String filePath) {
		boolean result = false;
		int samplingRate = 1;
		// 10까지 샘플링 처리
		final int MAX_SAMPLING_RATE = 10;
		while (samplingRate <= MAX_SAMPLING_RATE) {
			Bitmap input = null;
			Bitmap output = null;

			BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
			factoryOptions.inSampleSize = samplingRate;
			try {
				input = BitmapFactory.decodeFile(filePath, factoryOptions);
				output = cropToViewAspect(input);
				File file = new File(filePath);
				FileOutputStream fos = new FileOutputStream(file);
				result = output.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			} catch (Exception e) {

			} catch (OutOfMemoryError oom) {
				
			}
			
			// bitmap recycle
			if (input != null) {
				input.recycle();
			}
			if (output != null) {
				output.recycle();
			}
			
			if (result == false) {
				samplingRate++;
			} else {
				break;
			}
		}
		
		if (result != false && samplingRate != 1) {
			MOMLLog.log("MOMLUICamera", "sampled bitmap clipping performed. " + "size: " + 0 + "x" + 0
					+ ", samplingRate:" + (samplingRate + 1));
		}
		
		return result;
	}
	
	private boolean isClosed() {
		return (state == STATE_CLOSE);
	}
	
	/**
	 * autoReview defaults to "-1"; every other attribute uses the superclass default.
	 */
	@Override
	protected final String getDefaultAttrValue(String attrName) {
		if (attrName.equals("autoReview") == true) {
			return "-1";
		} else {
			return super.getDefaultAttrValue(attrName);
		}
	}
	
	/**
	 * Public and unchecked, so callers are expected to pass one of the STATE_ constants.
	 */
	public final void setState(int state) {
		this.state = state;
	}
	
	@Override
	protected void setMOMLAttribute() {
		super.setMOMLAttribute();
		
		String scriptResult;
		scriptResult = parseLayoutAttrScript("type");
		setCameraType(scriptResult);
		
		scriptResult = parseLayoutAttrScript("maxMegaPixels");
		
		CallContext cc = new CallContext(this);
		addEventListener(cc, "onSavePicture", getAttrValue("onSavePicture"));
	}
	
	public boolean isOpen() {
		return (state == STATE_OPEN);
	}
	/**
	 * MOML setAttr similar
	 */
	public void setCameraType(String type) {
		// A null type becomes "". An empty type is resolved to "back" or "front" from
		// findCameraId, and stays "" if no camera exists. For example, on a device with only a
		// front camera, "" becomes "front".
		if (type == null) {
			type = "";
		}
		
		if (MOMLMisc.hasValue(type) == false) {
			int id = findCameraId("");
			if (id >= 0) {
				if (id == backCameraId) {
					type = "back";
				} else if (id == frontCameraId) {
					type = "front";
				}
			}
		}
		
		// Only a changed type is stored. If the camera is open, it is reopened on the new id, or
		// closed when no matching camera exists.
		if (type.equals(cameraType) == false) {
			setAttrValue("type", type);
			cameraType = type;
			if (isOpen()) {
				int rid = findCameraId(cameraType);
				if (rid >= 0) {
					cameraView.openCamera(rid);
				} else {
					close();
				}
			}
		}
	}
	
	public String getCameraType() {
		return cameraType;
	}
	/**
	 * MOML setAttr similar
	 * setMaxMegapixels
	 */
	public void setMaxMegaPixels(String maxMegaPixels) {
		// The value reaches an existing CameraView right away; otherwise open() applies it later.
		setAttrValue("maxMegaPixels", maxMegaPixels);
		if (cameraView != null) {
			cameraView.setMaxMegapixels(getMaxMegaPixels());
		}
	}
	
	/**
	 * Clears the preview background before recycling, so the view never draws a recycled bitmap.
	 */
	private void releasePreview() {
		if (previewImage != null) {
			previewImage.setBackgroundDrawable(null);
		}
		
		if (capturedBitmap != null) {
			capturedBitmap.recycle();
			capturedBitmap = null;
			System.gc();
		}
	}
	
	/**
	 * Does nothing while closing or already open, or when findCameraId finds no camera. Otherwise
	 * it hides the button, creates the CameraView once, applies scaleType and maxMegaPixels before
	 * opening the camera, and then shows the overlay.
	 */
	public void open() {
		if (closing) {
			return;
		}
		releasePreview();
		if (isOpen()) {
			return;
		}
		int rid = findCameraId(cameraType);
		if (rid >= 0) {
			setState(STATE_OPEN);

			releasePreview();

			cameraButton.setVisibility(View.INVISIBLE);

			if (cameraView == null) {
				cameraView = new CameraView(getContext(), getMomlContext());
				addView(cameraView, getContainerIndex());
			}
			cameraView.setScaleMode(getAttrValue("scaleType"));
			cameraView.setMaxMegapixels(getMaxMegaPixels());
			cameraView.openCamera(rid);
			
			cameraController.show();
		}
	}
	
	/**
	 * Runs only when open and no capture is being shown. The picture size is chosen and the
	 * parameters applied before takePicture, which reports through the four callback fields.
	 */
	public void takePicture() {
		if (isOpen() == false) {
			return;
		}
		if (capturedBitmap != null) {
			return;
		}
		
		setState(STATE_CAPTURE);
		cameraView.getCamera().getParameters();
		if (cameraView != null) {
			Camera.Parameters parameters = cameraView.getParameters();
			cameraView.choosePictureSize(parameters);
			cameraView.getCamera().setParameters(cameraView.getParameters());
			cameraView.getCamera().takePicture(shutterCallback, rawCallback, postviewCallback, jpegCallback);
		}
	}
	
	/**
	 * The state becomes STATE_CLOSE and closing is set before the preview stops. The overlay hide
	 * receives a CameraCloseHandler bound to this instance.
	 */
	public void close() {
		if (closing || isClosed()) {
			return;
		}
		closing = true;
		setState(STATE_CLOSE);
		
		if (cameraView != null && cameraView.getCamera() != null) {
			cameraView.getCamera().stopPreview();
		}
		
		cameraController.hide(new CameraCloseHandler(this));
	}
	
	/**
	 * The preview is visible only when this element, its parent and the display are all VISIBLE.
	 */
	@Override
	public void setPreVisibility(DocumentLayout layout, int selfVisibility, int parentVisibility, int displayVisibility) {
		super.setPreVisibility(layout, selfVisibility, parentVisibility, displayVisibility);
		if (cameraView != null) {
			if (selfVisibility == View.VISIBLE && parentVisibility == View.VISIBLE && displayVisibility == View.VISIBLE) {
				cameraView.setVisibility(View.VISIBLE);
			} else {
				cameraView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * MOML setAttr similar
	 */
	public void setScaleType(String scaleType) {
		
		// Only "fill" and "clip" are accepted, and any other value is ignored. scaleType must be
		// non-null. An existing CameraView gets the new mode and refreshes its layout if open.
		if (scaleType.equals("fill") || scaleType.equals("clip")) {
			setAttrValue("scaleType", scaleType);
			if (cameraView != null) {
				cameraView.setScaleMode(scaleType);
				cameraView.refreshLayoutIfOpen();
			}
		}
	}
	
	/**
	 * This getter and the ones below return "NONE" or 0 while no CameraView exists, that is,
	 * before the first successful open() or after clearCameraView.
	 */
	public String getFlashMode() {
		return (cameraView != null ? cameraView.getFlashMode() : "NONE");
	}
	public String getFocusMode() {
		return (cameraView != null ? cameraView.getFocusMode() : "NONE");
	}
	public int getMaxZoom() {
		return (cameraView != null ? cameraView.getMaxZoom() : 0);
	}
	public int getPreviewFrameRate() {
		return (cameraView != null ? cameraView.getPreviewFrameRate() : 0);
	}
	/**
	 * Decodes an asset through BitmapInputStream; any exception is printed and the method returns
	 * null.
	 */
	public Bitmap getImageResource(String resPath) {
		Bitmap bm = null;
		try {
			InputStream stream = getWindowContext().getAssets().open(resPath);
			if (stream != null) {
				BitmapInputStream bis = new BitmapInputStream(stream);
				bm = BitmapFactory.decodeStream(bis);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}
	
	public int getJpegQuality() {
		return (cameraView != null ? cameraView.getJpegQuality() : 0);
	}
	public float getHorizontalViewAngle() {
		return (cameraView != null ? cameraView.getHorizontalViewAngle() : 0.0f);
	}
	public float getFocalLength() {
		return (cameraView != null ? cameraView.getFocalLength() : 0.0f);
	}
	
	public String getAntibanding() {
		return (cameraView != null ? cameraView.getAntibanding() : "NONE");
	}
	public String getColorEffect() {
		return (cameraView != null ? cameraView.getColorEffect() : "NONE");
	}
	public String getSceneMode() {
		return (cameraView != null ? cameraView.getSceneMode() : "NONE");
	}
	public int getPictureFormat() {
		return (cameraView != null ? cameraView.getPictureFormat() : 0);
	}
	/**
	 * for skin setting
	 */
	@Override
	public void updateImage(String frame, Drawable drawable, String etc) {
		// Only the "camera" frame is routed to the button icon; the superclass still handles every
		// frame.
		super.updateImage(frame, drawable, etc);
		if (frame.equals("camera") == true) {
			if (cameraIcon != null) {
				cameraIcon.setBackgroundDrawable(drawable);
			}
		}
	}
	
	/**
	 * The first call builds the API description and caches it in the static objApiInfo; later
	 * calls return the cached object. Attribute-style names such as "flashMode" map to their
	 * getters, and "save" maps to savePicture.
	 */
	public static ObjectApiInfo getObjectApiInfo() {
		ObjectApiInfo api = objApiInfo;
		if (api != null) {
			return api;
		}
		
		objApiInfo = api = ObjectApiInfo.createObjectApiInfo("CAMERA", "1.1.6", "1.0.0", "", MOMLUICamera.class.getSuperclass());
		
		// properties
		api.registerProperty("type", "CameraType", "1.0.0", "1.0.0", "");
		api.registerProperty("maxMegaPixels", null, "1.1.5", "1.1.5", "");
		api.registerProperty("scaleType", null, "1.1.6", "1.1.5", "");
		
		// method
		api.registerMethod("open", null, 0, "1.0.0", "1.0.0", "");
		api.registerMethod("close", null, 0, "1.0.0", "1.0.0", "");
		api.registerMethod("isOpen", null, 0, "1.1.6", "1.1.6", "");
		api.registerMethod("takePicture", null, 0, "1.0.0", "1.0.0", "");
		
		api.registerMethod("antibanding", "getAntibanding", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("colorEffect", "getColorEffect", 0, "1.0.0.dev", "1.0.0", "");		
		api.registerMethod("flashMode", "getFlashMode", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("focalLength", "getFocalLength", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("focusMode", "getFocusMode", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("horizontalViewAngle", "getHorizontalViewAngle", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("jpegQuality", "getJpegQuality", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("maxZoom", "getMaxZoom", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("pictureFormat", "getPictureFormat", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("previewFrameRate", "getPreviewFrameRate", 0, "1.0.0.dev", "1.0.0", "");
		api.registerMethod("sceneMode", "getSceneMode", 0, "1.0.0.dev", "1.0.0", "");

		api.registerMethod("save", "savePicture", 0, "1.0.0", "1.0.0", "");
		
		return api;
	}	public static ObjectApiInfo objApiInfo;
	
	@Override
	public void remove() {
		// Stops the CameraView's orientation listener before the superclass removes the element.
		if (cameraView != null) {
			cameraView.stopOrientationListener();
		}
		super.remove();
	}
}
