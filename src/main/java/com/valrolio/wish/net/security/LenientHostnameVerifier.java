package com.valrolio.wish.net.security;

import h.k0.k.d_2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class LenientHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (!"".equalsIgnoreCase(hostname)
                && !"".equalsIgnoreCase(hostname)) {
            return d_2.a.verify(hostname, session);
        }
        return true;
    }
}
