/*
 * Handler that turns HTTP response messages into "onComplete" events on the Http object.
 */
package org.fenmevex.moml.core.framework;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.object.http.Http;

public final class HttpHandler extends Handler
{
    private Http http;

    public HttpHandler(Http http)
    {
        super();
        this.http = http;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Messages with any other what value pass through without an event.
        if(msg.what == Http.getResponseMessageId())
        {
            // The sender must put an ArrayList of strings in obj, or this cast fails.
            ArrayList<String> arrayList = (ArrayList<String>)msg.obj;
            http.dispatchEvent("onComplete", arrayList);
        }

        super.handleMessage(msg);
    }

}
