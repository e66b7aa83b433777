// Stand-in for the band: the device behind the stub BLE library. It keeps what it is sent and answers each frame with a frame of the same command, computed from that and from the JSON file named by -Dband.data.
package standin;

import android.bluetooth.BluetoothAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanriren.api.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInBand {

    public interface Link {
        void notifyValue(UUID charUuid, byte[] value);
    }

    /** Computes the reply frames to one command from its 14 payload bytes. */
    public interface Answer {
        List<byte[]> answer(int cmd, byte[] payload);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    // band.data names; the position is the feature bit, the measurement type and the ECG mode.
    private static final List<String> FEATURES = Arrays.asList("sport", "sportV2", "ecg", "plateMarket");
    private static final List<String> HEALTH = Arrays.asList("", "rate", "oxygen", "pressure", "fatigue");
    private static final List<String> ECG = Arrays.asList("", "fast", "long", "quick");

    private static StandInBand sInstance;

    /** Read command -> the setting command whose stored payload it answers (zeros before). */
    private final Map<Integer, Integer> reads = new HashMap<>();
    /** Commands with a rule of their own; any other command is a setting: stored, status 0. */
    private final Map<Integer, Answer> answers = new HashMap<>();
    private final Map<Integer, byte[]> stored = new HashMap<>();
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<byte[]>());
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final ByteArrayOutputStream name = new ByteArrayOutputStream();
    private String currentName;
    private ByteArrayOutputStream incoming;
    private int incomingSize;
    private volatile Link link;

    public static synchronized StandInBand get() {
        if (sInstance == null) {
            sInstance = new StandInBand();
        }
        return sInstance;
    }

    private StandInBand() {
        reads.put(0x61, 0x60);
        reads.put(0x24, 0x23);
        for (int set : new int[]{0x50, 0x52, 0x56, 0x58, 0x5A, 0x5C, 0x5E, 0x62, 0x64}) {
            reads.put(set + 1, set);
        }
        answers.put(0x03, (cmd, payload) -> one(cmd, new byte[]{(byte) number(data(), "battery")}));
        answers.put(0x08, (cmd, payload) -> {
            byte[] out = new byte[14];
            JsonObject version = object(data(), "version");
            if (version.has("hw")) {
                put(out, 0, version.get("hw").getAsString());
                put(out, 7, version.get("fw").getAsString());
            }
            return one(cmd, out);
        });
        answers.put(0x0A, (cmd, payload) -> {
            int bits = 0;
            for (JsonElement f : array(data(), "features")) {
                int bit = FEATURES.indexOf(f.getAsString());
                bits |= bit < 0 ? 0 : 1 << bit;
            }
            byte[] p = new byte[14];
            putInt(p, 0, bits);
            return one(cmd, p);
        });
        answers.put(0x13, (cmd, payload) -> sport(cmd, readInt(payload, 0) & 0xFFFFFFFFL));
        answers.put(0x14, (cmd, payload) -> {
            List<JsonObject> after = sportsAfter(readInt(payload, 0) & 0xFFFFFFFFL);
            List<byte[]> out = new ArrayList<>();
            for (int i = 0; i < after.size(); i++) {
                out.add(frame(cmd, head(i, after.size(), after.get(i))));
            }
            return after.isEmpty() ? status(cmd, true) : out;
        });
        answers.put(0x15, (cmd, payload) -> {
            long start = readInt(payload, 0) & 0xFFFFFFFFL;
            for (JsonObject s : sportsAfter(start - 1)) {
                if (s.get("start").getAsLong() == start) {
                    return one(cmd, putInts(new byte[14], 0, s, "steps", "distance", "calories"));
                }
            }
            return status(cmd, false);
        });
        answers.put(0x30, (cmd, payload) -> {
            JsonObject steps = object(data(), "steps");
            byte[] p = putInts(new byte[14], 0, steps, "total", "distance", "calories");
            p[12] = (byte) (number(steps, "minutes") >> 8);
            p[13] = (byte) number(steps, "minutes");
            return one(cmd, p);
        });
        answers.put(0x31, (cmd, payload) -> {
            JsonArray hourly = array(object(data(), "steps"), "hourly");
            List<byte[]> out = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                byte[] p = indexed(i, 4);
                for (int h = 0; h < 6 && i * 6 + h < hourly.size(); h++) {
                    int v = hourly.get(i * 6 + h).getAsInt();
                    p[2 + h * 2] = (byte) (v >> 8);
                    p[3 + h * 2] = (byte) v;
                }
                out.add(frame(cmd, p));
            }
            return out;
        });
        answers.put(0x32, (cmd, payload) -> {
            JsonObject health = object(data(), "health");
            String name = name(HEALTH, payload[0]);
            if (!health.has(name)) {
                return status(cmd, false);
            }
            JsonArray values = new JsonArray();
            if (health.get(name).isJsonArray()) {
                values.addAll(health.getAsJsonArray(name));
            } else {
                values.add(health.get(name));
            }
            byte[] p = new byte[14];
            p[0] = payload[0];
            for (int i = 0; i < values.size() && i < 2; i++) {
                p[1 + i] = values.get(i).getAsByte();
            }
            return one(cmd, p);
        });
        answers.put(0x33, (cmd, payload) -> {
            JsonObject test = object(object(data(), "ecg"), name(ECG, payload[0]));
            if (!test.has("result")) {
                return status(cmd, false);
            }
            return one(cmd, new byte[]{payload[0], test.get("result").getAsByte(), (byte) number(test, "rate")});
        });
        answers.put(0x40, (cmd, payload) -> {
            if (payload[0] == 0) {
                name.reset();
            }
            name.write(payload, 2, trimmed(payload) - 2);
            if ((payload[0] & 0xFF) + 1 >= (payload[1] & 0xFF)) {
                currentName = new String(name.toByteArray(), UTF8);
            }
            return status(cmd, true);
        });
        answers.put(0x41, (cmd, payload) -> {
            incoming = new ByteArrayOutputStream();
            incomingSize = readInt(payload, 1);
            return status(cmd, currentName != null);
        });
        answers.put(0x42, (cmd, payload) -> {
            boolean ok = incoming != null && incoming.size() == incomingSize;
            if (ok) {
                files.put(currentName, incoming.toByteArray());
            }
            incoming = null;
            return status(cmd, ok);
        });
        answers.put(0x43, (cmd, payload) -> status(cmd, files.remove(currentName) != null));
        answers.put(0x44, (cmd, payload) -> {
            StringBuilder sb = new StringBuilder();
            for (String f : files.keySet()) {
                sb.append(f).append('\n');
            }
            return chunks(cmd, sb.toString().getBytes(UTF8));
        });
    }

    public boolean connect(String address, Link link) {
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        this.link = link;
        return true;
    }

    public void disconnect() {
        link = null;
    }

    /** A value written by the phone: a command frame on UUID_WRITE, else a packet of the file being sent. */
    public synchronized void write(UUID charUuid, byte[] value) {
        if (!Constants.UUID_WRITE.equals(charUuid)) {
            if (incoming != null) {
                incoming.write(value, 0, value.length);
            }
            return;
        }
        received.add(value);
        if (value.length != Constants.CMD_DATA_LENGTH || value[15] != checksum(value)) {
            return;
        }
        int cmd = value[0] & 0x7F;
        byte[] payload = Arrays.copyOfRange(value, 1, 15);
        List<byte[]> out;
        if (answers.containsKey(cmd)) {
            out = answers.get(cmd).answer(cmd, payload);
        } else if (reads.containsKey(cmd)) {
            out = one(cmd, stored.getOrDefault(reads.get(cmd), new byte[14]));
        } else {
            stored.put(cmd, payload);
            out = status(cmd, true);
        }
        for (byte[] frame : out) {
            send(frame);
        }
    }

    /** Raises a band-side notification, e.g. notify(2, 1) for the camera. */
    public void notify(int cmd, int... payload) {
        byte[] p = new byte[14];
        for (int i = 0; i < payload.length; i++) {
            p[i] = (byte) payload[i];
        }
        send(frame(cmd, p));
    }

    public void send(byte[] value) {
        Link l = link;
        if (l != null) {
            l.notifyValue(Constants.UUID_READ, value);
        }
    }

    /** Payloads of the frames received with this command, oldest first. */
    public List<byte[]> received(int cmd) {
        List<byte[]> out = new ArrayList<>();
        synchronized (received) {
            for (byte[] f : received) {
                if ((f[0] & 0xFF) == cmd) {
                    out.add(Arrays.copyOfRange(f, 1, f.length - 1));
                }
            }
        }
        return out;
    }

    /** The first sport record that started after time; frame layout as ReadSportRsp reads it. */
    private List<byte[]> sport(int cmd, long time) {
        List<JsonObject> after = sportsAfter(time);
        if (after.isEmpty()) {
            return status(cmd, true);
        }
        JsonObject best = after.get(0);
        JsonArray rates = array(best, "rates");
        int count = 2 + (rates.size() + 11) / 12;
        byte[] f0 = head(0, count, best);
        f0[11] = (byte) rates.size();
        List<byte[]> out = new ArrayList<>();
        out.add(frame(cmd, f0));
        out.add(frame(cmd, putInts(indexed(1, count), 2, best, "steps", "distance", "calories")));
        for (int i = 2; i < count; i++) {
            byte[] f = indexed(i, count);
            for (int j = 0; j < 12 && (i - 2) * 12 + j < rates.size(); j++) {
                f[2 + j] = (byte) rates.get((i - 2) * 12 + j).getAsInt();
            }
            out.add(frame(cmd, f));
        }
        return out;
    }

    /** [index, count, type, start (4), duration (4)] of a sport record. */
    private static byte[] head(int index, int count, JsonObject s) {
        byte[] p = indexed(index, count);
        p[2] = s.get("type").getAsByte();
        return putInts(p, 3, s, "start", "duration");
    }

    private static byte[] indexed(int index, int count) {
        byte[] p = new byte[14];
        p[0] = (byte) index;
        p[1] = (byte) count;
        return p;
    }

    /** band.data "sports" records that started after time, oldest first. */
    private static List<JsonObject> sportsAfter(long time) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(data(), "sports")) {
            if (e.getAsJsonObject().get("start").getAsLong() > time) {
                out.add(e.getAsJsonObject());
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(a.get("start").getAsLong(), b.get("start").getAsLong()));
        return out;
    }

    private static JsonObject object(JsonObject parent, String name) {
        return parent.has(name) ? parent.getAsJsonObject(name) : new JsonObject();
    }

    private static JsonArray array(JsonObject parent, String name) {
        return parent.has(name) ? parent.getAsJsonArray(name) : new JsonArray();
    }

    private static long number(JsonObject parent, String name) {
        return parent.has(name) ? parent.get(name).getAsLong() : 0;
    }

    private static String name(List<String> names, byte index) {
        return names.get(Math.max(0, Math.min(names.size() - 1, index)));
    }

    /** The JSON file named by -Dband.data, read afresh each time; empty when there is none. */
    private static JsonObject data() {
        String path = System.getProperty("band.data");
        if (path != null) {
            try {
                JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(path)), UTF8), JsonObject.class);
                if (data != null) {
                    return data;
                }
            } catch (IOException e) {
                // no data file: the band has no records
            }
        }
        return new JsonObject();
    }

    private static List<byte[]> chunks(int cmd, byte[] text) {
        List<byte[]> out = new ArrayList<>();
        int count = Math.max(1, (text.length + 11) / 12);
        for (int i = 0; i < count; i++) {
            byte[] p = indexed(i, count);
            System.arraycopy(text, i * 12, p, 2, Math.min(12, text.length - i * 12));
            out.add(frame(cmd, p));
        }
        return out;
    }

    private static List<byte[]> one(int cmd, byte[] payload) {
        return Collections.singletonList(frame(cmd, payload));
    }

    private static List<byte[]> status(int cmd, boolean ok) {
        return one(ok ? cmd : cmd | Constants.FLAG_MASK_ERROR, new byte[14]);
    }

    private static byte[] frame(int cmd, byte[] payload) {
        byte[] f = new byte[Constants.CMD_DATA_LENGTH];
        f[0] = (byte) cmd;
        System.arraycopy(payload, 0, f, 1, Math.min(14, payload.length));
        f[15] = checksum(f);
        return f;
    }

    private static byte checksum(byte[] f) {
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) {
            sum += f[i];
        }
        return (byte) sum;
    }

    private static int trimmed(byte[] p) {
        int end = p.length;
        while (end > 2 && p[end - 1] == 0) {
            end--;
        }
        return end;
    }

    private static int readInt(byte[] p, int from) {
        return ((p[from] & 0xFF) << 24) | ((p[from + 1] & 0xFF) << 16) | ((p[from + 2] & 0xFF) << 8) | (p[from + 3] & 0xFF);
    }

    private static void putInt(byte[] p, int from, long v) {
        for (int i = 0; i < 4; i++) {
            p[from + i] = (byte) (v >> (24 - 8 * i));
        }
    }

    /** The named numbers of o as 4-byte values from offset from on. */
    private static byte[] putInts(byte[] p, int from, JsonObject o, String... names) {
        for (String n : names) {
            putInt(p, from, number(o, n));
            from += 4;
        }
        return p;
    }

    private static void put(byte[] p, int from, String text) {
        byte[] b = text.getBytes(UTF8);
        System.arraycopy(b, 0, p, from, Math.min(7, b.length));
    }
}
