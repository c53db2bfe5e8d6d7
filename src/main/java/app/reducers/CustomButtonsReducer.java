/*
 * Reduces CustomButtonsState in two ways: a CustomButtonsData action sets the buttons directly,
 * and a CheckAllData action asks RemoteConfig for the "customButtons" value. That value goes to a
 * callback, which parses it as a JSON array and trims the list. The callback writes through a
 * Ref.ObjectRef shared with reduce. So reduce returns the parsed buttons only if fetchValue calls
 * back before it returns; a later callback only updates the ref.
 */
package app.reducers;

import java.util.List;

import app.events4.CheckAllData;
import app.events4.CustomButtonsData;
import app.state.CustomButtonsState;
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.CustomButtonParser;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.json.JSONArray;
import strings.RemoteConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class CustomButtonsReducer {

    private static final class CustomButtonsCallback extends Lambda implements Function1 {
        final Ref.ObjectRef<CustomButtonsState> $res;

        CustomButtonsCallback(Ref.ObjectRef<CustomButtonsState> objectRef) {
            super(1);
            this.$res = objectRef;
        }

        @Override
        public Object invoke(Object obj) {
            onValue(obj);
            return Unit.INSTANCE;
        }

        /**
         * A null value leaves the state untouched.
         */
        public final void onValue(Object obj) {
            if (obj != null) {
                Ref.ObjectRef<CustomButtonsState> objectRef = this.$res;
                List parseCustomButtons;
                try {
                    // The value's toString must be JSON array text for the parser to read it.
                    parseCustomButtons = CustomButtonParser.INSTANCE.parseCustomButtons(new JSONArray(obj.toString()));
                } catch (org.json.JSONException e) {
                    // Malformed JSON leaves the callback as an unchecked IllegalStateException
                    // instead of being swallowed.
                    throw new IllegalStateException(e);
                }
                // More than four parsed buttons go through CollectionsKt.take with 3, exactly four with 4, and
                // fewer pass unchanged. For example, six buttons take the 3 path.
                if (parseCustomButtons.size() <= 4) {
                    if (parseCustomButtons.size() == 4) {
                        // take with 4 on a four-item list returns the same four items.
                        parseCustomButtons = CollectionsKt.take(parseCustomButtons, 4);
                    }
                } else {
                    parseCustomButtons = CollectionsKt.take(parseCustomButtons, 3);
                }
                objectRef.element = objectRef.element.withCustomButtons(parseCustomButtons);
            }
        }
    }

    public static final CustomButtonsState reduce(org.rekotlin.Action action, CustomButtonsState customButtonsState) {
        Intrinsics.checkNotNullParameter(action, "action");
        Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
        if (customButtonsState == null) {
            customButtonsState = new CustomButtonsState(null, 1, null);
        }
        objectRef.element = customButtonsState;
        if (action instanceof CustomButtonsData) {
            objectRef.element = ((CustomButtonsState) objectRef.element).withCustomButtons(((CustomButtonsData) action).getCustomButtons());
        } else if (action instanceof CheckAllData) {
            RemoteConfig.fetchValue("customButtons", new CustomButtonsCallback(objectRef));
        }
        // Any action other than the two handled returns the incoming state, or the default one
        // when it was null.
        return (CustomButtonsState) objectRef.element;
    }
}
