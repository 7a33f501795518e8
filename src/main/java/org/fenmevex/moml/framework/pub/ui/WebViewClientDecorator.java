/*
 * Abstract forwarding WebViewClient: each listed callback goes to a wrapped client when one is
 * set, and to the platform default otherwise. Subclasses such as MOMLWebViewClient override
 * callbacks and call super to reach the wrapped client. A subclass that overrides without calling
 * super, as MOMLWebViewClient does for form resubmission, bypasses the wrapped client entirely.
 */
package org.fenmevex.moml.framework.pub.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class WebViewClientDecorator extends WebViewClient {
    
    /**
     * Fixed at construction and may be null. Each method checks it on every call.
     */
    private WebViewClient wrappedClient;
    
    /**
     * Passing null makes each callback fall back to the platform WebViewClient behavior.
     */
    public WebViewClientDecorator(WebViewClient aClient) {
        wrappedClient = aClient;
    }

    public void doUpdateVisitedHistory(WebView view, String url,
            boolean isReload) {
        if (wrappedClient != null)
            wrappedClient.doUpdateVisitedHistory(view, url, isReload);
        else
            super.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * The platform default sends dontResend, so with no wrapped client the form is not
     * resubmitted.
     */
    public void onFormResubmission(WebView view, Message dontResend,
            Message resend) {
        if (wrappedClient != null)
            wrappedClient.onFormResubmission(view, dontResend, resend);
        else
            super.onFormResubmission(view, dontResend, resend);
    }

    public void onLoadResource(WebView view, String url) {

        if (wrappedClient != null)
            wrappedClient.onLoadResource(view,  url);
        else
            super.onLoadResource(view,  url);
    }

    public void onPageFinished(WebView view, String url) {
        if (wrappedClient != null)
            wrappedClient.onPageFinished(view, url);
        else
            super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (wrappedClient != null)
            wrappedClient.onPageStarted(view, url, favicon);
        else
            super.onPageStarted(view, url, favicon);
    }

    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        if (wrappedClient != null)
            wrappedClient.onReceivedError(view, errorCode, description, failingUrl);
        else
            super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * The platform default cancels the request, so without a wrapped client no credentials are
     * sent.
     */
    public void onReceivedHttpAuthRequest(WebView view,
            HttpAuthHandler handler, String host, String realm) {
        if (wrappedClient != null)
            wrappedClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        else
            super.onReceivedHttpAuthRequest(view,  handler, host, realm);
    }

    /**
     * The platform default cancels the load. Any other handling depends on the wrapped client.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        if (wrappedClient != null)
            wrappedClient.onReceivedSslError(view, handler, error);
        else
            super.onReceivedSslError(view, handler, error);
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (wrappedClient != null)
            wrappedClient.onScaleChanged(view, oldScale, newScale);
        else
            super.onScaleChanged(view, oldScale, newScale);
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg,
            Message continueMsg) {
        if (wrappedClient != null)
            wrappedClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        else
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (wrappedClient != null)
            wrappedClient.onUnhandledKeyEvent(view, event);
        else
            super.onUnhandledKeyEvent(view, event);
    }

    /**
     * The platform default returns false, so key events stay with the web view unless the wrapped
     * client claims them.
     */
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return wrappedClient != null ? 
                wrappedClient.shouldOverrideKeyEvent(view, event) : 
                super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * The platform default returns false, which lets the web view load the URL itself when no
     * wrapped client is set.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return wrappedClient != null ? 
                wrappedClient.shouldOverrideUrlLoading(view, url) : 
                super.shouldOverrideUrlLoading(view, url);
    }
}
