/*
 * Holds one token response as an immutable value object that Gson fills from JSON. Each
 * SerializedName annotation ties a field to its snake_case key, and the no-argument constructor
 * starts every field at null, so any key absent from the response stays null. The timing fields
 * are boxed Integers for the same reason, so a caller can tell a missing value from zero. equals,
 * hashCode and toString each walk all eleven fields in declaration order, so two instances match
 * only when every field, nulls included, is equal.
 */
package app.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthData {
    @Expose
    @SerializedName("access_token")
    private final String accessToken;

    @Expose
    @SerializedName("id_token")
    private final String idToken;

    @Expose
    @SerializedName("token_type")
    private final String tokenType;

    @Expose
    @SerializedName(value = "not_before")
    private final Integer notBefore;

    @Expose
    @SerializedName(value = "expires_in")
    private final Integer expiresIn;

    /**
     * expiresOn is the only timing field with a getter; notBefore, expiresIn and idTokenExpiresIn
     * are read only by equals, hashCode and toString.
     */
    @Expose
    @SerializedName(value = "expires_on")
    private final Integer expiresOn;

    @Expose
    @SerializedName(value = "resource")
    private final String resource;

    @Expose
    @SerializedName(value = "id_token_expires_in")
    private final Integer idTokenExpiresIn;

    @Expose
    @SerializedName(value = "profile_info")
    private final String profileInfo;

    @Expose
    @SerializedName(value = "refresh_token")
    private final String refreshToken;

    @Expose
    @SerializedName(value = "refresh_token_expires_in")
    private final Integer refreshTokenExpiresIn;

    public AuthData() {
        // 2047 is binary 11111111111, one set bit for each of the eleven parameters, so the
        // masking constructor replaces every argument with null and the nulls passed here are
        // never read.
        this(null,null,null,null,null, null, null, null, null, null, null,2047, null);
    }

    /**
     * Stores each argument as given, with no null or range checks; the masking constructor
     * forwards in this same parameter order, so adding a field means updating both.
     */
    public AuthData(String accessToken, String idToken, String tokenType, Integer notBefore, Integer expiresIn, Integer expiresOn, String resource, Integer idTokenExpiresIn, String profileInfo, String _refreshToken, Integer refrToExpIn) {
        this.accessToken=accessToken;
        this.idToken=idToken;
        this.tokenType=tokenType;
        this.notBefore=notBefore;
        this.expiresIn=expiresIn;
        this.expiresOn=expiresOn;
        this.resource=resource;
        this.idTokenExpiresIn=idTokenExpiresIn;
        this.profileInfo=profileInfo;
        this.refreshToken=_refreshToken;
        this.refreshTokenExpiresIn=refrToExpIn;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }
    public final Integer getExpiresOn(){
        return this.expiresOn;
    }
    public final String getIdToken() {
        return idToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final Integer getRefreshTokenExpiresIn(){
        return refreshTokenExpiresIn;
    }

    /**
     * Bit n of i (value 2 to the n) marks the matching parameter as defaulted and substitutes null
     * for it; for example i = 5 (1 + 4) nulls accessToken and tokenType and keeps the other nine.
     * The marker argument is never read and only gives this overload a distinct signature.
     */
    public AuthData(String str, String str2, String str3, Integer num, Integer num2, Integer num3, String str4, Integer num4, String str5, String str6, Integer num5, int i, DefaultConstructorMarker defaultConstructorMarker) {

        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : num, (i & 16) != 0 ? null : num2, (i & 32) != 0 ? null : num3, (i & 64) != 0 ? null : str4, (i & 128) != 0 ? null : num4, (i & 256) != 0 ? null : str5, (i & 512) != 0 ? null : str6, (i & 1024) != 0 ? null : num5);

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(obj instanceof AuthData)) {
            return false;
        }
        AuthData authData = (AuthData) obj;
        // Intrinsics.areEqual checks for null before calling equals, so two null fields count as
        // equal and a null on one side counts as different.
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
        // Each step adds the next field's hash, or 0 for null, to the running total and multiplies
        // by 31, so the result depends on field order; int overflow simply wraps.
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
        // The last field is added without a further multiply, so the result is hashCode10 plus
        // refreshTokenExpiresIn's hash, or plus 0 when it is null.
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
        // Every field is printed, token strings included, and null fields appear as the text null.
        return "AuthData(accessToken=" + str + ", idToken=" + str2 + ", tokenType=" + str3 + ", notBefore=" + num + ", expiresIn=" + num2 + ", expiresOn=" + num3 + ", resource=" + str4 + ", idTokenExpiresIn=" + num4 + ", profileInfo=" + str5 + ", refreshToken=" + str6 + ", refreshTokenExpiresIn=" + num5 + ")";
    }
}
