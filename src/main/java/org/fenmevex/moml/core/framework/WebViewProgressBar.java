/*
 * Shows page loading progress as a 10-pixel bar across the top of the web view, but only when its
 * loadingIndicator attribute is "progressBar". The bar is built on the first update below 100 and
 * removed at 100. Each value is kept in a package field that ProgressDrawable reads to fade the
 * fill in as loading advances.
 */
package org.fenmevex.moml.core.framework;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.fenmevex.moml.framework.pub.ui.MOMLUIWebView;
import org.fenmevex.moml.framework.pub.ui.MOMLWebViewLoadingProgress;
import org.fenmevex.moml.framework.util.MOMLMisc;

public final class WebViewProgressBar implements MOMLWebViewLoadingProgress{

    private MOMLUIWebView webView;
	/**
	 * Read by ProgressDrawable on each draw; updated even when no bar is shown.
	 */
	int progress;
	private ProgressBar progressBar;

	public WebViewProgressBar(MOMLUIWebView webView){
            this.webView = webView;
	}

	@Override
	public void setProgress(int progress) {
		this.progress = progress;

		if(progress != 100){
			if(MOMLMisc.isEqual(webView.getAttrValue("loadingIndicator"), "progressBar")){
				if(progressBar == null){
					progressBar = new ProgressBar(webView.getContext(),
	            			null, android.R.attr.progressBarStyleHorizontal);
	            	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 10, Gravity.TOP|Gravity.LEFT);
	        		webView.addView(progressBar, params);
	        		
	                // Layers a grey background under a blue fill clipped from the left;
	                // ProgressBar.setProgress sets the clip to the progress fraction.
	                ClipDrawable clipDrawable = new ClipDrawable(new ProgressDrawable(this,Color.argb(255, 100, 200, 255)), Gravity.LEFT, ClipDrawable.HORIZONTAL);

	                ColorDrawable colorDrawable = new ColorDrawable(Color.argb(255, 110, 110, 110));
	                
	                LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, clipDrawable});
	                
	                progressBar.setProgressDrawable(ld);
	        		progressBar.setMax(100);
				}
        		progressBar.setProgress(progress);
			}
		}else{
			// Removing and dropping the bar makes the next load below 100 build a fresh one.
			if(progressBar != null){
				webView.removeView(progressBar);
				progressBar = null;
			}
		}
	}
	
}
