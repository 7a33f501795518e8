/*
 * Exposes image operations to scripts. capture draws a region of a UI view into a PNG under
 * storage:temp and returns that storage path. saveToGallery copies a resource into an album folder
 * under the public Pictures folder, then broadcasts a media-scan request for the new file.
 * getObjectApiInfo registers only capture, with five arguments, and caches the result in the
 * static objApiInfo.
 */
package org.fenmevex.moml.framework.pub.object;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.fenmevex.moml.core.framework.FileUtil;
import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.PageLayoutManager;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.util.MOMLMisc;

public class Image extends FrameworkObject {
	public static final String CLASS_NAME = MOMLString.class.getName();
	public static ObjectApiInfo objApiInfo;

	public Image(MOMLContext context) {
		super(context);
	}
	

    /**
     * Creates a w×h ARGB bitmap and shifts the canvas by (-x, -y), so the view's point (x, y)
     * lands at the bitmap origin and only the requested region is kept. A zero or negative size
     * makes createBitmap throw IllegalArgumentException.
     */
    private static Bitmap captureView(View view, int x, int y, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-x, -y);
        view.draw(canvas);
        return bitmap;
    }

	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			objApiInfo = ObjectApiInfo.createObjectApiInfo("image", "1.1.2", "1.1.2", "", Image.class.getSuperclass());
			objApiInfo.registerMethod("capture", null, 5, "1.1.2", "1.1.2", "");
		}
		return objApiInfo;
	}

	/**
	 * Layout coordinates are scaled by the view's parent width and height ratios, then truncated
	 * to ints; x=10 with ratio 1.5 starts at pixel 15. The file is named by the current time in
	 * milliseconds. PNG is lossless, so the quality argument 0 has no effect. "" is returned only
	 * when the output file cannot be opened.
	 */
	public String capture(CallContext context, String id, float x, float y, float w, float h) {
		this.getMomlContext().getUIManager();
		MOMLUIFrameLayout resource = PageLayoutManager.findView(context, id, false);
		
	    String newFilePath = String.format("%s/%d.png", "storage:temp", Long.valueOf(System.currentTimeMillis()));
	    String newFileFullPath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(newFilePath);

	    FileUtil.makeParentFolders(newFileFullPath);

	    float widthRatio = resource.getParentWidthRatio();
	    float heightRatio = resource.getParentHeightRatio();
	    
	    Bitmap bitmap = captureView(resource, (int)(x*widthRatio), (int)(y*heightRatio), (int)(w*widthRatio), (int)(h*heightRatio));
	    
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(newFileFullPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);

        } catch (FileNotFoundException e) {
            return "";
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
	    
	    return newFilePath;
	}
	
	@Override
	public String getDefaultName() {
		return "image";
	}

	/**
	 * Canonical paths resolve ".." segments and symbolic links before comparing. Adding the
	 * separator stops a sibling such as "Pictures2" from matching "Pictures".
	 */
	private static boolean isInsideFolder(java.io.File base, java.io.File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.equals(basePath) || targetPath.startsWith(basePath + java.io.File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Resolves the source against the parent element's relative path. An album name that escapes
	 * Pictures, such as "../x", returns silently. StrictMode is relaxed only around the disk I/O
	 * on the calling thread and restored afterwards. The saved file is named with a timestamp
	 * followed by the base name of the unresolved path.
	 */
	public void saveToGallery(CallContext context, String _filePath, String albumName){
        String filePath = MOMLMisc.resolvePath(context.getParent().uiElement.getRelativePath(), _filePath);

        java.io.File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        java.io.File targetDirectory = new java.io.File(picturesDirectory, albumName);
        if (!isInsideFolder(picturesDirectory, targetDirectory)) {
            return;
        }

        InputStream input = null;
		OutputStream output = null;

		StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());		

		input = this.getMomlContext().getResFileManager().getResource(filePath);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        String imgName = dateFormat.format(now) + new java.io.File(_filePath).getName();

        targetDirectory.mkdirs();
        java.io.File file = new java.io.File(targetDirectory, imgName);

        try {
            output = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[10240];
            int length;
            // Copies in 10240-byte chunks until read returns 0 or -1.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
			try {
				if ( input != null ) input.close();
		        if ( output != null ) output.close();
			} catch(Exception e) {}
        }

		StrictMode.setThreadPolicy(oldPolicy);

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        this.getWindowContext().sendBroadcast(mediaScanIntent);
	}
}
