package app.push.registration;

import app.network2.RequestFacade;

import app.booking.model2.TripObject;

import core.PairUtils;
import core.Unit;

import collections.MapUtils;

import strings.RemoteConfig;

import functions.ElementRole;

import runtime.Lambda;

/**
 * Called with the DAPI token and an error code; builds and sends the 15below request using that
 * token.
 */
final class Below15RequestCallback extends Lambda implements ElementRole {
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

    
    public final void sendRequest(String token, String errorCode) {
        // Without a token nothing is sent and the registrar gets neither callback, so the store is
        // left unchanged.
        if (token != null) {
            // A null booking reference or last name is sent as an empty string. The token goes in
            // the Bearer header, and the tag lets onRequestSuccess recover the reference and type.
            RequestFacade.Companion.sendRequest(
                    MapUtils.mapOf(
                            PairUtils.to(RequestFacade.RequestProperty.URL, RemoteConfig.INSTANCE.getString("15belowRegistrationUrl")),
                            PairUtils.to(RequestFacade.RequestProperty.METHOD, Below15Registrar.INSTANCE.httpMethodFor(type)),
                            PairUtils.to(RequestFacade.RequestProperty.TYPE, "JSON"),
                            PairUtils.to(RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED, Boolean.TRUE),
                            PairUtils.to(RequestFacade.RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI),
                            PairUtils.to(
                                    RequestFacade.RequestProperty.JSON_PARAM,
                                    Below15Registrar.INSTANCE.buildRequestBody(
                                            type,
                                            tripObject.getBookingRef() == null ? "" : tripObject.getBookingRef(),
                                            tripObject.getLastName() == null ? "" : tripObject.getLastName()
                                    )
                            ),
                            PairUtils.to(RequestFacade.RequestProperty.REQUEST_HEADERS, Below15Registrar.createHeadersStatic(Below15Registrar.INSTANCE, token)),
                            PairUtils.to(RequestFacade.RequestProperty.REQ_TAG, requestTag)
                    ),
                    registrar
            );
        }
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        sendRequest((String) obj1, (String) obj2);
        return Unit.INSTANCE;
    }
}
