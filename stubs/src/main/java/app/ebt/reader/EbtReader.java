// Stand-in for the EBT library's NFC reader (the phone's NFC adapter and the bag tag in its field):
// one tag lies in the field; discovery finds it, its memory is read for the verify data and the
// back end's write commands ("WRITE <block> <hex>") are carried out on it. With -Debt.owner=TOKEN the
// tag starts registered to that account.
package app.ebt.reader;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

import app.ebt.data.DiscoveredEbt;
import app.ebt.data.Protocol;
import app.ebt.data.UpdateState;
import app.ebt.data.VerifyData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EbtReader {
    /** A tag in the reader's field: its identity and its memory blocks (hex). */
    public static final class Tag {
        final String uid, deviceType, name;
        final String[] blocks = new String[8];

        public Tag(String uid, String deviceType, String name) {
            this.uid = uid;
            this.deviceType = deviceType;
            this.name = name;
            java.util.Arrays.fill(blocks, "00");
        }

        public synchronized String block(int index) {
            return blocks[index];
        }
    }

    private static final EbtReader INSTANCE = new EbtReader();
    /** Time from the start of discovery until the tag in the field answers. */
    static final long TAG_RESPONSE_MILLIS = 300;
    private static final long DEFAULT_TIMEOUT_MILLIS = 60_000;

    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile Tag tag = registered(new Tag("04A2197C558190", "BRIDAVIA-01", "Flex"), System.getProperty("ebt.owner"));
    private volatile boolean available = true;
    private volatile boolean nfcEnabled;
    private volatile boolean busy;
    private Function0<Unit> nfcDetectedCallback;
    private Function0<Unit> restartCallback;

    /** -Debt.owner=TOKEN: the tag was registered to that account before (block 0 holds its owner mark). */
    private static Tag registered(Tag tag, String token) {
        if (token != null) tag.blocks[0] = standin.BackendServer.ebtOwner(token);
        return tag;
    }

    public static EbtReader getInstance() {
        return INSTANCE;
    }

    /** Puts a tag in the field (null: the field is empty). */
    public void placeTag(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }

    /** Whether the device has an NFC reader. */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isReady() {
        return available && nfcEnabled && !busy;
    }

    public boolean isBusy() {
        return busy;
    }

    public void release() {
        busy = false;
    }

    public boolean enableNfc(AppCompatActivity activity) {
        nfcEnabled = available;
        return nfcEnabled;
    }

    public boolean disableNfc(AppCompatActivity activity) {
        boolean was = nfcEnabled;
        nfcEnabled = false;
        handler.removeCallbacksAndMessages(null);
        return was;
    }

    public void setNfcDetectedCallback(Function0<Unit> callback) {
        nfcDetectedCallback = callback;
    }

    public void setRestartCallback(Function0<Unit> callback) {
        restartCallback = callback;
    }

    /**
     * Listens for a tag: the tag in the field answers after a moment (NFC detected, then the list of
     * discovered tags); an empty field ends in a TimeoutException after the timeout.
     */
    public boolean startDiscovery(Protocol protocol, Long timeout, Function1<? super List<DiscoveredEbt>, Unit> onNext,
            Function1<? super Exception, Unit> onError) {
        if (!nfcEnabled) {
            return false;
        }
        handler.removeCallbacksAndMessages(null);
        Tag found = tag;
        if (found == null) {
            long millis = timeout != null ? timeout : DEFAULT_TIMEOUT_MILLIS;
            handler.postDelayed(() -> onError.invoke(new TimeoutException("No EBT found within " + millis + " ms")), millis);
            return true;
        }
        handler.postDelayed(() -> {
            if (nfcDetectedCallback != null) {
                nfcDetectedCallback.invoke();
            }
            busy = true;
            JsonObject ebt = new JsonObject();
            ebt.addProperty("uid", found.uid);
            ebt.addProperty("deviceType", found.deviceType);
            ebt.addProperty("displayName", found.name);
            JsonObject description = new JsonObject();
            description.addProperty("deviceType", found.deviceType);
            description.addProperty("name", found.name);
            description.addProperty("protocolVersion", "1");
            JsonObject discovered = new JsonObject();
            discovered.add("ebt", ebt);
            discovered.add("protocolDescription", description);
            onNext.invoke(Collections.singletonList(gson.fromJson(discovered, DiscoveredEbt.class)));
        }, TAG_RESPONSE_MILLIS);
        return true;
    }

    /** Reads the tag's identity and memory: "uid", "deviceType", then the blocks. */
    public VerifyData fetchVerifyInfo(Protocol protocol, DiscoveredEbt discovered) {
        Tag current = tag;
        if (current == null) {
            throw new IllegalStateException("The EBT left the reader's field");
        }
        return read(current);
    }

    /** Carries out the write commands on the tag, reporting progress between 5 and 80. */
    public VerifyData sendCommands(List<Object> commands, Function2<? super UpdateState, ? super Float, Unit> onProgress) {
        Tag current = tag;
        if (current == null) {
            throw new IllegalStateException("The EBT left the reader's field");
        }
        busy = true;
        for (int i = 0; i < commands.size(); i++) {
            String[] parts = String.valueOf(commands.get(i)).split(" ");
            if (parts.length != 3 || !parts[0].equals("WRITE")) {
                throw new IllegalArgumentException("Unknown EBT command: " + commands.get(i));
            }
            synchronized (current) {
                current.blocks[Integer.parseInt(parts[1])] = parts[2];
            }
            onProgress.invoke(UpdateState.UPDATING, 5f + 75f * (i + 1) / commands.size());
        }
        return read(current);
    }

    private VerifyData read(Tag current) {
        JsonArray data = new JsonArray();
        data.add(current.uid);
        data.add(current.deviceType);
        synchronized (current) {
            for (String block : current.blocks) {
                data.add(block);
            }
        }
        JsonObject verify = new JsonObject();
        verify.add("data", data);
        return gson.fromJson(verify, VerifyData.class);
    }
}
