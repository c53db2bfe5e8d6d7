// Stand-in for the consent SDK's proxy-able URL kinds (outside code no registry serves).
package com.lansano.otpublishers.headless.Public.DataModel;

import java.net.URL;

public abstract class OTProxyType {
    public final URL url;

    protected OTProxyType(URL url) {
        this.url = url;
    }

    public static class PCLogo extends OTProxyType {
        public PCLogo(URL url) { super(url); }
    }

    public static class BannerLogo extends OTProxyType {
        public BannerLogo(URL url) { super(url); }
    }
}
