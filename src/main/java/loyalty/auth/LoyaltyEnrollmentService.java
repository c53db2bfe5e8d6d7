/*
 * Builds and sends the loyalty enrollment requests and turns their replies into callback calls.
 * Each fetch or enroll call stores its callback and checks that the context is still alive. It
 * then builds its URL, from a local Uri or from a remote-config prefix depending on whether OAuth2
 * is enabled, and passes it to sendRequest, which runs the request on a background thread through
 * SendRequestAsync. Quick enrollment instead waits for a token from TokenRepository and posts
 * through EnrollRequestAsync. Replies arrive at onRequestSuccess or onRequestResponse, where the
 * request tag selects the stored callback, and every failure path ends in dispatchFailure.
 */
package loyalty.auth;

import api.LoyaltyApi;

import app.network2.RequestCallback;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;

import enrollment.data.AppConfig;
import enrollment.data.City;
import enrollment.data.AddressData;
import enrollment.data.EnrollUserRequest;
import enrollment.data.State;

import airline.auth.OAuthTokenManager;
import airline.auth.TokenRepository;

import preferences.AppPreferences;

import app.config.ConfigMapper;

import logging.Logger2;

import strings.RemoteConfig;

import app.session2.SessionInfo;

import app.toast.ToastUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import com.google.gson.GsonBuilder;

import app.errors.ApiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AsyncKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps the loyalty enrollment endpoints. Each public call stores its callback in a field and
 * sends a request tagged with a fixed string. Replies reach onRequestSuccess or onRequestResponse and
 * are routed by that tag, so only one pending callback exists per request kind. A second call of
 * the same kind replaces the first callback, and both replies then go to the newer one.
 */
public final class LoyaltyEnrollmentService implements LoyaltyApi, RequestCallback {
   /**
    * Each tag travels with its request as REQ_TAG and comes back as reqTag. Both reply handlers
    * compare it with equals to pick a callback field, so each of the six values must stay distinct
    * from the others.
    */
   private final String configRequestTag;
   private final String stateRequestTag;
   private final String cityRequestTag;
   private final String enrollUserTag;
   private final String enrollmentTokenTag;
   private final String quickEnrollTag;
   /**
    * Held weakly so this service does not keep the context alive. Once it is cleared, enrollUser
    * and the fetch calls store their callback and return without sending. Quick enrollment still
    * gets its token but posts nothing, and dispatchFailure skips its toast.
    */
   private WeakReference<Context> contextRef;
   /**
    * Null until the matching public call assigns it. For a tag whose field is still null, the
    * reply handlers throw UninitializedPropertyAccessException instead of calling anything.
    */
   private Function2<? super Boolean, ? super AppConfig, Unit> configDataCallback;
   private Function2<? super Boolean, ? super ArrayList<State>, Unit> stateListCallBack;
   private Function2<? super Boolean, ? super ArrayList<City>, Unit> cityListCallBack;
   private Function2<? super Boolean, ? super String, Unit> userEnrolledCallBack;
   private Function2<? super Boolean, ? super String, Unit> enrollmentTokenCallBack;
   private Function2<? super Boolean, ? super String, Unit> quickUserEnrollmentCallBack;

   /**
    * Only the context is supplied; the tags are fixed strings and every callback field starts out
    * null.
    */
   public LoyaltyEnrollmentService(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.configRequestTag = "GET_CONFIG_DATA";
      this.stateRequestTag = "GET_STATE_BY_COUNTRY";
      this.cityRequestTag = "GET_CITY_BY_STATE";
      this.enrollUserTag = "ENROLL_USER";
      this.enrollmentTokenTag = "GET_ENROLLMENT_TOKEN";
      this.quickEnrollTag = "QUICK_USER_ENROLLMENT";
      this.contextRef = new WeakReference<>(context);
   }

   public WeakReference<Context> getContextRef() {
      return this.contextRef;
   }

   /**
    * Header map used by sendRequest under the OAUTH2 profile. It holds a single API_KEY entry read
    * from remote config on each call, so a changed config value applies to the next request.
    */
   private final Object apiKeyParams() {
      return MapsKt.mapOf(new Pair<>("API_KEY", RemoteConfig.INSTANCE.getString("loyaltyOAuth2ApiKey")));
   }

   /**
    * Builds the four quick-enrollment headers. The first argument fills X-Forwarded-Authorization
    * and the second fills Authorization, each prefixed with "Bearer ", so tokens a and b give
    * "Bearer a" and "Bearer b". The origin header is read from remote config per call.
    */
   private final Map<String, Object> authHeaders(String authToken, String dapiToken) {
      return MapsKt.mapOf(new Pair[]{TuplesKt.to("X-Forwarded-Authorization", "Bearer " + authToken), TuplesKt.to("Authorization", "Bearer " + dapiToken), TuplesKt.to("Content-Type", "application/json"), TuplesKt.to("origin", RemoteConfig.INSTANCE.getString("origin"))});
   }

   // Escapes a value for use inside a JSON string literal; null is written as "null".
   private static String jsonEscape(Object value) {
      // JSONObject.quote wraps the text in quotes and escapes it, and the substring drops the
      // first and last characters, which are those quotes. For example a"b becomes "a\"b" and then
      // a\"b, ready to go between the quote marks that buildEnrollmentBody writes around it.
      String quoted = JSONObject.quote(String.valueOf(value));
      return quoted.substring(1, quoted.length() - 1);
   }

   /**
    * Builds the quick-enrollment JSON by string concatenation rather than Gson. Only gender, first
    * and last name, date of birth, title and the first address email come from params, each passed
    * through jsonEscape; every other field is a fixed literal. A null value ends up as the quoted
    * text null, not a JSON null. The password field gets a new random UUID on every call, so two
    * calls with equal params give different bodies.
    */
   private final String buildEnrollmentBody(EnrollUserRequest params) {
      String gender = params.getGender();
      String firstName = params.getFirstName();
      String lastName = params.getLastName();
      String dob = params.getDateOfBirth();
      ArrayList<AddressData> addresses = params.getAddresses();
      AddressData address;
      String email;
      // Only the first address is read. A null or empty list or a null first entry leaves email null.
      if (addresses != null && !addresses.isEmpty() && (address = addresses.get(0)) != null) {
         email = address.getEmail();
      } else {
         email = null;
      }

      // When editing this literal, keep the quote marks around each spliced value, because
      // jsonEscape returns escaped content without quotes.
      return "{\n    \"customer\": {\n        \"cardNumber\": null,\n        \"cardNumberTracker\": false,\n        \"login\": null,\n        \"loginTracker\": false,\n        \"gender\": \""
              + jsonEscape(gender) + "\",\n        \"genderTracker\": false,\n        \"firstName\": \"" + jsonEscape(firstName)
              + "\",\n        \"lastName\": \"" + jsonEscape(lastName)
              + "\",\n        \"middleName\": null,\n        \"middleNameTracker\": false,\n        \"suffix\": null,\n        \"suffixTracker\": false,\n        \"dateOfBirth\": \"2010-01-01T00:00:00+0200\",\n        \"dateOfBirth\": \""
              + jsonEscape(dob)
              + "\",\n        \"otherLoyaltyNumbers\": null,\n        \"otherLoyaltyNumbersTracker\": false,\n        \"address\": [\n            {\n                \"defaultAddress\": \"true\",\n                \"addressType\": \"H\",\n                \"addressLine1\": \"\",\n                \"addressLine2\": null,\n                \"addressLine2Tracker\": false,\n                \"addressLine3\": null,\n                \"addressLine3Tracker\": false,\n                \"country\": \"\",\n                \"state\": null,\n                \"stateTracker\": false,\n                \"city\": \"\",\n                \"zipCode\": \" \",\n                \"email\": \""
              + jsonEscape(email)
              + "\"\n            }\n        ],\n        \"addressTracker\": false,\n        \"phones\": null,\n        \"phonesTracker\": false,\n        \"audits\": null,\n        \"auditsTracker\": false,\n        \"extAttributes\": [\n            {\n                \"code\": \"CRH_EXT_PASSWORD_IS_SET\",\n                \"value\": \"1\",\n                \"valueSpecified\": false\n            },\n            {\n                \"code\": \"CRH_EXT_SECURITY_QUEST_ID\",\n                \"value\": \"GLC_001\",\n                \"valueSpecified\": false\n            }\n        ],\n        \"extAttributesTracker\": false,\n        \"dynamicAttributes\": null,\n        \"dynamicAttributesTracker\": false,\n        \"additionalAttributes\": null,\n        \"additionalAttributesTracker\": false,\n        \"expiryForecast\": null,\n        \"expiryForecastTracker\": false,\n        \"balances\": null,\n        \"balancesTracker\": false,\n        \"tags\": null,\n        \"tagsTracker\": false,\n        \"title\": \""
              + jsonEscape(params.getTitle())
              + "\",\n        \"titleTracker\": false,\n        \"companyName\": null,\n        \"companyNameTracker\": false,\n        \"positionInCompany\": null,\n        \"positionInCompanyTracker\": false,\n        \"partnerCode\": null,\n        \"partnerCodeTracker\": false,\n        \"enrollmentCode\": \"EYMOBAPP\",\n        \"enrollmentCodeTracker\": false,\n        \"description\": null,\n        \"descriptionTracker\": false,\n        \"commPref\": null,\n        \"commPrefTracker\": false,\n        \"refferedBy\": null,\n        \"refferedByTracker\": false,\n        \"eliteTierLevel\": null,\n        \"eliteTierLevelSpecified\": false,\n        \"eliteTierCode\": null,\n        \"eliteTierCodeTracker\": false,\n        \"eliteTierName\": null,\n        \"eliteTierNameTracker\": false,\n        \"eliteTierExpirationDate\": null,\n        \"eliteTierExpirationDateTracker\": false,\n        \"eliteTiersAll\": null,\n        \"eliteTiersAllTracker\": false,\n        \"householdPrivileges\": null,\n        \"householdPrivilegesTracker\": false,\n        \"tAndCAcceptDate\": null,\n        \"tAndCAcceptDateTracker\": false,\n        \"assignment\": null,\n        \"assignmentSpecified\": false,\n        \"accNo\": null,\n        \"accNoTracker\": false\n    },\n    \"password\": \"" + UUID.randomUUID()
              + "\",\n    \"passwordTracker\": false,\n    \"incompleteData\": \"Y\",\n    \"incompleteDataTracker\": false,\n    \"manualVerification\": null,\n    \"files\": null,\n    \"filesTracker\": false\n}";
   }

   private final Uri buildRequestUri(String endPoint) {
      String host = RemoteConfig.INSTANCE.getValue("host");
      String requestPath = RemoteConfig.INSTANCE.getString("almsRequestPath");
      String uri = com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig.INSTANCE.getProtocol() + "://" + host + "/merciClientWS/" + requestPath + endPoint;
      Intrinsics.checkNotNullExpressionValue(uri, "StringBuilder().apply(builderAction).toString()");
      return Uri.parse(uri);
   }

   /**
    * Chooses the request shape from method (compared ignoring case), body and the remote-config
    * profileType. A post with a non-empty body on a non-OAUTH2 profile goes out as POST with the
    * body and no headers. Under OAUTH2, get becomes GET with the API key headers, and post becomes
    * POST with body and headers. Anything else, such as a non-OAUTH2 post whose body is null or
    * empty, is sent as a plain GET with no body and no headers.
    */
   private final void sendRequest(final String url, final String tag, final String method, final String body) {
      Map requestProperties;
      Object headers = this.apiKeyParams();
      if (!StringsKt.equals(method, "post", true)
              || body == null
              || body.length() == 0
              || StringsKt.equals(RemoteConfig.INSTANCE.getString("profileType"), "OAUTH2", true)) {
         // profileType is a separate switch from OAuthTokenManager.isOauth2Enabled, which the
         // callers use to choose the URL. The URL and the header choice therefore follow different
         // settings.
         if (StringsKt.equals(RemoteConfig.INSTANCE.getString("profileType"), "OAUTH2", true)
                 && StringsKt.equals(method, "get", true)) {
            requestProperties = MapsKt.mapOf(new Pair[]{TuplesKt.to(RequestProperty.URL, url), TuplesKt.to(RequestProperty.METHOD, "GET"), TuplesKt.to(RequestProperty.TYPE, "JSON"), TuplesKt.to(RequestProperty.REQUEST_HEADERS, headers), TuplesKt.to(RequestProperty.REQ_TAG, tag)});
         } else if (StringsKt.equals(RemoteConfig.INSTANCE.getString("profileType"), "OAUTH2", true)
                 && StringsKt.equals(method, "post", true)) {
            requestProperties = MapsKt.mapOf(new Pair[]{TuplesKt.to(RequestProperty.URL, url), TuplesKt.to(RequestProperty.METHOD, "POST"), TuplesKt.to(RequestProperty.TYPE, "JSON"), TuplesKt.to(RequestProperty.JSON_PARAM, AppDataKt.toJSON(body, null, 1, null)), TuplesKt.to(RequestProperty.REQUEST_HEADERS, headers), TuplesKt.to(RequestProperty.REQ_TAG, tag)});
         } else {
            requestProperties = MapsKt.mapOf(new Pair[]{TuplesKt.to(RequestProperty.URL, url), TuplesKt.to(RequestProperty.METHOD, "GET"), TuplesKt.to(RequestProperty.TYPE, "JSON"), TuplesKt.to(RequestProperty.REQ_TAG, tag)});
         }
      } else {
         requestProperties = MapsKt.mapOf(new Pair[]{TuplesKt.to(RequestProperty.URL, url), TuplesKt.to(RequestProperty.METHOD, "POST"), TuplesKt.to(RequestProperty.TYPE, "JSON"), TuplesKt.to(RequestProperty.JSON_PARAM, AppDataKt.toJSON(body, null, 1, null)), TuplesKt.to(RequestProperty.REQ_TAG, tag)});
      }

      // doAsync keeps the network call off the caller's thread. The reply comes back to this
      // object because it is passed along as the RequestCallback.
      AsyncKt.doAsync(this, null, new SendRequestAsync(requestProperties, this));
   }

   /**
    * OAuth2 city URL. The configured prefix is used as is and COUNTRY= follows it directly, so the
    * prefix must supply the ? or & itself. STATE is added only for a non-blank state: country XX
    * with a blank state gives prefix + COUNTRY=XX&LANGUAGE=..., and with state YY gives prefix +
    * COUNTRY=XX&STATE=YY&LANGUAGE=.... Values are appended raw, without the encoding Uri.Builder
    * applies on the other path.
    */
   private final String buildCityUrl(String country, String state) {
      StringBuilder cityUrl = new StringBuilder();
      cityUrl.append(RemoteConfig.INSTANCE.getString("loyaltyOauth2ConfigUrlCities"));
      cityUrl.append("COUNTRY=" + country);
      String url;
      if (state == null || StringsKt.isBlank(state)) {
         url = cityUrl.append("&LANGUAGE=" + SessionInfo.getUserAgent()).toString();
         Intrinsics.checkNotNullExpressionValue(url, "{\n            cityUrl.ap\u2026de\").toString()\n        }");
         return url;
      } else {
         url = cityUrl.append("&STATE=" + state).append("&LANGUAGE=" + SessionInfo.getUserAgent()).toString();
         Intrinsics.checkNotNullExpressionValue(url, "{\n            cityUrl.ap\u2026de\").toString()\n        }");
         return url;
      }
   }

   /**
    * OAuth2 state URL, built the same way as buildCityUrl. The configured prefix is followed by
    * COUNTRY and LANGUAGE, appended unencoded, with no STATE, SITE or ENV parameter.
    */
   private final String buildStateUrl(String country) {
      String stateListUrl = RemoteConfig.INSTANCE.getString("loyaltyOauth2ConfigUrlStates");
      StringBuilder stateListCountryUrl = new StringBuilder().append(stateListUrl).append("COUNTRY=" + country).append("&LANGUAGE=" + SessionInfo.getUserAgent());
      String url = stateListCountryUrl.toString();
      Intrinsics.checkNotNullExpressionValue(url, "stateListCountryUrl.toString()");
      return url;
   }

   /**
    * Shared failure path for both reply handlers. For a known tag it logs, falls back to that
    * tag's string resource when errorMessage is null, shows a toast if the context is alive, and
    * calls the stored callback with false. An unknown tag does nothing, and a tag whose callback
    * field is still null throws.
    */
   private final void dispatchFailure(String reqTag, String errorMessage) {
      String message;
      Context context;
      if (Intrinsics.areEqual(reqTag, this.configRequestTag)) {
         Logger2.log("unable to get response");
         message = errorMessage;
         if (errorMessage == null) {
            message = RemoteConfig.INSTANCE.getStringResource("tx_merciapps_loyalty_config_failed");
         }

         context = this.contextRef.get();
         if (context != null) {
            // When the context has been cleared, the toast is skipped but the callback below still
            // runs.
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, message, 0, 0, 0, 0, 60, null);
         }

         Function2 callback = this.configDataCallback;
         if (callback != null) {
            callback.invoke(false, null);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("configDataCallback");
         }
      } else if (Intrinsics.areEqual(reqTag, this.stateRequestTag)) {
         Logger2.log("Unable to fetch state list");
         message = errorMessage;
         if (errorMessage == null) {
            message = RemoteConfig.INSTANCE.getStringResource("tx_merciapps_fetch_state_failed");
         }

         context = this.contextRef.get();
         if (context != null) {
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, message, 0, 0, 0, 0, 60, null);
         }

         Function2 callback = this.stateListCallBack;
         if (callback != null) {
            callback.invoke(false, null);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateListCallBack");
         }
      } else if (Intrinsics.areEqual(reqTag, this.cityRequestTag)) {
         Logger2.log("Unable to fetch city list");
         message = errorMessage;
         if (errorMessage == null) {
            message = RemoteConfig.INSTANCE.getStringResource("tx_merciapps_fetch_city_failed");
         }

         context = this.contextRef.get();
         if (context != null) {
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, message, 0, 0, 0, 0, 60, null);
         }

         Function2 callback = this.cityListCallBack;
         if (callback != null) {
            callback.invoke(false, null);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("cityListCallBack");
         }
      } else if (Intrinsics.areEqual(reqTag, this.enrollUserTag)) {
         Logger2.log("Unable to enroll the user");
         message = errorMessage;
         if (errorMessage == null) {
            message = RemoteConfig.INSTANCE.getStringResource("tx_merciapps_enroll_user_failed");
         }

         context = this.contextRef.get();
         if (context != null) {
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, message, 0, 0, 0, 0, 60, null);
         }

         Function2 callback = this.userEnrolledCallBack;
         if (callback != null) {
            callback.invoke(false, null);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("userEnrolledCallBack");
         }
      } else if (Intrinsics.areEqual(reqTag, this.enrollmentTokenTag)) {
         Logger2.log("Unable to get enrollment token");
         message = errorMessage;
         if (errorMessage == null) {
            // Token and quick-enrollment failures reuse the enroll-user resource, so these three
            // kinds show the same default text.
            message = RemoteConfig.INSTANCE.getStringResource("tx_merciapps_enroll_user_failed");
         }

         context = this.contextRef.get();
         if (context != null) {
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, message, 0, 0, 0, 0, 60, null);
         }

         Function2 callback = this.enrollmentTokenCallBack;
         if (callback != null) {
            // Unlike the other kinds, the token callback gets an empty string rather than null on
            // failure. A caller must test the boolean, not nullness, to detect failure.
            callback.invoke(false, "");
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("getEnrollmentTokenCallBack");
         }
      } else if (Intrinsics.areEqual(reqTag, this.quickEnrollTag)) {
         Logger2.log("Unable to quick enroll the user");
         message = errorMessage;
         if (errorMessage == null) {
            message = RemoteConfig.INSTANCE.getStringResource("tx_merciapps_enroll_user_failed");
         }

         context = this.contextRef.get();
         if (context != null) {
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, message, 0, 0, 0, 0, 60, null);
         }

         Function2 callback = this.quickUserEnrollmentCallBack;
         if (callback != null) {
            callback.invoke(false, null);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("quickUserEnrollmentCallBack");
         }
      }

   }

   /**
    * Parses the reply, then routes by tag. The token tag is handled first and needs only
    * access_token. Every other tag needs a status of P in any case, or the OAUTH2 profile, before
    * its payload is read. A NOK status goes to dispatchFailure with the server's processMessage.
    * Any other status, or a reply without status outside OAUTH2, calls no callback at all.
    */
   @Override
   public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ? extends Object> originalRequest) {
      Intrinsics.checkNotNullParameter(reqTag, "reqTag");
      Intrinsics.checkNotNullParameter(data, "data");
      Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

      JSONObject jsonData;
      try {
         // A body that is not a JSON object stops here with the tag's default failure message, and
         // nothing below runs.
         jsonData = AppDataKt.toJsonObject(data, null, 1, null);
      } catch (Exception e) {
         Logger2.log("Unable to parse json");
         this.dispatchFailure(reqTag, null);
         return;
      }

      // One try covers all routing, so a missing key, a bad array element or an exception thrown
      // by a callback lands in the catch below. A callback that throws after receiving true is
      // then called again with false.
      try {
         // The token reply skips the status check and succeeds whenever access_token is present,
         // whatever profileType says.
         if (Intrinsics.areEqual(reqTag, this.enrollmentTokenTag)) {
            Logger2.log("Token received successfully");
            Function2 callback = this.enrollmentTokenCallBack;
            if (callback != null) {
               String accessToken = jsonData.getString("access_token");
               Intrinsics.checkNotNullExpressionValue(accessToken, "jsonData.getString(\"access_token\")");
               callback.invoke(true, accessToken);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("getEnrollmentTokenCallBack");
            }
         } else if (jsonData.has("status") && StringsKt.equals(jsonData.getString("status"), "P", true) || StringsKt.equals(RemoteConfig.INSTANCE.getString("profileType"), "OAUTH2", true)) {
            if (Intrinsics.areEqual(reqTag, this.configRequestTag)) {
               ConfigMapper configMapper = ConfigMapper.INSTANCE;
               // The password rules are stored with apply before the callback runs. apply updates
               // the in-memory preferences at once and writes to disk later, so code inside the
               // callback already reads the new value.
               AppConfig appConfig = configMapper.parseConfig(jsonData);
               JSONObject passwordConfig = configMapper.buildPasswordConfig(jsonData);
               SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
               editor.putString("passwordValidationObject", passwordConfig.toString());
               editor.apply();
               Function2 callback = this.configDataCallback;
               if (callback != null) {
                  callback.invoke(true, appConfig);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("configDataCallback");
               }
            } else {
               JSONArray jsonArray;
               int length;
               Function2 callback;
               if (Intrinsics.areEqual(reqTag, this.stateRequestTag)) {
                  // A missing stateList throws into the catch and becomes a failure. An empty
                  // array reports success with an empty list.
                  jsonArray = jsonData.getJSONArray("stateList");
                  ArrayList<State> stateList = new ArrayList<>();
                  length = jsonArray.length();

                  for (int i = 0; i < length; ++i) {
                     JSONObject stateObject = jsonArray.getJSONObject(i);
                     // Each element is turned back into text and mapped to State by Gson, with a
                     // new Gson built for every element.
                     stateList.add(new GsonBuilder().serializeNulls().create().fromJson(stateObject.toString(), State.class));
                  }

                  callback = this.stateListCallBack;
                  if (callback != null) {
                     callback.invoke(true, stateList);
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("stateListCallBack");
                  }
               } else if (Intrinsics.areEqual(reqTag, this.cityRequestTag)) {
                  // Same handling as the state list, read from cityList and mapped to City.
                  jsonArray = jsonData.getJSONArray("cityList");
                  ArrayList<City> cityList = new ArrayList<>();
                  length = jsonArray.length();

                  for (int i = 0; i < length; ++i) {
                     JSONObject cityObject = jsonArray.getJSONObject(i);
                     cityList.add(new GsonBuilder().serializeNulls().create().fromJson(cityObject.toString(), City.class));
                  }

                  callback = this.cityListCallBack;
                  if (callback != null) {
                     callback.invoke(true, cityList);
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("cityListCallBack");
                  }
               } else if (Intrinsics.areEqual(reqTag, this.enrollUserTag)) {
                  Logger2.log("Enrollment Successful");
                  callback = this.userEnrolledCallBack;
                  if (callback != null) {
                     // On success the callback gets the reply's id. A reply without id throws into
                     // the catch and is reported as a failure.
                     callback.invoke(true, jsonData.getString("id"));
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("userEnrolledCallBack");
                  }
               } else if (Intrinsics.areEqual(reqTag, this.quickEnrollTag)) {
                  Logger2.log("Quick enrollment successful");
                  callback = this.quickUserEnrollmentCallBack;
                  if (callback != null) {
                     // Quick enrollment reports the reply's code value rather than an id.
                     callback.invoke(true, jsonData.getString("code"));
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("quickUserEnrollmentCallBack");
                  }
               }
            }
         } else if (jsonData.has("status")) {
            // Reached only when status is present, is not P, and the profile is not OAUTH2.
            String status = jsonData.getString("status");
            Intrinsics.checkNotNullExpressionValue(status, "jsonData.getString(\"status\")");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // Upper-casing with the default locale lets nok or Nok match NOK. Any other status
            // falls through, and no callback runs.
            String upperStatus = status.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperStatus, "this as java.lang.String).toUpperCase(locale)");
            if (Intrinsics.areEqual(upperStatus, "NOK")) {
               // processMessage is required here; if it is absent, getString throws and the
               // catch reports the default message instead. dispatchFailure shows the toast.
               this.dispatchFailure(reqTag, jsonData.getString("processMessage"));
            }
         }
      } catch (Exception e) {
         // The catch reports the tag's default message, never a server-supplied one.
         Logger2.log("Unable to parse json");
         this.dispatchFailure(reqTag, null);
      }

   }

   /**
    * Transport and HTTP errors arrive here. The ApiError content is not passed on, so the user
    * sees the tag's default message.
    */
   @Override
   public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ? extends Object> originalRequest) {
      Intrinsics.checkNotNullParameter(reqTag, "reqTag");
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
      this.dispatchFailure(reqTag, null);
   }

   /**
    * Posts a Gson serialisation of params to the enrollMember endpoint, or to the configured
    * OAuth2 enroll prefix when OAuth2 is enabled. The success callback receives the reply's id.
    */
   @Override
   public void enrollUser(EnrollUserRequest params, Function2<? super Boolean, ? super String, Unit> callback) {
      Intrinsics.checkNotNullParameter(params, "params");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.userEnrolledCallBack = callback;
      Context context = this.contextRef.get();
      if (context != null) {
         com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig config = com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig.INSTANCE;
         String env = config.getValue(context, "ENV");
         Locale envLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(envLocale, "getDefault()");
         String upperEnv = env.toUpperCase(envLocale);
         Intrinsics.checkNotNullExpressionValue(upperEnv, "this as java.lang.String).toUpperCase(locale)");
         String email = "";
         String prodEnv;
         // The upper-cased ENV adds ENV=UAT when it is non-empty and not PROD. So dev gives UAT,
         // while prod or an empty value adds no ENV parameter. The fetch methods below apply the
         // same rule.
         if (upperEnv.length() > 0 && !Intrinsics.areEqual(upperEnv, "PROD")) {
            prodEnv = "UAT";
         } else {
            prodEnv = "";
         }

         String siteCode = config.getValue(context, "SITE_CODE");
         Locale siteLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(siteLocale, "getDefault()");
         String site = siteCode.toUpperCase(siteLocale);
         Intrinsics.checkNotNullExpressionValue(site, "this as java.lang.String).toUpperCase(locale)");
         // Here ENV is appended first, before LANGUAGE and SITE, and Uri.Builder encodes each
         // value.
         Uri.Builder uri = this.buildRequestUri("enrollMember").buildUpon();
         if (prodEnv.length() > 0) {
            uri.appendQueryParameter("ENV", prodEnv);
         }

         uri.appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent()).appendQueryParameter("SITE", site);
         // On the OAuth2 path, LANGUAGE= follows the configured prefix directly, with no SITE or
         // ENV, so the prefix has to end with ? or &.
         StringBuilder uriString = new StringBuilder().append(RemoteConfig.INSTANCE.getString("loyaltyOauth2EnrollMember")).append("LANGUAGE=" + SessionInfo.getUserAgent());
         // The OAuth2 endpoint replaces the request URI when OAuth2 is enabled
         String url;
         if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
            url = uriString.toString();
         } else {
            url = uri.build().toString();
         }

         Intrinsics.checkNotNullExpressionValue(url, "if (LoyaltyOauth2AccessT\u2026.toString()\n            }");
         if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
            // The caller's params object is changed in place. Email is set from the first address,
            // or to "" when there is none or it is null, and login and phone are set to null
            // before serialising.
            ArrayList<AddressData> addresses = params.getAddresses();
            if (addresses != null && !addresses.isEmpty()) {
               AddressData address = addresses.get(0);
               if (address != null) {
                  String addressEmail = address.getEmail();
                  if (addressEmail != null) {
                     email = addressEmail;
                  }
               }
            }

            params.setEmail(email);
            params.setLogin(null);
            params.setPhone(null);
         }

         // The Gson output passes through AppDataKt.toJSON and back to text. sendRequest then sees
         // a post with a non-empty body, which goes out without headers unless the profile is
         // OAUTH2.
         String body = AppDataKt.toJSON(AppDataKt.getGson().toJson(params, EnrollUserRequest.class), null, 1, null).toString();
         this.sendRequest(url, this.enrollUserTag, "post", body);
      }

   }

   /**
    * Requests cities for a country and an optional state. The Uri path carries STATE only for a
    * non-blank state, then COUNTRY, LANGUAGE, SITE and the optional ENV. With OAuth2 enabled,
    * buildCityUrl is used instead, which carries no SITE or ENV.
    */
   @Override
   public void fetchCities(String state, String countryCode, Function2<? super Boolean, ? super ArrayList<City>, Unit> callback) {
      Intrinsics.checkNotNullParameter(countryCode, "countryCode");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.cityListCallBack = callback;
      Context context = this.contextRef.get();
      if (context != null) {
         com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig config = com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig.INSTANCE;
         String env = config.getValue(context, "ENV");
         Locale envLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(envLocale, "getDefault()");
         String upperEnv = env.toUpperCase(envLocale);
         Intrinsics.checkNotNullExpressionValue(upperEnv, "this as java.lang.String).toUpperCase(locale)");
         String prodEnv;
         if (upperEnv.length() > 0 && !Intrinsics.areEqual(upperEnv, "PROD")) {
            prodEnv = "UAT";
         } else {
            prodEnv = "";
         }

         Uri.Builder building = this.buildRequestUri("cityByCountryState").buildUpon();
         String siteCode = config.getValue(context, "SITE_CODE");
         Locale siteLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(siteLocale, "getDefault()");
         String site = siteCode.toUpperCase(siteLocale);
         Intrinsics.checkNotNullExpressionValue(site, "this as java.lang.String).toUpperCase(locale)");
         // A null or whitespace-only state leaves STATE out entirely rather than sending it empty.
         if (state != null && !StringsKt.isBlank(state)) {
            building.appendQueryParameter("STATE", state);
         }

         building.appendQueryParameter("COUNTRY", countryCode).appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent()).appendQueryParameter("SITE", site);
         if (prodEnv.length() > 0) {
            building.appendQueryParameter("ENV", prodEnv);
         }

         String url;
         if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
            url = this.buildCityUrl(countryCode, state);
         } else {
            url = building.build().toString();
            Intrinsics.checkNotNullExpressionValue(url, "{\n                uri.bu\u2026.toString()\n            }");
         }

         // get with a null body makes sendRequest build a GET, with the API key headers only under
         // OAUTH2.
         this.sendRequest(url, this.cityRequestTag, "get", null);
      }

   }

   /**
    * Requests the state list for countryCode. The Uri path carries COUNTRY, LANGUAGE, SITE and the
    * optional ENV, and the OAuth2 path uses buildStateUrl. The reply is read from stateList.
    */
   @Override
   public void fetchStates(String countryCode, Function2<? super Boolean, ? super ArrayList<State>, Unit> callback) {
      Intrinsics.checkNotNullParameter(countryCode, "countryCode");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.stateListCallBack = callback;
      Context context = this.contextRef.get();
      if (context != null) {
         com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig config = com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig.INSTANCE;
         String env = config.getValue(context, "ENV");
         Locale envLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(envLocale, "getDefault()");
         String upperEnv = env.toUpperCase(envLocale);
         Intrinsics.checkNotNullExpressionValue(upperEnv, "this as java.lang.String).toUpperCase(locale)");
         String prodEnv;
         if (upperEnv.length() > 0 && !Intrinsics.areEqual(upperEnv, "PROD")) {
            prodEnv = "UAT";
         } else {
            prodEnv = "";
         }

         String siteCode = config.getValue(context, "SITE_CODE");
         Locale siteLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(siteLocale, "getDefault()");
         String site = siteCode.toUpperCase(siteLocale);
         Intrinsics.checkNotNullExpressionValue(site, "this as java.lang.String).toUpperCase(locale)");
         Uri.Builder uri = this.buildRequestUri("stateByCountry").buildUpon().appendQueryParameter("COUNTRY", countryCode).appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent()).appendQueryParameter("SITE", site);
         if (prodEnv.length() > 0) {
            uri.appendQueryParameter("ENV", prodEnv);
         }

         String url;
         if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
            url = this.buildStateUrl(countryCode);
         } else {
            url = uri.build().toString();
            Intrinsics.checkNotNullExpressionValue(url, "{\n                uri.bu\u2026.toString()\n            }");
         }

         this.sendRequest(url, this.stateRequestTag, "get", null);
      }

   }

   /**
    * Requests app config. A successful reply is parsed into AppConfig and also stores the password
    * rules in preferences. The Uri path carries only LANGUAGE, SITE and the optional ENV, and the
    * OAuth2 path is the configured config prefix plus LANGUAGE.
    */
   @Override
   public void fetchConfig(Function2<? super Boolean, ? super AppConfig, Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.configDataCallback = callback;
      Context context = this.contextRef.get();
      if (context != null) {
         com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig config = com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig.INSTANCE;
         String env = config.getValue(context, "ENV");
         Locale envLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(envLocale, "getDefault()");
         String upperEnv = env.toUpperCase(envLocale);
         Intrinsics.checkNotNullExpressionValue(upperEnv, "this as java.lang.String).toUpperCase(locale)");
         String prodEnv;
         if (upperEnv.length() > 0 && !Intrinsics.areEqual(upperEnv, "PROD")) {
            prodEnv = "UAT";
         } else {
            prodEnv = "";
         }

         String siteCode = config.getValue(context, "SITE_CODE");
         Locale siteLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(siteLocale, "getDefault()");
         String site = siteCode.toUpperCase(siteLocale);
         Intrinsics.checkNotNullExpressionValue(site, "this as java.lang.String).toUpperCase(locale)");
         Uri.Builder uri = this.buildRequestUri("config").buildUpon().appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent()).appendQueryParameter("SITE", site);
         if (prodEnv.length() > 0) {
            uri.appendQueryParameter("ENV", prodEnv);
         }

         StringBuilder uriString = new StringBuilder().append(RemoteConfig.INSTANCE.getString("loyaltyOauth2ConfigUrl")).append("LANGUAGE=" + SessionInfo.getUserAgent());
         String url;
         if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
            url = uriString.toString();
         } else {
            url = uri.build().toString();
         }

         Intrinsics.checkNotNullExpressionValue(url, "if (LoyaltyOauth2AccessT\u2026.toString()\n            }");
         // The reply is routed by configRequestTag, the one tag whose success also writes to
         // preferences.
         this.sendRequest(url, this.configRequestTag, "get", null);
      }

   }

   /**
    * Enrolls through a separate customers endpoint without going through sendRequest. It stores
    * the callback and asks TokenRepository for a token, continuing in TokenCallback only once that
    * arrives. The post always carries the four authHeaders headers, whatever profileType says. If
    * the token comes back null or the context is gone by then, nothing is sent and the callback is
    * never called.
    */
   @Override
   public void quickEnrollUser(final String accessToken, final EnrollUserRequest params, Function2<? super Boolean, ? super String, Unit> callback) {
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      Intrinsics.checkNotNullParameter(params, "params");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.quickUserEnrollmentCallBack = callback;

      // Receives the token and posts the enrollment body with it
      final class TokenCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
         TokenCallback() {
            super(2);
         }

         public final void sendEnrollWithToken(String authToken, String dapiToken) {
            if (authToken != null && LoyaltyEnrollmentService.this.contextRef.get() != null) {
               // The accessToken given to quickEnrollUser fills X-Forwarded-Authorization, and the
               // token handed back by the repository fills Authorization.
               Map headers = LoyaltyEnrollmentService.this.authHeaders(accessToken, authToken);
               String url = RemoteConfig.INSTANCE.getString("eyCapabilityBaseUrl") + RemoteConfig.INSTANCE.getString("eyCustomersEndPoint");
               String json = LoyaltyEnrollmentService.this.buildEnrollmentBody(params);
               // Tagged with quickEnrollTag so the reply reaches the quick-enrollment callback,
               // which then reads the reply's code field.
               Map requestProperties = MapsKt.mapOf(new Pair[]{TuplesKt.to(RequestProperty.TYPE, "JSON"), TuplesKt.to(RequestProperty.METHOD, "POST"), TuplesKt.to(RequestProperty.URL, url), TuplesKt.to(RequestProperty.JSON_PARAM, AppDataKt.toJSON(json, null, 1, null)), TuplesKt.to(RequestProperty.REQUEST_HEADERS, headers), TuplesKt.to(RequestProperty.REQ_TAG, LoyaltyEnrollmentService.this.quickEnrollTag)});
               AsyncKt.doAsync(LoyaltyEnrollmentService.this, null, new EnrollRequestAsync(requestProperties, LoyaltyEnrollmentService.this));
            }
         }

         @Override
         public Unit invoke(String authToken, String dapiToken) {
            this.sendEnrollWithToken(authToken, dapiToken);
            return Unit.INSTANCE;
         }
      }

      // Nothing is sent until the repository calls back. When that happens, and on which thread,
      // is up to TokenRepository.
      TokenRepository.INSTANCE.fetchDapiToken(new TokenCallback());
   }
}
