/*
 * Declares three openFileChooser overloads. Each one answers the callback with null at once, so
 * the chooser request ends without a selected file.
 */
package org.fenmevex.moml.framework.pub.ui;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class WebChromeClientBase extends WebChromeClient {

    private static void cancelFileChooser(ValueCallback valueCallback)
    {
        valueCallback.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback valueCallback)
    {
        cancelFileChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback valueCallback, String title)
    {
        cancelFileChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback valueCallback, String title, String url)
    {
        cancelFileChooser(valueCallback);
    }
}
