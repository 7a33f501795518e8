/*
 * Runnable that performs one HTTP GET for an Http object and passes the result to
 * Http.handleResult. prepare must be called before run.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.object.http.Http;
import org.fenmevex.moml.framework.pub.object.http.HttpRequest;

public final class HttpGetTask implements Runnable
{

    private HttpRequest request;
    private Http http;

    public HttpGetTask(Http http)
    {
        this.http = http;
    }

    /**
     * Creates the request under reqId, with contents as its URL and method as its parameters. It
     * returns this so the task can be prepared and submitted in one expression.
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
        // The request runs on whatever thread calls run, so this task belongs on a background
        // thread.
        HttpResult inputStream = Http.getConnector(http).getInputStream(Http.REQMETHOD_TYPE.GET, request, Http.getRequestConfig(http));
        Http.handleResult(http, inputStream);
    }

}
