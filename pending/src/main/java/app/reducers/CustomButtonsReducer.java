package app.reducers;

import java.util.List;

import app.events4.CheckAllData;
import app.events4.CustomButtonsData;
import app.state.CustomButtonsState;
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.CustomButtonParser;
import jg.J_2;
import kg.r_2;
import org.json.JSONArray;
import strings.RemoteConfig;
import xg.l_2;
import yg.L_2;
import kotlin.jvm.internal.Intrinsics;
import yg.u_2;

public final class CustomButtonsReducer {

    /**
     * The callback writes into the shared holder. reduce reads that holder as soon as fetchValue
     * returns, so remote buttons reach the returned state only if the callback runs before then.
     */
    private static final class CustomButtonsCallback extends u_2 implements l_2 {
        final L_2<CustomButtonsState> $res;

        CustomButtonsCallback(L_2<CustomButtonsState> objectRef) {
            super(1);
            this.$res = objectRef;
        }

        @Override
        public Object k(Object obj) {
            onValue(obj);
            return J_2.a;
        }

        public final void onValue(Object obj) {
            // A null remote value leaves the holder unchanged.
            if (obj != null) {
                L_2<CustomButtonsState> objectRef = this.$res;
                List parseCustomButtons = CustomButtonParser.INSTANCE.parseCustomButtons(new JSONArray(obj.toString()));
                // More than four parsed buttons go through r_2.W with 3, exactly four with 4, and
                // fewer pass unchanged. For example, six buttons take the 3 path.
                if (parseCustomButtons.size() <= 4) {
                    if (parseCustomButtons.size() == 4) {
                        parseCustomButtons = r_2.W(parseCustomButtons, 4);
                    }
                } else {
                    parseCustomButtons = r_2.W(parseCustomButtons, 3);
                }
                objectRef.f = objectRef.f.withCustomButtons(parseCustomButtons);
            }
        }
    }

    public static final CustomButtonsState reduce(org.rekotlin.Action action, CustomButtonsState customButtonsState) {
        Intrinsics.checkNotNullParameter(action, "action");
        // A holder is used so the callback can replace the state from inside the nested class.
        L_2 objectRef = new L_2<>();
        if (customButtonsState == null) {
            customButtonsState = new CustomButtonsState(null, 1, null);
        }
        objectRef.f = customButtonsState;
        if (action instanceof CustomButtonsData) {
            objectRef.f = ((CustomButtonsState) objectRef.f).withCustomButtons(((CustomButtonsData) action).getCustomButtons());
        } else if (action instanceof CheckAllData) {
            RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
            remoteConfig.fetchValue("customButtons", new CustomButtonsCallback(objectRef));
        }
        return (CustomButtonsState) objectRef.f;
    }
}
