package app.adobe;

import Gh.f_2;

import appevent.AppEvent;

import consentevent.Event2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the AppEvent subscription that EventBus passes in to the Event2 subscription that
 * AdobeMobileInitializer listens on.
 */
final class SubscriptionMapper extends Lambda<f_2<Event2>> implements Function1<f_2<AppEvent>, f_2<Event2>> {

    public static final SubscriptionMapper INSTANCE = new SubscriptionMapper();

    SubscriptionMapper() {
        super(1);
    }

    @Override
    public final f_2<Event2> invoke(f_2<AppEvent> subscription) {
        return subscription.d(ValueExtractor.INSTANCE).e();
    }
}
