// Stand-in for the band: the device behind the stub BLE library. It keeps what it is sent and answers each frame with a frame of the same command, computed from that and from the JSON file named by -Dband.data.
package standin;

import android.bluetooth.BluetoothAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanriren.api.Constants;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInBand {

    /** Where the band's notifications go: the link of the BLE library that connected it. */
    public interface Link {
        void notifyValue(UUID charUuid, byte[] value);
    }

    /** Computes the reply frames to one command from its 14 payload bytes. */
    public interface Answer {
        List<byte[]> answer(int cmd, byte[] payload);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Feature names of the band.data "features" list; the position is the bit the band reports. */
    private static final List<String> FEATURES = Arrays.asList("sport", "sportV2", "ecg", "plateMarket");

    /** Measurement types (payload byte of command 0x32) and their band.data "health" names. */
    private static final List<String> HEALTH = Arrays.asList("", "rate", "oxygen", "pressure", "fatigue");
    /** ECG test modes (payload byte of command 0x33) and their band.data "ecg" names. */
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
        // The device screens' settings (do-not-disturb, timed heart rate and blood pressure,
        // sedentary, drink, screen-on time, schedule, cycle, watch face): read = set + 1.
        for (int set : new int[]{0x50, 0x52, 0x54, 0x56, 0x58, 0x5A, 0x5C, 0x5E, 0x64}) {
            reads.put(set + 1, set);
        }
        answers.put(0x03, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                JsonObject data = data();
                return one(cmd, new byte[]{data.has("battery") ? data.get("battery").getAsByte() : 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            }
        });
        answers.put(0x08, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                JsonObject data = data();
                byte[] out = new byte[14];
                if (data.has("version")) {
                    put(out, 0, data.getAsJsonObject("version").get("hw").getAsString());
                    put(out, 7, data.getAsJsonObject("version").get("fw").getAsString());
                }
                return one(cmd, out);
            }
        });
        answers.put(0x0A, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                int bits = 0;
                JsonObject data = data();
                for (JsonElement f : data.has("features") ? data.getAsJsonArray("features") : new JsonArray()) {
                    int bit = FEATURES.indexOf(f.getAsString());
                    bits |= bit < 0 ? 0 : 1 << bit;
                }
                return one(cmd, new byte[]{(byte) (bits >> 24), (byte) (bits >> 16), (byte) (bits >> 8), (byte) bits});
            }
        });
        answers.put(0x13, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                return sport(cmd, readInt(payload, 0) & 0xFFFFFFFFL);
            }
        });
        answers.put(0x14, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                List<JsonObject> after = sportsAfter(readInt(payload, 0) & 0xFFFFFFFFL);
                List<byte[]> out = new ArrayList<>();
                for (int i = 0; i < after.size(); i++) {
                    byte[] p = {(byte) i, (byte) after.size(), after.get(i).get("type").getAsByte(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    putInt(p, 3, after.get(i).get("start").getAsLong());
                    putInt(p, 7, after.get(i).get("duration").getAsLong());
                    out.add(frame(cmd, p));
                }
                return after.isEmpty() ? one(cmd, new byte[14]) : out;
            }
        });
        answers.put(0x15, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                long start = readInt(payload, 0) & 0xFFFFFFFFL;
                for (JsonObject s : sportsAfter(start - 1)) {
                    if (s.get("start").getAsLong() == start) {
                        byte[] p = new byte[14];
                        putInt(p, 0, s.get("steps").getAsLong());
                        putInt(p, 4, s.get("distance").getAsLong());
                        putInt(p, 8, s.get("calories").getAsLong());
                        return one(cmd, p);
                    }
                }
                return status(cmd, false);
            }
        });
        answers.put(0x30, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                JsonObject steps = object(data(), "steps");
                byte[] p = new byte[14];
                putInt(p, 0, number(steps, "total"));
                putInt(p, 4, number(steps, "distance"));
                putInt(p, 8, number(steps, "calories"));
                p[12] = (byte) (number(steps, "minutes") >> 8);
                p[13] = (byte) number(steps, "minutes");
                return one(cmd, p);
            }
        });
        answers.put(0x31, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                JsonObject steps = object(data(), "steps");
                JsonArray hourly = steps.has("hourly") ? steps.getAsJsonArray("hourly") : new JsonArray();
                List<byte[]> out = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    byte[] p = new byte[14];
                    p[0] = (byte) i;
                    p[1] = 4;
                    for (int h = 0; h < 6 && i * 6 + h < hourly.size(); h++) {
                        int v = hourly.get(i * 6 + h).getAsInt();
                        p[2 + h * 2] = (byte) (v >> 8);
                        p[3 + h * 2] = (byte) v;
                    }
                    out.add(frame(cmd, p));
                }
                return out;
            }
        });
        answers.put(0x32, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                String name = HEALTH.get(Math.max(0, Math.min(HEALTH.size() - 1, payload[0])));
                JsonObject health = object(data(), "health");
                if (!health.has(name)) {
                    return status(cmd, false);
                }
                JsonElement v = health.get(name);
                JsonArray values = v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
                if (!v.isJsonArray()) {
                    values.add(v);
                }
                byte[] p = new byte[14];
                p[0] = payload[0];
                for (int i = 0; i < values.size() && i < 2; i++) {
                    p[1 + i] = values.get(i).getAsByte();
                }
                return one(cmd, p);
            }
        });
        answers.put(0x33, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                String name = ECG.get(Math.max(0, Math.min(ECG.size() - 1, payload[0])));
                JsonObject test = object(object(data(), "ecg"), name);
                if (!test.has("result")) {
                    return status(cmd, false);
                }
                return one(cmd, new byte[]{payload[0], test.get("result").getAsByte(), (byte) number(test, "rate"),
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            }
        });
        answers.put(0x40, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                if (payload[0] == 0) {
                    name.reset();
                }
                name.write(payload, 2, trimmed(payload) - 2);
                if ((payload[0] & 0xFF) + 1 >= (payload[1] & 0xFF)) {
                    currentName = new String(name.toByteArray(), UTF8);
                }
                return one(cmd, new byte[14]);
            }
        });
        answers.put(0x41, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                incoming = new ByteArrayOutputStream();
                incomingSize = readInt(payload, 1);
                return status(cmd, currentName != null);
            }
        });
        answers.put(0x42, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                boolean ok = incoming != null && incoming.size() == incomingSize;
                if (ok) {
                    files.put(currentName, incoming.toByteArray());
                }
                incoming = null;
                return status(cmd, ok);
            }
        });
        answers.put(0x43, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                return status(cmd, files.remove(currentName) != null);
            }
        });
        answers.put(0x44, new Answer() {
            @Override
            public List<byte[]> answer(int cmd, byte[] payload) {
                StringBuilder sb = new StringBuilder();
                for (String f : files.keySet()) {
                    sb.append(f).append('\n');
                }
                return chunks(cmd, sb.toString().getBytes(UTF8));
            }
        });
    }

    /** Any valid address connects; the band then notifies through link. */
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
            byte[] s = stored.get(reads.get(cmd));
            out = one(cmd, s == null ? new byte[14] : s);
        } else {
            stored.put(cmd, payload);
            out = one(cmd, new byte[14]);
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

    /** Sends a raw value to the phone, whatever its shape. */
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

    /** The first sport record of band.data "sports" that started after time; frame layout as ReadSportRsp reads it. */
    private List<byte[]> sport(int cmd, long time) {
        JsonObject best = null;
        JsonObject data = data();
        for (JsonElement e : data.has("sports") ? data.getAsJsonArray("sports") : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            long start = s.get("start").getAsLong();
            if (start > time && (best == null || start < best.get("start").getAsLong())) {
                best = s;
            }
        }
        List<byte[]> out = new ArrayList<>();
        if (best == null) {
            out.add(frame(cmd, new byte[14]));
            return out;
        }
        JsonArray rates = best.has("rates") ? best.getAsJsonArray("rates") : new JsonArray();
        int count = 2 + (rates.size() + 11) / 12;
        byte[] f0 = {0, (byte) count, best.get("type").getAsByte(), 0, 0, 0, 0, 0, 0, 0, 0, (byte) rates.size(), 0, 0};
        putInt(f0, 3, best.get("start").getAsLong());
        putInt(f0, 7, best.get("duration").getAsLong());
        byte[] f1 = {1, (byte) count, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        putInt(f1, 2, best.get("steps").getAsLong());
        putInt(f1, 6, best.get("distance").getAsLong());
        putInt(f1, 10, best.get("calories").getAsLong());
        out.add(frame(cmd, f0));
        out.add(frame(cmd, f1));
        for (int i = 2; i < count; i++) {
            byte[] f = new byte[14];
            f[0] = (byte) i;
            f[1] = (byte) count;
            for (int j = 0; j < 12 && (i - 2) * 12 + j < rates.size(); j++) {
                f[2 + j] = (byte) rates.get((i - 2) * 12 + j).getAsInt();
            }
            out.add(frame(cmd, f));
        }
        return out;
    }

    /** band.data "sports" records that started after time, oldest first. */
    private static List<JsonObject> sportsAfter(long time) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject data = data();
        for (JsonElement e : data.has("sports") ? data.getAsJsonArray("sports") : new JsonArray()) {
            if (e.getAsJsonObject().get("start").getAsLong() > time) {
                out.add(e.getAsJsonObject());
            }
        }
        Collections.sort(out, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("start").getAsLong(), b.get("start").getAsLong());
            }
        });
        return out;
    }

    private static JsonObject object(JsonObject parent, String name) {
        return parent.has(name) ? parent.getAsJsonObject(name) : new JsonObject();
    }

    private static long number(JsonObject parent, String name) {
        return parent.has(name) ? parent.get(name).getAsLong() : 0;
    }

    /** The JSON file named by -Dband.data, read afresh each time; empty when there is none. */
    private static JsonObject data() {
        String path = System.getProperty("band.data");
        if (path != null) {
            try (Reader r = new InputStreamReader(new FileInputStream(path), UTF8)) {
                JsonObject data = new Gson().fromJson(r, JsonObject.class);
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
            byte[] p = new byte[14];
            p[0] = (byte) i;
            p[1] = (byte) count;
            System.arraycopy(text, i * 12, p, 2, Math.min(12, text.length - i * 12));
            out.add(frame(cmd, p));
        }
        return out;
    }

    private static List<byte[]> one(int cmd, byte[] payload) {
        List<byte[]> out = new ArrayList<>();
        out.add(frame(cmd, payload));
        return out;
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

    private static void put(byte[] p, int from, String text) {
        byte[] b = text.getBytes(UTF8);
        System.arraycopy(b, 0, p, from, Math.min(7, b.length));
    }
}
