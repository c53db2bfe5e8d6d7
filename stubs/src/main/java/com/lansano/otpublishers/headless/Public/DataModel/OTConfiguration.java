// Stand-in for the consent SDK's app-side UI configuration (outside code no registry serves): the offline logos.
package com.lansano.otpublishers.headless.Public.DataModel;

import android.graphics.drawable.Drawable;

public class OTConfiguration {
    public Drawable pcLogo;
    public Drawable bannerLogo;
}
