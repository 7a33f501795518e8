/*
 * Forwards each listed WebChromeClient callback to a client wrapped at construction. When that
 * client is null, the call falls through to the inherited behavior, and return values come
 * unchanged from whichever side handled it. The three openFileChooser overloads come from
 * WebChromeClientBase. A wrapped client that extends that class is called directly; any other
 * client is reached by reflection on its public methods. With no wrapped client, the base answers
 * the callback with null.
 */
package org.fenmevex.moml.framework.pub.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class WebChromeClientDecorator extends WebChromeClientBase {
    
    /**
     * Set once and may be null. Every method checks it on each call rather than choosing a path in
     * advance.
     */
    private WebChromeClient wrappedClient;
    
    /**
     * A null client is accepted; the decorator then behaves as its base classes do.
     */
    public WebChromeClientDecorator(WebChromeClient aClient) {
        wrappedClient = aClient;
    }

    /**
     * The platform default gives no poster, so with no wrapped client no poster image is supplied.
     */
    public Bitmap getDefaultVideoPoster() {
        return wrappedClient != null ? 
                wrappedClient.getDefaultVideoPoster() : 
                super.getDefaultVideoPoster();
    }

    public View getVideoLoadingProgressView() {
        return wrappedClient != null ? 
                wrappedClient.getVideoLoadingProgressView() : 
                super.getVideoLoadingProgressView();
    }

    /**
     * The callback is handed over unchanged. Whichever side receives it decides whether and when
     * it is invoked.
     */
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if(wrappedClient != null)
            wrappedClient.getVisitedHistory(callback);
        else
            super.getVisitedHistory(callback);
        
    }

    public void onCloseWindow(WebView window) {
        if(wrappedClient != null)
            wrappedClient.onCloseWindow(window);
        else
            super.onCloseWindow(window);
    }

    /**
     * Both console-message overloads are forwarded separately, so the wrapped client sees
     * whichever one the web view calls.
     */
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if(wrappedClient != null)
            wrappedClient.onConsoleMessage(message, lineNumber, sourceID);
        else
            super.onConsoleMessage(message, lineNumber, sourceID);
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return wrappedClient != null ? 
                wrappedClient.onConsoleMessage(consoleMessage) : 
                super.onConsoleMessage(consoleMessage);
    }

    /**
     * The boolean is returned unchanged. When it is true, the side that handled the call is
     * responsible for the new window and for sending resultMsg.
     */
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        return wrappedClient != null ?
                wrappedClient.onCreateWindow(view, dialog, userGesture, resultMsg) : 
                super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    public void onExceededDatabaseQuota(String url, String databaseIdentifier,
            long quota, long estimatedDatabaseSize, long totalQuota,
            WebStorage.QuotaUpdater quotaUpdater) {
        if(wrappedClient != null)
            wrappedClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        else
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    public void onGeolocationPermissionsHidePrompt() {
        if(wrappedClient != null)
            wrappedClient.onGeolocationPermissionsHidePrompt();
        else
            super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * The origin and callback go to one side only, and that side answers the permission request
     * through the callback.
     */
    public void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
        if(wrappedClient != null)
            wrappedClient.onGeolocationPermissionsShowPrompt(origin, callback);
        else
            super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    public void onHideCustomView() {
        if (wrappedClient != null)
            wrappedClient.onHideCustomView();
        else
            super.onHideCustomView();
    }

    /**
     * A true result means the handler took over the alert and must confirm or cancel result. False
     * leaves the web view's default dialog in place. The three dialogs below follow the same rule.
     */
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        return wrappedClient != null ? 
                wrappedClient.onJsAlert(view, url, message, result) :
                super.onJsAlert(view, url, message, result);
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message,
            JsResult result) {
        return wrappedClient != null ? 
                wrappedClient.onJsBeforeUnload(view, url, message, result) :
                super.onJsBeforeUnload(view, url, message, result);
    }

    public boolean onJsConfirm(WebView view, String url, String message,
            JsResult result) {
        return wrappedClient != null ? 
                wrappedClient.onJsConfirm(view, url, message, result) :
                super.onJsConfirm(view, url, message, result);
    }

    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        return wrappedClient != null ? 
                wrappedClient.onJsPrompt(view, url, message, defaultValue, result) :
                super.onJsPrompt(view, url, message, defaultValue, result);
        
    }

    public boolean onJsTimeout() {
        return wrappedClient != null ? 
                wrappedClient.onJsTimeout() :
                super.onJsTimeout();
    }

    /**
     * Progress values pass through untouched; no filtering or caching happens here.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        if(wrappedClient != null)
            wrappedClient.onProgressChanged(view, newProgress);
        else
            super.onProgressChanged(view, newProgress);
    }

    public void onReachedMaxAppCacheSize(long spaceNeeded,
            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if(wrappedClient != null)
            wrappedClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        else
            super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
        if(wrappedClient != null)
            wrappedClient.onReceivedIcon(view,  icon);
        else
            super.onReceivedIcon(view,  icon);
    }

    public void onReceivedTitle(WebView view, String title) {
        if(wrappedClient != null)
            wrappedClient.onReceivedTitle(view,  title);
        else
            super.onReceivedTitle(view,  title);
    }

    public void onReceivedTouchIconUrl(WebView view, String url,
            boolean precomposed) {
        if(wrappedClient != null)
            wrappedClient.onReceivedTouchIconUrl(view,  url, precomposed);
        else
            super.onReceivedTouchIconUrl(view,  url, precomposed);
    }

    public void onRequestFocus(WebView view) {
        if(wrappedClient != null)
            wrappedClient.onRequestFocus(view);
        else
            super.onRequestFocus(view);
    }

    /**
     * The custom view and its callback go to one side only. That side must later end the view
     * through the callback.
     */
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (wrappedClient != null)
            wrappedClient.onShowCustomView(view, callback);
        else
            super.onShowCustomView(view, callback);
    }

    /**
     * A true result means the handler kept filePathCallback and must call it once. False tells the
     * web view that no chooser was shown.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        return wrappedClient != null ?
                wrappedClient.onShowFileChooser(webView, filePathCallback, fileChooserParams) :
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * This overload receives only the callback. Both paths pass it on unchanged, so the wrapped
     * client decides how to answer it.
     */
    public void openFileChooser(ValueCallback uploadMsg)
    {
        if (wrappedClient != null)
        {
            // Call directly if the client is a WebChromeClientBase, otherwise look the method up by reflection
            if (wrappedClient instanceof WebChromeClientBase)
            {
                ((WebChromeClientBase)wrappedClient).openFileChooser(uploadMsg);
            } else
            {
                try
                {
                    // getMethod finds only public methods, including inherited ones, with exactly
                    // these parameter types. If the lookup or the call fails, the exception is
                    // printed and nothing else happens.
                    Method method = wrappedClient.getClass().getMethod("openFileChooser", ValueCallback.class);
                    method.invoke(wrappedClient, uploadMsg);
                } catch (Exception e) {e.printStackTrace();}
            }
        } else
            super.openFileChooser(uploadMsg);
    }

    /**
     * The second string is passed through unchanged to whichever overload is reached.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType)
    {
        if (wrappedClient != null) {
            // Call directly if the client is a WebChromeClientBase, otherwise look the method up by reflection
            if (wrappedClient instanceof WebChromeClientBase)
            {
                ((WebChromeClientBase)wrappedClient).openFileChooser(uploadMsg, acceptType);
            } else
            {
                try
                {
                    // The lookup needs a public two-argument method taking a ValueCallback and a
                    // String; any other signature fails and is only printed.
                    Method method = wrappedClient.getClass().getMethod("openFileChooser", ValueCallback.class, String.class);
                    method.invoke(wrappedClient, uploadMsg, acceptType);
                } catch (Exception e) {e.printStackTrace();}
            }
        } else
            super.openFileChooser(uploadMsg, acceptType);
    }

    /**
     * Follows the same direct-call, reflection or base-fallback path with both strings passed
     * through.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
    {
        if (wrappedClient != null)
        {
            // Call directly if the client is a WebChromeClientBase, otherwise look the method up by reflection
            if (wrappedClient instanceof WebChromeClientBase)
            {
                ((WebChromeClientBase)wrappedClient).openFileChooser(uploadMsg, acceptType, capture);
            } else
            {
                try
                {
                    // The lookup needs a public method taking a ValueCallback and two Strings; a
                    // failure is printed and nothing else happens.
                    Method method = wrappedClient.getClass().getMethod("openFileChooser", ValueCallback.class, String.class,String.class);
                    method.invoke(wrappedClient, uploadMsg, acceptType, capture);
                } catch (Exception e) {e.printStackTrace();}
            }
        } else
            super.openFileChooser(uploadMsg, acceptType, capture);
    }
}
