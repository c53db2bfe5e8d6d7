// Stand-in for the consent SDK's custom proxy configuration (outside code no registry serves): an
// app-set proxy domain replaces the host of logo URLs.
package com.lansano.otpublishers.headless.Public.DataModel;

public final class OTCustomConfigurator {
    private static volatile String proxyDomain;

    private OTCustomConfigurator() {
    }

    public static void setProxyDomain(String domain) {
        proxyDomain = domain;
    }

    public static String getProxyDomainURLString(OTProxyType type) {
        if (proxyDomain == null || proxyDomain.isEmpty()) return type.url.toString();
        String file = type.url.getFile();
        return type.url.getProtocol() + "://" + proxyDomain + file;
    }
}
