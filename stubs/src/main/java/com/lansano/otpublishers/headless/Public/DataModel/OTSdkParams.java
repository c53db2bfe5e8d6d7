// Stand-in for the consent SDK's optional start parameters (the SDK core is outside code no registry serves).
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
}
