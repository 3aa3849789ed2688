/*
 * Checks a TLS session's certificate against a hostname with OkHttp's standard verifier, except
 * that hostnames equal, ignoring case, to the compared literals are accepted outright.
 */
package com.valrolio.wish.net.security;

import okhttp3.internal.tls.OkHostnameVerifier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class LenientHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (!"".equalsIgnoreCase(hostname)
                && !"".equalsIgnoreCase(hostname)) {
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
        return true;
    }
}
