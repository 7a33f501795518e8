/*
 * Host name verifier that defers every check to the platform's default HTTPS host name verifier.
 */
package org.fenmevex.moml.core.framework;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SystemHostnameVerifier implements HostnameVerifier
{
    @Override
    public final boolean verify(String hostName, SSLSession sslSession)
    {
        // Uses the platform's standard host name check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
    }
}
