// Stand-in for the consent SDK core's Retrofit service (outside code no registry serves).
package com.lansano.otpublishers.headless.Internal.Network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface OTNetworkService {
    /** A JSON document at a full URL (e.g. a vendor's device-storage disclosures). */
    @GET
    Call<String> getJson(@Url String url);
}
