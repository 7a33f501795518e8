/*
 * X509 trust manager that defers client and server certificate checks to the platform's default
 * trust manager. That manager is looked up again on every check.
 */
package org.fenmevex.moml.core.framework;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager
{
    // Looks up the platform's default trust manager backed by the system trust store
    private static X509TrustManager getDefaultTrustManager() throws CertificateException
    {
        try
        {
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509 trust manager found is used, and any other trust managers are
            // skipped.
            for(TrustManager manager : factory.getTrustManagers())
            {
                if(manager instanceof X509TrustManager)
                {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch(GeneralSecurityException e)
        {
            // Wrapped so callers only see CertificateException, the one checked exception the
            // check methods declare.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        getDefaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // Throws CertificateException when the default manager rejects the chain, or when no
        // default manager can be obtained.
        getDefaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[0];
    }
}
