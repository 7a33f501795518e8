/*
 * Runnable that performs one HTTP POST for an Http object. It sends a plain POST when the request
 * carries no file parts and a file upload otherwise; both results go to Http.handleResult.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.object.http.Http;
import org.fenmevex.moml.framework.pub.object.http.HttpRequest;

public final class HttpPostTask implements Runnable
{

    private HttpRequest request;
    private Http http;

    public HttpPostTask(Http http)
    {
        this.http = http;
    }

    /**
     * Creates the request under reqId, with contents as its URL and method as its parameters. It
     * returns this for one-expression submission.
     */
    public final Runnable prepare(int reqId, String contents, String method)
    {
        request = Http.createRequest(http, reqId);

        request.setUrl(contents);
        request.setParameters(method);
        return this;
    }

    @Override
    public final void run()
    {
        // If prepare was never called, run does nothing.
        if(request != null)
        {
            // With no post file info the request is sent as a plain POST. Otherwise the
            // connector's upload path sends the files.
            if(request.getPostFileInfoSize() == 0)
            {
                HttpResult inputStream = Http.getConnector(http).getInputStream(Http.REQMETHOD_TYPE.POST, request, Http.getRequestConfig(http));
                Http.handleResult(http, inputStream);
            }
            else
            {
                Http.handleResult(http, Http.getConnector(http).uploadFile(request));
            }
        }
    }

}
