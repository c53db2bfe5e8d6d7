/*
 * Two-argument function handed to the token fetch. Once it receives a token, it sends the
 * registration or removal request for one booking, with the registrar as the result handler.
 */
package app.push.registration;

import app.network2.RequestFacade;

import app.booking.model2.TripObject;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class Below15RequestCallback extends Lambda implements Function2 {
    final String type;
    final TripObject tripObject;
    final String requestTag;
    final Below15Registrar registrar;

    Below15RequestCallback(String type, TripObject tripObject, String requestTag, Below15Registrar registrar) {
        super(2);
        this.type = type;
        this.tripObject = tripObject;
        this.requestTag = requestTag;
        this.registrar = registrar;
    }

    
    /**
     * A null token sends nothing and reports to no one, so the stored record stays as it was.
     * errorCode is never read.
     */
    public final void sendRequest(String token, String errorCode) {
        if (token != null) {
            // Method and body both follow from the type, and a null booking reference or last name
            // becomes "" in the body. The bearer header uses the token just received, and REQ_TAG
            // hands requestTag back to the registrar on success.
            RequestFacade.Companion.sendRequest(
                    MapsKt.mapOf(
                            TuplesKt.to(RequestFacade.RequestProperty.URL, RemoteConfig.INSTANCE.getString("15belowRegistrationUrl")),
                            TuplesKt.to(RequestFacade.RequestProperty.METHOD, Below15Registrar.INSTANCE.httpMethodFor(type)),
                            TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON"),
                            TuplesKt.to(RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED, Boolean.TRUE),
                            TuplesKt.to(RequestFacade.RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI),
                            TuplesKt.to(
                                    RequestFacade.RequestProperty.JSON_PARAM,
                                    Below15Registrar.INSTANCE.buildRequestBody(
                                            type,
                                            tripObject.getBookingRef() == null ? "" : tripObject.getBookingRef(),
                                            tripObject.getLastName() == null ? "" : tripObject.getLastName()
                                    )
                            ),
                            TuplesKt.to(RequestFacade.RequestProperty.REQUEST_HEADERS, Below15Registrar.createHeadersStatic(Below15Registrar.INSTANCE, token)),
                            TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, requestTag)
                    ),
                    registrar
            );
        }
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        // Casts the untyped arguments: the first is the token, the second the error code, both
        // nullable strings.
        sendRequest((String) obj1, (String) obj2);
        return Unit.INSTANCE;
    }
}
