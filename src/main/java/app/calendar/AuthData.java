/*
 * Gson-mapped holder for a token response: access, id and refresh tokens, their type, lifetimes
 * and related fields. Each field is filled from the snake_case JSON key named in its
 * @SerializedName. All fields are final and nullable, so a key that is missing from the JSON stays
 * null instead of becoming 0. The no-argument constructor sets every field to null, which gives
 * Gson an instance to fill by reflection. equals, hashCode and toString cover all eleven fields in
 * the constructor's order, not the declaration order.
 */
package app.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthData {
    @Expose
    @SerializedName("access_token")
    private final String accessToken;
    /**
     * Integer rather than int, so that an absent expires_in is told apart from a value of 0.
     */
    @Expose
    @SerializedName("expires_in")
    private final Integer expiresIn;
    @Expose
    @SerializedName("expires_on")
    private final Integer expiresOn;
    @Expose
    @SerializedName("id_token")
    private final String idToken;
    @Expose
    @SerializedName("id_token_expires_in")
    private final Integer idTokenExpiresIn;
    /**
     * Raw value from not_before. The shown code never reads it back except through equals,
     * hashCode and toString.
     */
    @Expose
    @SerializedName("not_before")
    private final Integer notBefore;
    @Expose
    @SerializedName("profile_info")
    private final String profileInfo;
    @Expose
    @SerializedName("refresh_token")
    private final String refreshToken;
    @Expose
    @SerializedName("refresh_token_expires_in")
    private final Integer refreshTokenExpiresIn;
    @Expose
    @SerializedName("resource")
    private final String resource;
    @Expose
    @SerializedName("token_type")
    private final String tokenType;

    /**
     * Mask 2047 has all eleven low bits set, so the mask constructor nulls every argument.
     */
    public AuthData() {
        this((String) null, (String) null, (String) null, (Integer) null, (Integer) null, (Integer) null, (String) null, (Integer) null, (String) null, (String) null, (Integer) null, 2047, (DefaultConstructorMarker) null);
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    /**
     * Returned exactly as parsed. No unit or clock conversion is applied here.
     */
    public final Integer getExpiresOn() {
        return this.expiresOn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final Integer getRefreshTokenExpiresIn() {
        return this.refreshTokenExpiresIn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthData)) {
            return false;
        }
        AuthData authData = (AuthData) obj;
        // Compares fields in constructor order with null-safe equality. Keep equals in step with
        // hashCode when adding a field.
        if (!Intrinsics.areEqual(this.accessToken, authData.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idToken, authData.idToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tokenType, authData.tokenType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notBefore, authData.notBefore)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresIn, authData.expiresIn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresOn, authData.expiresOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resource, authData.resource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idTokenExpiresIn, authData.idTokenExpiresIn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileInfo, authData.profileInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, authData.refreshToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshTokenExpiresIn, authData.refreshTokenExpiresIn)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.accessToken;
        int i = 0;
        // Folds with multiplier 31 in constructor order (accessToken, idToken, tokenType,
        // notBefore, ...), and null fields add 0. Changing the order changes the hash values but
        // not the equals contract.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.idToken;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.tokenType;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Integer num = this.notBefore;
        int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.expiresIn;
        int hashCode5 = (hashCode4 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.expiresOn;
        int hashCode6 = (hashCode5 + (num3 == null ? 0 : num3.hashCode())) * 31;
        String str4 = this.resource;
        int hashCode7 = (hashCode6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Integer num4 = this.idTokenExpiresIn;
        int hashCode8 = (hashCode7 + (num4 == null ? 0 : num4.hashCode())) * 31;
        String str5 = this.profileInfo;
        int hashCode9 = (hashCode8 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.refreshToken;
        int hashCode10 = (hashCode9 + (str6 == null ? 0 : str6.hashCode())) * 31;
        Integer num5 = this.refreshTokenExpiresIn;
        if (num5 != null) {
            i = num5.hashCode();
        }
        return hashCode10 + i;
    }

    @Override
    public String toString() {
        String str = this.accessToken;
        String str2 = this.idToken;
        String str3 = this.tokenType;
        Integer num = this.notBefore;
        Integer num2 = this.expiresIn;
        Integer num3 = this.expiresOn;
        String str4 = this.resource;
        Integer num4 = this.idTokenExpiresIn;
        String str5 = this.profileInfo;
        String str6 = this.refreshToken;
        Integer num5 = this.refreshTokenExpiresIn;
        return "AuthData(accessToken=" + str + ", idToken=" + str2 + ", tokenType=" + str3 + ", notBefore=" + num + ", expiresIn=" + num2 + ", expiresOn=" + num3 + ", resource=" + str4 + ", idTokenExpiresIn=" + num4 + ", profileInfo=" + str5 + ", refreshToken=" + str6 + ", refreshTokenExpiresIn=" + num5 + ")";
    }

    /**
     * Stores each argument as given, with no validation.
     */
    public AuthData(String accessToken, String idToken, String tokenType, Integer notBefore, Integer expiresIn, Integer expiresOn, String resource, Integer idTokenExpiresIn, String profileInfo, String refreshToken, Integer refreshTokenExpiresIn) {
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.tokenType = tokenType;
        this.notBefore = notBefore;
        this.expiresIn = expiresIn;
        this.expiresOn = expiresOn;
        this.resource = resource;
        this.idTokenExpiresIn = idTokenExpiresIn;
        this.profileInfo = profileInfo;
        this.refreshToken = refreshToken;
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
    }

    public AuthData(String str, String str2, String str3, Integer num, Integer num2, Integer num3, String str4, Integer num4, String str5, String str6, Integer num5, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit nulls one argument, from 1 for accessToken up to 1024 for
        // refreshTokenExpiresIn. Mask 3, for example, nulls accessToken and idToken.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : num, (i & 16) != 0 ? null : num2, (i & 32) != 0 ? null : num3, (i & 64) != 0 ? null : str4, (i & 128) != 0 ? null : num4, (i & 256) != 0 ? null : str5, (i & 512) != 0 ? null : str6, (i & 1024) != 0 ? null : num5);
    }
}
