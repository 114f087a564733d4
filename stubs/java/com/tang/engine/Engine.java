/*
 * Stand-in for the native meeting engine behind the SWIG binding com.tang.meetingsdk (the
 * libTangClient / libAVEngineCore / libAudioEngineCore libraries that
 * com.cydelix.sdk.SuperSDKWrapper loads). No native library exists for this build. Under
 * Robolectric, ShadowMeetingsdkJNI and NativeShadows answer the binding's native methods from the
 * state kept here: object handles, the meeting group and its join results, meetings and their
 * properties, users with roles and powers, audio/video/desktop/whiteboard streams, comment pages and
 * figures, chat messages, breakout rooms and local devices. The meeting's other clients are
 * Participants, which join and leave, share their camera or screen, chat and use the breakout rooms.
 * When that state changes, the events the Java listener (director) classes implement are delivered
 * on the main looper, through the binding's own SwigDirector_* entry points, as the native side
 * would call them.
 */
package com.tang.engine;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Engine {
    private Engine() {
    }

    static final String TAG = "TangEngine";
    static final String VERSION = "3.6.0.0-standin";

    // ---------------------------------------------------------------- handles and directors

    private static final Map<Long, Object> heap = new ConcurrentHashMap<>();
    private static final Map<Long, Object> directors = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(0x10000);
    private static final Map<String, Method> upcalls = new ConcurrentHashMap<>();

    static long alloc(Object o) {
        // Handles here are keys into the heap map, counted up by 0x10 from 0x10000, so the first
        // object gets 0x10010, and a handle is never reused. A SWIG proxy normally carries the
        // address of its native C++ object in this long instead.
        long h = nextHandle.addAndGet(0x10);
        heap.put(h, o);
        return h;
    }

    static <T> T get(long h, Class<T> type) {
        // An unknown, freed or wrongly typed handle gives null here. The wrappers SWIG generates
        // reinterpret the long as a C++ pointer without any such check.
        Object o = h == 0 ? null : heap.get(h);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    static void free(long h) {
        // Freeing only drops the map entries, so the object stays alive for as long as Java still
        // references it. SWIG's delete wrappers run the C++ destructor on the native object
        // instead.
        heap.remove(h);
        directors.remove(h);
    }

    /** Records the Java object that overrides the virtual methods of the native object h. */
    static void connect(Object self, long h) {
        if (h != 0 && self != null) {
            directors.put(h, self);
        }
    }

    static Object director(long h) {
        return h == 0 ? null : directors.get(h);
    }

    /** A native object: it owns a handle from its construction on. */
    static class Obj {
        final long h = alloc(this);
    }

    /** The native half of a Java-overridable class created through new_X(). */
    static final class Base extends Obj {
        final String cls;

        Base(String cls) {
            this.cls = cls;
        }
    }

    /** Calls the virtual method through the binding's SwigDirector_cls_method entry point. */
    static Object up(String cls, String method, long sink, Object... args) {
        Object self = director(sink);
        if (self == null) {
            return null;
        }
        String name = "SwigDirector_" + cls + "_" + method;
        Method m = upcalls.get(name);
        try {
            if (m == null) {
                Class<?> jni = Class.forName("com.tang.meetingsdk.meetingsdkJNI", true, Engine.class.getClassLoader());
                for (Method candidate : jni.getMethods()) {
                    if (candidate.getName().equals(name)) {
                        m = candidate;
                        break;
                    }
                }
                if (m == null) {
                    throw new IllegalStateException("no director entry " + name);
                }
                upcalls.put(name, m);
            }
            // a sink registered through a base interface does not receive a subclass's events
            if (!m.getParameterTypes()[0].isInstance(self)) {
                return null;
            }
            Object[] all = new Object[args.length + 1];
            all[0] = self;
            System.arraycopy(args, 0, all, 1, args.length);
            return m.invoke(null, all);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a public Java method of a director object (a Java-side provider the engine asks). */
    static Object ask(Object self, String method, Object... args) {
        if (self == null) {
            return null;
        }
        for (Method m : self.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(self, args);
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    Log.w(TAG, "provider call " + method + " failed", e);
                    return null;
                }
            }
        }
        return null;
    }

    private static Handler main;

    /** Engine events arrive on the main looper, after the call that caused them has returned. */
    static void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        // Each event here runs later, on the main thread, once the current call has returned. A
        // SWIG director upcall runs synchronously, on whichever native thread calls the overridden
        // method.
        main.post(r);
    }

    /** Posts one virtual-method call to the sink. */
    static void fire(String cls, String method, long sink, Object... args) {
        if (sink == 0) {
            return;
        }
        post(() -> up(cls, method, sink, args));
    }

    static int en(String key) {
        return Enums.v(key);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- value cells

    /** A typed out-parameter cell (ReferenceHelper / StringHelper / PointerHelper). */
    static final class Cell extends Obj {
        Object value;

        Cell(Object value) {
            this.value = value;
        }

        long asLong() {
            return value instanceof Number ? ((Number) value).longValue() : value instanceof Boolean && (Boolean) value ? 1 : 0;
        }
    }

    static long newCell(Object v) {
        return new Cell(v).h;
    }

    static void setCell(long h, Object v) {
        Cell c = get(h, Cell.class);
        if (c != null) {
            c.value = v;
        }
    }

    /** An array of unsigned ints; intArray handles and the uint pointers cast from them are the same. */
    static final class UIntArray extends Obj {
        final long[] items;

        UIntArray(int n) {
            items = new long[Math.max(n, 0)];
        }

        UIntArray(List<Long> values) {
            this(values.size());
            for (int i = 0; i < values.size(); i++) items[i] = values.get(i);
        }
    }

    /** Reads n unsigned ints from a uint pointer (an array, or a single cell). */
    static List<Long> uints(long ptr, long n) {
        List<Long> out = new ArrayList<>();
        UIntArray a = get(ptr, UIntArray.class);
        if (a != null) {
            for (int i = 0; i < n && i < a.items.length; i++) out.add(a.items[i]);
        } else {
            Cell c = get(ptr, Cell.class);
            if (c != null && n > 0) out.add(c.asLong());
        }
        return out;
    }

    static final class ByteArray extends Obj {
        final short[] items;

        ByteArray(int n) {
            items = new short[Math.max(n, 0)];
        }
    }

    /** std::vector standing in for UINT32Vector, IUserVector, PointVector, TeamInfoVector, ... */
    static final class Vec extends Obj {
        final List<Object> items = new ArrayList<>();
    }

    /** A plain struct whose fields are kept by name (PhoneInfo, VideoEngineConf, TeamInfo, ...). */
    static final class Struct extends Obj {
        final String cls;
        final Map<String, Object> f = new HashMap<>();

        Struct(String cls) {
            this.cls = cls;
        }

        long l(String k) {
            Object v = f.get(k);
            return v instanceof Number ? ((Number) v).longValue() : 0;
        }

        int i(String k) {
            return (int) l(k);
        }

        String s(String k) {
            Object v = f.get(k);
            return v == null ? "" : v.toString();
        }
    }

    // ---------------------------------------------------------------- variants

    static final class VSet extends Obj {
        final List<Variant> items = new ArrayList<>();
    }

    static final class Variant extends Obj {
        int vt = en("VariantType_vt_empty");
        boolean b;
        int i4;
        long ui4;
        long i8;
        BigInteger ui8 = BigInteger.ZERO;
        float r4;
        double r8;
        String str;
        VSet set;

        static Variant ofBool(boolean v) {
            Variant x = new Variant();
            x.vt = en("VariantType_vt_bool");
            x.b = v;
            return x;
        }

        static Variant ofU4(long v) {
            Variant x = new Variant();
            x.vt = en("VariantType_vt_ui4");
            x.ui4 = v & 0xffffffffL;
            return x;
        }

        static Variant ofI4(int v) {
            Variant x = new Variant();
            x.vt = en("VariantType_vt_i4");
            x.i4 = v;
            return x;
        }

        static Variant ofStr(String v) {
            Variant x = new Variant();
            x.vt = en("VariantType_vt_bstr");
            x.str = v == null ? "" : v;
            return x;
        }

        static Variant ofSet(Iterable<? extends Number> values) {
            Variant x = new Variant();
            x.vt = en("VariantType_vt_set");
            x.set = new VSet();
            for (Number n : values) x.set.items.add(ofI4(n.intValue()));
            return x;
        }

        void clear() {
            vt = en("VariantType_vt_empty");
            b = false;
            i4 = 0;
            ui4 = 0;
            i8 = 0;
            ui8 = BigInteger.ZERO;
            r4 = 0;
            r8 = 0;
            str = null;
            if (set != null) set.items.clear();
        }

        void copyFrom(Variant o) {
            vt = o.vt;
            b = o.b;
            i4 = o.i4;
            ui4 = o.ui4;
            i8 = o.i8;
            ui8 = o.ui8;
            r4 = o.r4;
            r8 = o.r8;
            str = o.str;
            if (o.set == null) {
                if (set != null) set.items.clear();
            } else {
                if (set == null) set = new VSet();
                set.items.clear();
                for (Variant e : o.set.items) set.items.add(e.copy());
            }
        }

        Variant copy() {
            Variant v = new Variant();
            v.copyFrom(this);
            return v;
        }

        boolean same(Variant o) {
            return o != null && toString().equals(o.toString());
        }

        @Override
        public String toString() {
            if ((vt & en("VariantType_vt_set")) == en("VariantType_vt_set") && set != null) {
                StringBuilder sb = new StringBuilder("{");
                for (Variant e : set.items) sb.append(e).append(';');
                return sb.append('}').toString();
            }
            if (vt == en("VariantType_vt_bool")) return String.valueOf(b);
            if (vt == en("VariantType_vt_i4")) return String.valueOf(i4);
            if (vt == en("VariantType_vt_ui4")) return String.valueOf(ui4);
            if (vt == en("VariantType_vt_i8")) return String.valueOf(i8);
            if (vt == en("VariantType_vt_ui8")) return String.valueOf(ui8);
            if (vt == en("VariantType_vt_r4")) return String.valueOf(r4);
            if (vt == en("VariantType_vt_r8")) return String.valueOf(r8);
            if (vt == en("VariantType_vt_bstr")) return String.valueOf(str);
            return "";
        }
    }

    /** Copies the value into the caller's VariantValue; false when there is no such value. */
    static boolean readInto(Variant v, long out) {
        Variant dst = get(out, Variant.class);
        if (v == null || dst == null) {
            return false;
        }
        dst.copyFrom(v);
        return true;
    }

    // ---------------------------------------------------------------- logging

    static String logDir;

    static final class Logger extends Obj {
        final List<String> lines = new ArrayList<>();

        void write(String level, String message) {
            String line = level + " " + message;
            lines.add(line);
            Log.println(level.equals("E") ? Log.ERROR : level.equals("W") ? Log.WARN : level.equals("D") ? Log.DEBUG : Log.INFO, TAG, message);
            if (logDir != null && !logDir.isEmpty()) {
                try (Writer w = new FileWriter(new File(logDir, "TangClient.log"), true)) {
                    w.write(line);
                    w.write('\n');
                } catch (Exception ignored) {
                    // the log directory may not exist yet; the line stays in memory
                }
            }
        }
    }

    static final class AudioEngine extends Obj {
        boolean started;
        String logPath;

        boolean startup(String path) {
            logPath = path;
            started = true;
            return true;
        }
    }

    static final class VideoEngine extends Obj {
        boolean started;
        String logPath;
        long options;

        boolean startup(String path, long opts) {
            logPath = path;
            options = opts;
            started = true;
            return true;
        }
    }

    // ---------------------------------------------------------------- meeting group

    static final class Group extends Obj {
        final long config;
        final long sink;
        final Logger logger = new Logger();
        final AudioEngine audio = new AudioEngine();
        final VideoEngine video = new VideoEngine();
        final DeviceService devices = new DeviceService();
        final TeamService teams = new TeamService(this);
        final Map<Long, JSONObject> pending = new LinkedHashMap<>();
        final Map<Long, Meeting> meetings = new LinkedHashMap<>();
        boolean logEncryption;
        String moduleConfig;
        long nextMeetingId = 1;

        Group(long config, long sink) {
            this.config = config;
            this.sink = sink;
        }

        long join(String info) {
            JSONObject json = null;
            try {
                if (info != null && !info.trim().isEmpty()) json = new JSONObject(info);
            } catch (Exception e) {
                json = null;
            }
            long id = json != null ? firstLong(json, "confId", "conferenceId", "meetingId", "cid") : 0;
            if (id == 0) id = nextMeetingId++;
            final long meetingId = id;
            final JSONObject meetingInfo = json;
            synchronized (this) {
                pending.put(meetingId, meetingInfo);
            }
            logger.write("I", "join meeting " + meetingId);
            post(() -> {
                synchronized (this) {
                    if (!pending.containsKey(meetingId)) return;
                    pending.remove(meetingId);
                }
                if (meetingInfo == null) {
                    up("IMeetingGroupEvent", "OnJoinMeetingFailed", sink, meetingId,
                            (long) en("JoinMeetingStatus_status_getmeetininfo_failed"), "invalid meeting info");
                    return;
                }
                Meeting m = new Meeting(this, meetingId, meetingInfo);
                meetings.put(meetingId, m);
                up("IMeetingGroupEvent", "OnJoinMeetingSucceed", sink, m.h);
                // the meeting connects, then starts, and hands over the settings its server holds
                m.set("status", Variant.ofU4(2));
                m.set("status", Variant.ofU4(3));
                if (m.settings.length() > 0) fire("IMeetingEvent", "OnSettingChanged", m.sink, m.users.selfId, m.settings.toString());
            });
            return meetingId;
        }

        boolean cancel(long id) {
            synchronized (this) {
                if (!pending.containsKey(id)) return false;
                pending.remove(id);
            }
            fire("IMeetingGroupEvent", "OnJoinMeetingFailed", sink, id, (long) en("JoinMeetingStatus_status_cancelmeeting"), "canceled");
            return true;
        }

        long moduleConfigVersion() {
            try {
                return moduleConfig == null ? 0 : new JSONObject(moduleConfig).optLong("version", 0);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    static long firstLong(JSONObject json, String... keys) {
        for (String k : keys) {
            Object v = json.opt(k);
            if (v instanceof Number) return ((Number) v).longValue();
            if (v instanceof String) {
                try {
                    return Long.parseLong(((String) v).trim());
                } catch (NumberFormatException ignored) {
                    // not a number
                }
            }
        }
        return 0;
    }

    /** A client's custom string update: the given keys replace or join those it had. */
    static String mergeCustom(String had, String update) {
        try {
            JSONObject out = had == null || had.trim().isEmpty() ? new JSONObject() : new JSONObject(had);
            JSONObject add = new JSONObject(update);
            for (java.util.Iterator<String> it = add.keys(); it.hasNext(); ) {
                String k = it.next();
                out.put(k, add.get(k));
            }
            return out.toString();
        } catch (Exception e) {
            return update;
        }
    }

    static String firstString(JSONObject json, String... keys) {
        for (String k : keys) {
            String v = json.optString(k, "");
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    // ---------------------------------------------------------------- meeting

    static final class Meeting extends Obj {
        final Group group;
        final long id;
        long sink;
        final Map<String, Variant> props = new LinkedHashMap<>();
        final Map<Long, String> configItems = new HashMap<>();
        final UserService users;
        final StreamService streams;
        final ChatMgr chat;
        JSONObject settings = new JSONObject();
        boolean waitingRoom;
        boolean commentConfigOpen;
        boolean continued;
        boolean live;
        boolean livePaused;
        String liveLayout = "";
        String recordPassword = "";
        boolean quit;

        Meeting(Group group, long id, JSONObject info) {
            this.group = group;
            this.id = id;
            users = new UserService(this);
            streams = new StreamService(this);
            chat = new ChatMgr(this);
            long selfId = firstLong(info, "userId", "uid", "userID");
            if (selfId == 0) selfId = 1;
            long hostId = firstLong(info, "huid", "hostId", "hostUserId");
            User self = new User(selfId, firstString(info, "userName", "name", "displayName", "nickName"), en("UserType_user_data"));
            // a client's custom string carries its platform data: the engine's version (3.6.0.0 as 0x03060000)
            self.props.put("customStr", Variant.ofStr("{\"PFDT\":{\"clientVersion\":" + 0x03060000 + "}}"));
            self.email = firstString(info, "email");
            self.phone = firstString(info, "mobile", "phone");
            users.selfId = selfId;
            users.add(self, false);
            users.setHost(hostId == selfId || hostId == 0 && info.optBoolean("isHost", false) ? selfId : hostId, false);
            // a meeting with its waiting room on holds an attendee there until a host lets them in
            waitingRoom = info.optInt("useWaitingRoom", 0) == 1;
            if (waitingRoom && users.hostId != selfId) users.waiting.add(self);
            // the settings its server holds for the conference
            if (info.optJSONObject("setting") != null) settings = info.optJSONObject("setting");
            props.put("status", Variant.ofU4(5));
            props.put("meetingReady", Variant.ofBool(true));
            props.put("locked", Variant.ofBool(false));
            props.put("title", Variant.ofStr(firstString(info, "title", "confName", "subject", "topic")));
            props.put("recording", Variant.ofBool(false));
            props.put("startRecordTime", Variant.ofU4(0));
            props.put("endRecordTime", Variant.ofU4(0));
            props.put("totalRecordTime", Variant.ofU4(0));
            props.put("liveDuration", Variant.ofU4(0));
            props.put("liveStartTime", Variant.ofU4(0));
            props.put("liveEndTime", Variant.ofU4(0));
            props.put("muteAll", Variant.ofBool(false));
            // live status: 0 none or ended, 1 started, 5 paused, 6 resumed
            props.put("liveStatus", Variant.ofU4(0));
            props.put("startLiveUserId", Variant.ofU4(0));
        }

        /** Sets a meeting property and reports it through OnPropertyChanged when it changes. */
        void set(String name, Variant value) {
            Variant old = props.put(name, value);
            if (old != null && old.same(value)) return;
            Variant before = old == null ? new Variant() : old.copy();
            Variant after = value.copy();
            if (sink == 0) {
                free(before.h);
                free(after.h);
                return;
            }
            final long s = sink;
            post(() -> {
                try {
                    up("IMeetingEvent", "OnPropertyChanged", s, name, before.h, after.h);
                } finally {
                    free(before.h);
                    free(after.h);
                }
            });
        }

        long u4(String name) {
            Variant v = props.get(name);
            return v == null ? 0 : v.ui4;
        }

        boolean flag(String name) {
            Variant v = props.get(name);
            return v != null && v.b;
        }

        boolean lock(boolean locked) {
            set("locked", Variant.ofBool(locked));
            return true;
        }

        boolean startRecord() {
            if (flag("recording")) {
                fire("IMeetingEvent", "OnStartRecordResult", sink, 1L);
                return false;
            }
            set("startRecordTime", Variant.ofU4(now()));
            set("recording", Variant.ofBool(true));
            fire("IMeetingEvent", "OnStartRecordResult", sink, 0L);
            return true;
        }

        boolean stopRecord() {
            if (!flag("recording")) {
                fire("IMeetingEvent", "OnStopRecordResult", sink, 1L);
                return false;
            }
            long end = now();
            set("endRecordTime", Variant.ofU4(end));
            set("totalRecordTime", Variant.ofU4(u4("totalRecordTime") + Math.max(0, end - u4("startRecordTime"))));
            set("recording", Variant.ofBool(false));
            fire("IMeetingEvent", "OnStopRecordResult", sink, 0L);
            return true;
        }

        boolean queryRecordTime() {
            Variant total = props.get("totalRecordTime");
            long running = flag("recording") ? Math.max(0, now() - u4("startRecordTime")) : 0;
            set("totalRecordTime", Variant.ofU4((total == null ? 0 : total.ui4) + running));
            return true;
        }

        boolean startLive(String url, String param) {
            if (live) {
                fire("IMeetingEvent", "OnLiveOperationFailed", sink, en("LiveMsgType_live_start"), 1L);
                return false;
            }
            live = true;
            livePaused = false;
            set("liveStartTime", Variant.ofU4(now()));
            set("liveEndTime", Variant.ofU4(0));
            set("startLiveUserId", Variant.ofU4(users.selfId));
            set("liveStatus", Variant.ofU4(1));
            return true;
        }

        boolean stopLive() {
            if (!live) {
                fire("IMeetingEvent", "OnLiveOperationFailed", sink, en("LiveMsgType_live_stop"), 1L);
                return false;
            }
            live = false;
            livePaused = false;
            long end = now();
            set("liveEndTime", Variant.ofU4(end));
            set("liveDuration", Variant.ofU4(u4("liveDuration") + Math.max(0, end - u4("liveStartTime"))));
            set("liveStatus", Variant.ofU4(0));
            return true;
        }

        boolean pauseLive(boolean pause) {
            if (!live || livePaused == pause) {
                fire("IMeetingEvent", "OnLiveOperationFailed", sink, en(pause ? "LiveMsgType_live_pause" : "LiveMsgType_live_resume"), 1L);
                return false;
            }
            livePaused = pause;
            set("liveStatus", Variant.ofU4(pause ? 5 : 6));
            return true;
        }

        boolean changeLiveLayout(String layout) {
            if (!live) {
                fire("IMeetingEvent", "OnLiveOperationFailed", sink, en("LiveMsgType_live_change_layout"), 1L);
                return false;
            }
            liveLayout = layout;
            return true;
        }

        boolean mcu(boolean call, String address) {
            String session = address == null ? "" : Integer.toHexString(address.hashCode());
            fire("IMeetingEvent", call ? "OnCallMCUResult" : "OnHungupMCUResult", sink, 0L, address, session);
            return true;
        }

        boolean setConfigItem(long key, String value) {
            String old = configItems.put(key, value);
            if (!Objects.equals(old, value)) {
                // the item's key, its new value and who changed it
                fire("IMeetingEvent", "OnConfigDataItemChanged", sink, key, value, String.valueOf(users.selfId));
            }
            return true;
        }

        boolean updateSetting(String name, String value) {
            try {
                settings.put(name, value);
            } catch (Exception e) {
                return false;
            }
            fire("IMeetingEvent", "OnSettingChanged", sink, users.selfId, settings.toString());
            return true;
        }

        boolean setWaitingRoom(boolean enable) {
            waitingRoom = enable;
            fire("IMeetingEvent", "OnSetWaitingRoomStatusChanged", sink, enable, 0L);
            return true;
        }

        boolean queryWaitingRoom() {
            fire("IMeetingEvent", "OnQueryWaitingStatus", sink, waitingRoom);
            return true;
        }

        boolean sendCustomMessage(List<Long> to, String message) {
            // delivered to the addressed users: the local one through its sink, another client in what it heard
            for (User u : users.users) if (u.id != users.selfId && to.contains(u.id)) u.heard.add(message);
            if (to.contains(users.selfId)) {
                fire("IMeetingEvent", "OnReciveCustomMessage", sink, users.selfId, message);
            }
            return !to.isEmpty();
        }

        boolean setContinued(boolean c) {
            continued = c;
            return true;
        }

        boolean reconnect() {
            if (quit) return false;
            set("status", Variant.ofU4(5));
            set("status", Variant.ofU4(2));
            set("status", Variant.ofU4(3));
            return true;
        }

        boolean leave(String reason) {
            if (quit) return false;
            quit = true;
            final long s = sink;
            post(() -> up("IMeetingEvent", "OnBeforeQuit", s));
            set("status", Variant.ofU4(4));
            fire("IMeetingEvent", "OnQuit", s, en(reason));
            group.meetings.remove(id);
            return true;
        }

        boolean terminate() {
            User self = users.find(users.selfId);
            if (self == null || (self.roles & en("UserRoles_host")) == 0) return false;
            return leave("QuitReason_host_terminate_meeting");
        }
    }

    // ---------------------------------------------------------------- users

    static final class User extends Obj {
        final long id;
        String name;
        String email = "";
        String phone = "";
        int type;
        long roles;
        final Map<String, Variant> props = new LinkedHashMap<>();
        /** What was sent to this user when it is another client: chat, and what its breakout rooms told it. */
        final List<String> heard = new ArrayList<>();

        User(long id, String name, int type) {
            this.id = id;
            this.name = name == null ? "" : name;
            this.type = type;
            boolean phoneUser = type == en("UserType_user_phone");
            props.put("status", Variant.ofU4(en("UserStatus_on_line")));
            props.put("userName", Variant.ofStr(this.name));
            props.put("audioStatus", Variant.ofU4(phoneUser ? en("UserAudioStatus_pstn_calling") : en("UserAudioStatus_none")));
            props.put("muteState", Variant.ofU4(0));
            // client types as the app reads them (com.tang.meetingsdk.bean.ClientType)
            props.put("clientType", Variant.ofU4(phoneUser ? 3 : 6));
            props.put("cameraNum", Variant.ofU4(0));
            props.put("isSpeaking", Variant.ofBool(false));
            props.put("videos", Variant.ofStr(""));
            props.put("type", Variant.ofU4(type));
            props.put("roles", Variant.ofU4(0));
            props.put("power", Variant.ofSet(new ArrayList<Integer>()));
            props.put("customStr", Variant.ofStr(""));
            props.put("phoneNum", Variant.ofStr(""));
            props.put("umsUserID", Variant.ofU4(id));
            props.put("isCorridor", Variant.ofBool(false));
        }

        List<Integer> powers() {
            List<Integer> out = new ArrayList<>();
            Variant p = props.get("power");
            if (p != null && p.set != null) for (Variant e : p.set.items) out.add(e.i4);
            return out;
        }
    }

    static final class UpdateInfo extends Obj {
        final String name;
        final Variant oldValue;
        final Variant newValue;

        UpdateInfo(String name, Variant oldValue, Variant newValue) {
            this.name = name;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
    }

    static final class PropertiesEvent extends Obj {
        final List<UpdateInfo> infos = new ArrayList<>();
    }

    static final String[] ATTENDEE_POWERS = {"attendee", "enable_chat", "enable_view_user_list", "enable_share_video"};

    static final class UserService extends Obj {
        final Meeting meeting;
        long sink;
        final List<User> users = new ArrayList<>();
        final List<User> waiting = new ArrayList<>();
        long selfId;
        long hostId;
        long nextPhoneId = 0x7f000001L;

        UserService(Meeting meeting) {
            this.meeting = meeting;
        }

        User find(long id) {
            for (User u : users) if (u.id == id) return u;
            return null;
        }

        User findWaiting(long id) {
            for (User u : waiting) if (u.id == id) return u;
            return null;
        }

        long online() {
            long n = 0;
            for (User u : users) if (u.props.get("status").ui4 == en("UserStatus_on_line")) n++;
            return n;
        }

        long phones() {
            long n = 0;
            for (User u : users) if (u.type == en("UserType_user_phone")) n++;
            return n;
        }

        void add(User u, boolean notify) {
            users.add(u);
            if (notify) idsEvent("OnUsersAdded", u.id);
        }

        void remove(User u) {
            if (users.remove(u)) idsEvent("OnUsersRemoved", u.id);
        }

        void idsEvent(String event, long... ids) {
            if (sink == 0) return;
            UIntArray a = new UIntArray(ids.length);
            System.arraycopy(ids, 0, a.items, 0, ids.length);
            final long s = sink;
            post(() -> {
                try {
                    up("IQSUserServiceEvent", event, s, a.h, (long) ids.length);
                } finally {
                    free(a.h);
                }
            });
        }

        /** Changes one user property and reports it through OnUserPropertiesChanged. */
        void change(User u, String name, Variant value) {
            Variant old = u.props.put(name, value);
            if (old != null && old.same(value)) return;
            if (sink == 0) return;
            PropertiesEvent e = new PropertiesEvent();
            UpdateInfo info = new UpdateInfo(name, old == null ? new Variant() : old.copy(), value.copy());
            e.infos.add(info);
            final long s = sink;
            final long uid = u.id;
            post(() -> {
                try {
                    up("IQSUserServiceEvent", "OnUserPropertiesChanged", s, uid, e.h);
                } finally {
                    free(e.h);
                    free(info.h);
                    free(info.oldValue.h);
                    free(info.newValue.h);
                }
            });
        }

        void setRoles(User u, long roles) {
            u.roles = roles;
            change(u, "roles", Variant.ofU4(roles));
        }

        void setPowers(User u, List<Integer> powers) {
            change(u, "power", Variant.ofSet(powers));
        }

        /** Makes id the host: host role and powers move to it from the previous host. */
        void setHost(long id, boolean notify) {
            long host = en("UserRoles_host");
            long presenter = en("UserRoles_presenter");
            for (User u : users) {
                boolean isHost = u.id == id;
                long roles;
                if (isHost) roles = host | presenter;
                else if ((u.roles & host) != 0 || u.roles == 0) roles = en("UserRoles_guest");
                else roles = u.roles;
                List<Integer> powers = u.powers();
                if (isHost) {
                    for (String p : new String[]{"host", "meeting_control", "speaker", "enable_chat", "enable_view_user_list", "enable_comment", "enable_share_video", "enable_relieve_mute"}) {
                        if (!powers.contains(en("UserPowers_" + p))) powers.add(en("UserPowers_" + p));
                    }
                    powers.remove(Integer.valueOf(en("UserPowers_attendee")));
                } else {
                    powers.remove(Integer.valueOf(en("UserPowers_host")));
                    powers.remove(Integer.valueOf(en("UserPowers_meeting_control")));
                    for (String p : ATTENDEE_POWERS) {
                        if (!powers.contains(en("UserPowers_" + p))) powers.add(en("UserPowers_" + p));
                    }
                }
                if (notify) {
                    if (roles != u.roles) setRoles(u, roles);
                    setPowers(u, powers);
                } else {
                    u.roles = roles;
                    u.props.put("roles", Variant.ofU4(roles));
                    u.props.put("power", Variant.ofSet(powers));
                }
            }
            hostId = id;
        }

        boolean addPowers(long userId, List<Long> powers, boolean add) {
            User u = find(userId);
            if (u == null) return false;
            List<Integer> current = u.powers();
            for (Long p : powers) {
                Integer v = p.intValue();
                if (v == en("UserPowers_host")) {
                    if (add) setHost(userId, true);
                    else if (hostId == userId) setRoles(u, u.roles & ~(long) en("UserRoles_host"));
                    current = u.powers();
                }
                if (add && !current.contains(v)) current.add(v);
                if (!add) current.remove(v);
            }
            setPowers(u, current);
            return true;
        }

        boolean setPowersOf(long userId, List<Long> powers) {
            User u = find(userId);
            if (u == null) return false;
            List<Integer> list = new ArrayList<>();
            for (Long p : powers) if (!list.contains(p.intValue())) list.add(p.intValue());
            if (list.contains(en("UserPowers_host")) && hostId != userId) setHost(userId, true);
            setPowers(u, list);
            return true;
        }

        boolean switchPower(long from, long to, long power) {
            User a = find(from);
            User b = find(to);
            if (a == null || b == null || !a.powers().contains((int) power)) return false;
            if (power == en("UserPowers_host")) {
                setHost(to, true);
                return true;
            }
            List<Integer> pa = a.powers();
            pa.remove(Integer.valueOf((int) power));
            setPowers(a, pa);
            List<Integer> pb = b.powers();
            if (!pb.contains((int) power)) pb.add((int) power);
            setPowers(b, pb);
            return true;
        }

        boolean kickout(long id) {
            User w = findWaiting(id);
            if (w != null && id != selfId) {
                waiting.remove(w);
                idsEvent("OnWaitingRoomUsersRemoved", id);
                return true;
            }
            User u = find(id);
            if (u == null) return false;
            if (id == selfId) {
                return meeting.leave("QuitReason_host_kick_out");
            }
            change(u, "status", Variant.ofU4(en("UserStatus_kick_out")));
            remove(u);
            return true;
        }

        /** status true puts users of the meeting into the waiting room, false lets waiting users in. */
        boolean updateWaiting(List<Long> ids, boolean status) {
            List<Long> moved = new ArrayList<>();
            for (Long id : ids) {
                User u = status ? find(id) : findWaiting(id);
                if (u == null || status == (findWaiting(id) != null)) continue;
                moved.add(id);
                if (status) {
                    waiting.add(u);
                    // the local client stays known to itself while it waits
                    if (id != selfId) remove(u);
                } else {
                    waiting.remove(u);
                    if (find(id) == null) add(u, true);
                }
            }
            if (!moved.isEmpty()) {
                long[] a = new long[moved.size()];
                for (int i = 0; i < a.length; i++) a[i] = moved.get(i);
                idsEvent(status ? "OnWaitingRoomUsersAdded" : "OnWaitingRoomUsersRemoved", a);
            }
            return !moved.isEmpty();
        }
    }

    // ---------------------------------------------------------------- chat

    static final class ChatMessage extends Obj {
        String stamp;
        long senderId;
        String senderName;
        long receiverId;
        String receiverName;
        String content;
    }

    static final class ChatMgr extends Obj {
        final Meeting meeting;
        long sink;
        final List<ChatMessage> history = new ArrayList<>();

        ChatMgr(Meeting meeting) {
            this.meeting = meeting;
        }

        boolean send(String to, String content, String event) {
            if (content == null) return false;
            long receiver;
            try {
                receiver = to == null || to.isEmpty() ? 0 : Long.parseLong(to.trim());
            } catch (NumberFormatException e) {
                return false;
            }
            UserService us = meeting.users;
            User self = us.find(us.selfId);
            User target = receiver == 0 ? null : us.find(receiver);
            if (receiver != 0 && target == null && !"OnRecvWaitingRoomChatMessage".equals(event)) return false;
            ChatMessage m = new ChatMessage();
            m.stamp = String.valueOf(System.currentTimeMillis());
            m.senderId = us.selfId;
            m.senderName = self == null ? "" : self.name;
            m.receiverId = receiver;
            m.receiverName = target == null ? "" : target.name;
            m.content = content;
            history.add(m);
            for (User u : us.users) if (u.id != us.selfId && (receiver == 0 || receiver == u.id)) u.heard.add(content);
            // the sender does not get its own message back; a message addressed to the local user does
            if (receiver == us.selfId) fire("IChatMgrEvent", event, sink, m.h);
            return true;
        }

        boolean save(String path, long count) {
            if (path == null || path.isEmpty()) return false;
            int from = count <= 0 ? 0 : (int) Math.max(0, history.size() - count);
            try (Writer w = new FileWriter(path, false)) {
                for (ChatMessage m : history.subList(from, history.size())) {
                    w.write(m.stamp + "\t" + m.senderId + "\t" + m.senderName + "\t" + m.receiverId + "\t" + m.receiverName + "\t" + m.content + "\n");
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    // ---------------------------------------------------------------- streams

    static class Stream extends Obj {
        final StreamService service;
        final int type;
        final long id;
        final long source;
        String deviceId = "";
        boolean viewing;
        long render;

        Stream(StreamService service, int type, long id, long source) {
            this.service = service;
            this.type = type;
            this.id = id;
            this.source = source;
        }
    }

    static final class AudioStream extends Stream {
        boolean voip;
        boolean keepAlive;
        boolean hearInMute;
        boolean broadcastTone;
        boolean phoneHandUp;
        long incomingCallStatus;

        AudioStream(StreamService s) {
            super(s, en("QSStreamType_audio"), 0, 0);
        }
    }

    static final class VideoStream extends Stream {
        long viewWidth;
        long viewHeight;
        long qualityLevel;

        VideoStream(StreamService s, long id, long source) {
            super(s, en("QSStreamType_video"), id, source);
        }
    }

    static final class DesktopStream extends Stream {
        boolean commentOn;
        boolean watermark;
        String watermarkContent = "";
        Comment comment;
        long shareType;
        final Map<String, Object> watermarkParams = new HashMap<>();

        DesktopStream(StreamService s, long id, long source) {
            super(s, en("QSStreamType_desktop"), id, source);
        }
    }

    static final class WhiteboardStream extends Stream {
        Comment comment;
        boolean recording;
        long recordedFrames;

        WhiteboardStream(StreamService s, long id, long source) {
            super(s, en("QSStreamType_whiteboard"), id, source);
        }
    }

    static final class StreamService extends Obj {
        final Meeting meeting;
        final Map<Integer, List<Long>> sinks = new HashMap<>();
        final Map<Integer, Stream> controllers = new HashMap<>();
        final List<Stream> published = new ArrayList<>();
        final List<Stream> leaving = new ArrayList<>();
        long nextStreamId = 1001;

        StreamService(Meeting meeting) {
            this.meeting = meeting;
            AudioStream audio = new AudioStream(this);
            controllers.put(audio.type, audio);
            controllers.put(en("QSStreamType_video"), new VideoStream(this, 0, 0));
            controllers.put(en("QSStreamType_desktop"), new DesktopStream(this, 0, 0));
            controllers.put(en("QSStreamType_whiteboard"), new WhiteboardStream(this, 0, 0));
        }

        AudioStream audio() {
            return (AudioStream) controllers.get(en("QSStreamType_audio"));
        }

        List<Long> sinksOf(int type) {
            return sinks.computeIfAbsent(type, k -> new ArrayList<>());
        }

        void addSink(int type, long sink) {
            if (sink != 0 && !sinksOf(type).contains(sink)) sinksOf(type).add(sink);
        }

        void removeSink(int type, long sink) {
            sinksOf(type).remove(sink);
        }

        /** Fires the event on every sink registered for the stream type. */
        void each(int type, String cls, String event, Object... args) {
            for (Long s : new ArrayList<>(sinksOf(type))) fire(cls, event, s, args);
        }

        long get(int type, long id) {
            if (id == 0) {
                Stream c = controllers.get(type);
                return c == null ? 0 : c.h;
            }
            for (Stream s : published) {
                if (s.id == id && (type == en("QSStreamType_none") || s.type == type)) return s.h;
            }
            for (Stream s : leaving) {
                if (s.id == id && (type == en("QSStreamType_none") || s.type == type)) return s.h;
            }
            return 0;
        }

        Stream own(int type) {
            for (Stream s : published) if (s.type == type && s.source == meeting.users.selfId) return s;
            return null;
        }

        <T extends Stream> T publish(T s) {
            published.add(s);
            each(s.type, "IQSStreamEvent", "OnStreamAdded", s.type, s.id);
            return s;
        }

        void unpublish(Stream s) {
            if (published.remove(s)) {
                // a removed stream can still be read while its removal is reported
                leaving.add(s);
                each(s.type, "IQSStreamEvent", "OnStreamRemoved", s.type, s.id);
                post(() -> leaving.remove(s));
            }
        }

        long checkShare(long typeOut) {
            long self = meeting.users.selfId;
            long mine = own(en("QSStreamType_desktop")) != null ? 1 : own(en("QSStreamType_whiteboard")) != null ? 2 : 0;
            setCell(typeOut, mine);
            for (Stream s : published) {
                if (s.source != self && (s.type == en("QSStreamType_desktop") || s.type == en("QSStreamType_whiteboard"))) return 1;
            }
            return 0;
        }

        void updateVideos(long userId) {
            User u = meeting.users.find(userId);
            if (u == null) return;
            StringBuilder sb = new StringBuilder();
            long n = 0;
            for (Stream s : published) {
                if (s.type == en("QSStreamType_video") && s.source == userId) {
                    sb.append(s.id).append(';');
                    n++;
                }
            }
            meeting.users.change(u, "videos", Variant.ofStr(sb.toString()));
            meeting.users.change(u, "cameraNum", Variant.ofU4(n));
        }

        // video
        boolean shareVideo(String deviceId) {
            long self = meeting.users.selfId;
            if (!meeting.group.devices.ids(en("QSDeviceType_camera")).contains(deviceId)) {
                // no such camera to capture from
                each(en("QSStreamType_video"), "IQSVideoStreamEvent", "OnVideoShareStarted", deviceId, 0L, false);
                return false;
            }
            for (Stream s : published) {
                if (s.type == en("QSStreamType_video") && s.source == self && s.deviceId.equals(deviceId)) return false;
            }
            VideoStream v = new VideoStream(this, nextStreamId++, self);
            v.deviceId = deviceId == null ? "" : deviceId;
            publish(v);
            updateVideos(self);
            each(v.type, "IQSVideoStreamEvent", "OnVideoShareStarted", v.deviceId, v.id, true);
            return true;
        }

        boolean stopVideo(Stream target) {
            long self = meeting.users.selfId;
            List<Stream> stop = new ArrayList<>();
            for (Stream s : published) {
                if (s.type == en("QSStreamType_video") && s.source == self && (target.id == 0 || s == target)) stop.add(s);
            }
            for (Stream s : stop) {
                unpublish(s);
                each(s.type, "IQSVideoStreamEvent", "OnVideoShareStopped", s.id, true);
            }
            if (!stop.isEmpty()) updateVideos(self);
            return !stop.isEmpty();
        }

        boolean view(Stream s, long render, boolean start) {
            if (s.id == 0) return false;
            s.viewing = start;
            s.render = start ? render : 0;
            if (start && s.type == en("QSStreamType_video")) {
                each(s.type, "IQSVideoStreamEvent", "OnVideoViewStarted", s.id, true);
            }
            return true;
        }

        // desktop
        boolean shareDesktop(long type, long mode, long fps, String param) {
            if (checkShare(0) != 0 || own(en("QSStreamType_desktop")) != null) return false;
            DesktopStream d = new DesktopStream(this, nextStreamId++, meeting.users.selfId);
            d.shareType = type;
            publish(d);
            each(d.type, "IQSDesktopStreamEvent", "OnDesktopShareStarted", d.id, d.source, type, 0L, 0L);
            return true;
        }

        boolean stopDesktop(Stream target) {
            Stream s = target.id == 0 ? own(en("QSStreamType_desktop")) : target;
            if (!(s instanceof DesktopStream) || s.source != meeting.users.selfId) return false;
            DesktopStream d = (DesktopStream) s;
            if (d.commentOn) closeComment(d);
            unpublish(d);
            each(d.type, "IQSDesktopStreamEvent", "OnDesktopShareStopped", d.id);
            return true;
        }

        DesktopStream desktopOf(Stream s) {
            if (s instanceof DesktopStream && s.id != 0) return (DesktopStream) s;
            Stream own = own(en("QSStreamType_desktop"));
            if (own != null) return (DesktopStream) own;
            for (Stream p : published) if (p instanceof DesktopStream) return (DesktopStream) p;
            return null;
        }

        boolean openComment(Stream s, long render) {
            DesktopStream d = desktopOf(s);
            if (d == null) return false;
            if (d.comment == null) d.comment = new Comment(this, d.id, d.source, d.id);
            if (render != 0) d.comment.render = render;
            if (!d.commentOn) {
                d.commentOn = true;
                if (d.comment.pages.isEmpty()) d.comment.addPage(1280, 720);
                Page page = d.comment.currentPage();
                each(d.type, "IQSDesktopStreamEvent", "OnDesktopCommentOpened", d.id, d.comment.h, meeting.users.selfId, (long) page.width, (long) page.height);
            }
            return true;
        }

        boolean closeComment(Stream s) {
            DesktopStream d = desktopOf(s);
            if (d == null || !d.commentOn) return false;
            d.commentOn = false;
            each(d.type, "IQSDesktopStreamEvent", "OnDesktopCommentClosed", d.id);
            return true;
        }

        // whiteboard
        /** Opens a whiteboard of pageCount pages of the given size, shared by the local user. */
        boolean shareWhiteboard(long pageCount, long width, long height) {
            if (checkShare(0) != 0 || own(en("QSStreamType_whiteboard")) != null) return false;
            WhiteboardStream w = new WhiteboardStream(this, nextStreamId++, meeting.users.selfId);
            w.comment = new Comment(this, w.id, w.source, 0);
            publish(w);
            int pw = (int) (width > 0 ? width : 1280);
            int ph = (int) (height > 0 ? height : 720);
            for (long i = 0; i < Math.max(1, pageCount); i++) w.comment.addPage(pw, ph);
            each(w.type, "IQSWhiteboardStreamEvent", "OnWhiteboardInstanceAdded", w.id, (long) w.comment.pages.size(), (long) pw, (long) ph, w.comment.h);
            return true;
        }

        boolean stopWhiteboard(Stream target) {
            Stream s = target.id == 0 ? own(en("QSStreamType_whiteboard")) : target;
            if (!(s instanceof WhiteboardStream) || s.source != meeting.users.selfId) return false;
            WhiteboardStream w = (WhiteboardStream) s;
            each(w.type, "IQSWhiteboardStreamEvent", "OnWhiteboardInstanceRemoved", w.id);
            unpublish(w);
            return true;
        }

        WhiteboardStream whiteboardOf(Stream s) {
            if (s instanceof WhiteboardStream && s.id != 0) return (WhiteboardStream) s;
            Stream own = own(en("QSStreamType_whiteboard"));
            if (own != null) return (WhiteboardStream) own;
            for (Stream p : published) if (p instanceof WhiteboardStream) return (WhiteboardStream) p;
            return null;
        }
    }

    // ---------------------------------------------------------------- audio

    static List<User> phoneEntries(UserService us, long list) {
        List<User> out = new ArrayList<>();
        PhoneList pl = get(list, PhoneList.class);
        if (pl == null) return out;
        for (Struct p : pl.items) {
            User u = new User(p.l("id") != 0 ? p.l("id") : us.nextPhoneId++, p.s("name"), en("UserType_user_phone"));
            u.phone = p.s("phone");
            u.props.put("phoneNum", Variant.ofStr(u.phone));
            out.add(u);
        }
        return out;
    }

    static final class PhoneList extends Obj {
        final List<Struct> items = new ArrayList<>();
    }

    static boolean call(AudioStream a, long list) {
        UserService us = a.service.meeting.users;
        List<User> callees = phoneEntries(us, list);
        if (callees.isEmpty()) return false;
        for (User u : callees) {
            User existing = us.find(u.id);
            if (existing == null) {
                us.add(u, true);
                existing = u;
            }
            // the own user's phone takes over the audio: the engine ends that user's VoIP line
            if (existing.id == us.selfId) a.voip = false;
            us.change(existing, "audioStatus", Variant.ofU4(en("UserAudioStatus_pstn_unmute")));
            a.service.each(a.type, "IQSAudioStreamEvent", "OnCallSuccess", String.valueOf(existing.id));
        }
        return true;
    }

    static boolean hangup(AudioStream a, long list, boolean all) {
        UserService us = a.service.meeting.users;
        List<User> gone = new ArrayList<>();
        if (all) {
            for (User u : us.users) if (u.type == en("UserType_user_phone")) gone.add(u);
        } else {
            for (User p : phoneEntries(us, list)) {
                User u = us.find(p.id);
                if (u == null) {
                    for (User x : us.users) if (x.type == en("UserType_user_phone") && x.phone.equals(p.phone)) u = x;
                }
                if (u != null) gone.add(u);
            }
        }
        for (User u : gone) us.remove(u);
        return !gone.isEmpty();
    }

    static boolean voip(AudioStream a, boolean start) {
        UserService us = a.service.meeting.users;
        User self = us.find(us.selfId);
        if (self == null || a.voip == start) return false;
        a.voip = start;
        boolean muted = a.service.meeting.flag("muteAll") && (self.roles & en("UserRoles_host")) == 0;
        us.change(self, "audioStatus", Variant.ofU4(!start ? en("UserAudioStatus_none")
                : muted ? en("UserAudioStatus_voip_mute_by_host") : en("UserAudioStatus_voip_unmute")));
        us.change(self, "muteState", Variant.ofU4(start && muted ? 1 : 0));
        a.service.each(a.type, "IQSAudioStreamEvent", start ? "OnStreamAdded" : "OnStreamRemoved", a.type, self.id);
        return true;
    }

    /** Mutes or unmutes a user's voice line (VoIP or phone); by the host unless it is the user itself. */
    static boolean mute(AudioStream a, User u, boolean mute) {
        return mute(a, u, mute, u.id != a.service.meeting.users.selfId);
    }

    static boolean mute(AudioStream a, User u, boolean mute, boolean byHost) {
        UserService us = a.service.meeting.users;
        long status = u.props.get("audioStatus").ui4;
        boolean voipLine = status >= en("UserAudioStatus_voip_unmute") && status <= en("UserAudioStatus_voip_mute_by_host");
        boolean pstnLine = status >= en("UserAudioStatus_pstn_unmute") && status <= en("UserAudioStatus_pstn_calling");
        if (!voipLine && !pstnLine) return false;
        String prefix = voipLine ? "UserAudioStatus_voip_" : "UserAudioStatus_pstn_";
        long next = en(prefix + (!mute ? "unmute" : byHost ? "mute_by_host" : "mute_by_self"));
        us.change(u, "audioStatus", Variant.ofU4(next));
        us.change(u, "muteState", Variant.ofU4(mute ? 1 : 0));
        return true;
    }

    static boolean muteUsers(AudioStream a, List<Long> ids, boolean mute) {
        boolean any = false;
        for (Long id : ids) {
            User u = a.service.meeting.users.find(id);
            if (u != null) any |= mute(a, u, mute);
        }
        return any;
    }

    static boolean muteAll(AudioStream a, boolean mute) {
        Meeting m = a.service.meeting;
        m.set("muteAll", Variant.ofBool(mute));
        for (User u : new ArrayList<>(m.users.users)) {
            if ((u.roles & en("UserRoles_host")) == 0) mute(a, u, mute, true);
        }
        return true;
    }

    static boolean bindPhone(AudioStream a, long phoneId, long userId) {
        UserService us = a.service.meeting.users;
        User phone = us.find(phoneId);
        User user = us.find(userId);
        if (phone == null || user == null || phone.type != en("UserType_user_phone")) return false;
        us.change(user, "audioStatus", phone.props.get("audioStatus").copy());
        us.change(user, "phoneNum", Variant.ofStr(phone.phone));
        us.remove(phone);
        return true;
    }

    static boolean renamePhone(AudioStream a, long phoneId, String name) {
        UserService us = a.service.meeting.users;
        User phone = us.find(phoneId);
        if (phone == null || phone.type != en("UserType_user_phone")) return false;
        phone.name = name == null ? "" : name;
        us.change(phone, "userName", Variant.ofStr(phone.name));
        return true;
    }

    // ---------------------------------------------------------------- comment (pages and figures)

    static final class Page {
        final int id;
        int sort;
        int width;
        int height;
        final Map<Long, Graphic> figures = new LinkedHashMap<>();

        Page(int id, int sort, int width, int height) {
            this.id = id;
            this.sort = sort;
            this.width = width;
            this.height = height;
        }
    }

    /** Graphic payloads handed to renders and sinks (IGraphicData and its subclasses). */
    static final class Graphic extends Obj {
        int type;
        long userId;
        int pageId;
        long graphicId;
        int toolType;
        long color;
        short penWidth;
        short penStyle;
        int pageWidth;
        int pageHeight;
        String json = "";
        String fileName = "";
        String content = "";
        boolean enable;
        final List<int[]> points = new ArrayList<>();
        final List<Graphic> children = new ArrayList<>();
        final Map<String, Object> extra = new HashMap<>();

        Graphic(int type) {
            this.type = type;
        }
    }

    static final class Comment extends Obj {
        final StreamService service;
        final long streamId;
        final long provider;
        final long associate;
        long sink;
        long render;
        final List<Page> pages = new ArrayList<>();
        int current;
        int nextPageId = 1;
        long serial = 1;
        final Map<Long, String> shapes = new HashMap<>();
        final Map<Long, String> arrows = new HashMap<>();
        double laserX = -1;
        double laserY = -1;

        /** associate is the share the comment annotates, 0 for a whiteboard of its own. */
        Comment(StreamService service, long streamId, long provider, long associate) {
            this.service = service;
            this.streamId = streamId;
            this.provider = provider;
            this.associate = associate;
        }

        long self() {
            return service.meeting.users.selfId;
        }

        Page page(int id) {
            for (Page p : pages) if (p.id == id) return p;
            return null;
        }

        Page currentPage() {
            Page p = page(current);
            return p != null ? p : pages.isEmpty() ? null : pages.get(0);
        }

        /** Sends one graphic payload to the render and frees it afterwards. */
        void render(Graphic g) {
            if (render == 0) {
                free(g.h);
                return;
            }
            final long r = render;
            post(() -> {
                try {
                    up("IMemeoryRender", "OnRenderGraphic__SWIG_0", r, g.h);
                } finally {
                    for (Graphic c : g.children) free(c.h);
                    free(g.h);
                }
            });
        }

        /** The stream sinks that carry this comment's figure and page events. */
        void streamEvent(String event, Object... args) {
            boolean desktop = false;
            for (Stream s : service.published) if (s.id == streamId && s instanceof DesktopStream) desktop = true;
            int type = en(desktop ? "QSStreamType_desktop" : "QSStreamType_whiteboard");
            service.each(type, desktop ? "IQSDesktopStreamEvent" : "IQSWhiteboardStreamEvent", event, args);
        }

        Page addPage(int width, int height) {
            Page p = new Page(nextPageId++, pages.size() + 1, width, height);
            pages.add(p);
            if (pages.size() == 1) current = p.id;
            Graphic g = new Graphic(en("GraphicType_addPage"));
            g.pageId = p.id;
            g.userId = self();
            g.pageWidth = width;
            g.pageHeight = height;
            render(g);
            fire("ICommentEvent", "OnAddPageResult", sink, streamId, provider, associate, p.id, pages.size() - 1, 0);
            streamEvent("OnPageAdd", streamId, provider, (long) p.id, pages.size() - 1, width, height);
            return p;
        }

        boolean deletePage(int id) {
            Page p = page(id);
            if (p == null) {
                fire("ICommentEvent", "OnDeletePageResult", sink, streamId, provider, associate, 1);
                return false;
            }
            int index = pages.indexOf(p);
            pages.remove(p);
            for (int i = 0; i < pages.size(); i++) pages.get(i).sort = i + 1;
            if (current == id) current = pages.isEmpty() ? 0 : pages.get(Math.min(index, pages.size() - 1)).id;
            fire("ICommentEvent", "OnDeletePageResult", sink, streamId, provider, associate, 0);
            streamEvent("OnPageRemove", streamId, provider, (long) id, index);
            return true;
        }

        boolean switchPage(int id) {
            Page p = page(id);
            if (p == null) {
                fire("ICommentEvent", "OnSwitchPageResult", sink, streamId, provider, associate, 1);
                return false;
            }
            current = id;
            fire("ICommentEvent", "OnSwitchPageResult", sink, streamId, provider, associate, 0);
            streamEvent("OnTurnToPage", streamId, provider, (long) id, pages.indexOf(p));
            pull(id);
            return true;
        }

        boolean clearPage(int id) {
            Page p = page(id == 0 ? current : id);
            if (p == null) return false;
            p.figures.clear();
            Graphic g = new Graphic(en("GraphicType_clearGraphic"));
            g.pageId = p.id;
            g.userId = self();
            render(g);
            fire("ICommentEvent", "OnClear", sink, serial++, self());
            streamEvent("OnClear", streamId, (long) p.id);
            return true;
        }

        boolean resize(int pageId, int width, int height) {
            Page p = page(pageId);
            if (p == null) return false;
            p.width = width;
            p.height = height;
            fire("ICommentEvent", "OnResize", sink, streamId, p.id, width, height);
            streamEvent("OnResize", streamId, p.id, width, height);
            return true;
        }

        Graphic addFigure(long gId, long width, long penWidth, List<int[]> points, String json) {
            Page p = currentPage();
            if (p == null) return null;
            Graphic g = new Graphic(json == null ? en("GraphicType_addGraphic") : en("GraphicType_addShapeGraphic"));
            g.pageId = p.id;
            g.userId = self();
            g.graphicId = gId != 0 ? gId : serial;
            g.color = width;
            g.penWidth = (short) penWidth;
            g.points.addAll(points);
            g.json = json == null ? "" : json;
            p.figures.put(g.graphicId, g);
            serial++;
            return g;
        }

        /** Reports a new figure: to the comment sink, the stream sinks and the render. */
        void figureAdded(Graphic g) {
            Graphic batch = new Graphic(en("GraphicType_addGraphics"));
            batch.pageId = g.pageId;
            batch.userId = g.userId;
            batch.children.add(copyOf(g));
            fire("ICommentEvent", "OnAddFigure", sink, g.graphicId, batch.h);
            streamEvent("OnAddFigure", streamId, batch.h);
            freeLater(batch);
            render(copyOf(g));
        }

        boolean removeFigure(long gId) {
            for (Page p : pages) {
                Graphic g = p.figures.remove(gId);
                if (g == null) continue;
                Graphic removed = new Graphic(en("GraphicType_removeGraphics"));
                removed.pageId = p.id;
                removed.userId = self();
                Graphic one = new Graphic(en("GraphicType_removeGraphic"));
                one.pageId = p.id;
                one.graphicId = gId;
                one.userId = self();
                removed.children.add(one);
                fire("ICommentEvent", "OnDelFigure", sink, serial++, removed.h);
                streamEvent("OnDelFigure", streamId, removed.h);
                freeLater(removed);
                Graphic toRender = new Graphic(en("GraphicType_removeGraphic"));
                toRender.pageId = p.id;
                toRender.graphicId = gId;
                toRender.userId = self();
                render(toRender);
                free(g.h);
                return true;
            }
            return false;
        }

        boolean laser(double x, double y) {
            Page p = currentPage();
            if (p == null) return false;
            laserX = x;
            laserY = y;
            Graphic g = new Graphic(en("GraphicType_updateLaserPointer"));
            g.pageId = p.id;
            g.userId = self();
            g.points.add(new int[]{(int) x, (int) y});
            render(g);
            fire("ICommentEvent", "OnUpdateLaserPointer", sink, self(), (long) p.id, (int) x, (int) y);
            streamEvent("OnUpdateLaserPointer", streamId, self(), (int) x, (int) y);
            return true;
        }

        boolean deleteLaser() {
            Page p = currentPage();
            if (p == null || laserX < 0) return false;
            laserX = laserY = -1;
            fire("ICommentEvent", "OnDeleteLaserPointer", sink, self(), (long) p.id);
            streamEvent("OnDeleteLaserPointer", streamId, self());
            return true;
        }

        /** Sends the page and all its figures to the render again. */
        void pull(int pageId) {
            Page p = page(pageId);
            if (p == null) return;
            Graphic page = new Graphic(en("GraphicType_addPage"));
            page.pageId = p.id;
            page.pageWidth = p.width;
            page.pageHeight = p.height;
            page.userId = provider;
            render(page);
            for (Graphic g : p.figures.values()) render(copyOf(g));
        }

        boolean pageInfo(int pageId, long sortOut, long widthOut, long heightOut) {
            Page p = page(pageId);
            if (p == null) return false;
            setCell(sortOut, p.sort);
            setCell(widthOut, p.width);
            setCell(heightOut, p.height);
            return true;
        }
    }

    /** Frees an event payload once the events already posted with it have run. */
    static void freeLater(Graphic g) {
        post(() -> {
            for (Graphic c : g.children) free(c.h);
            free(g.h);
        });
    }

    static Graphic copyOf(Graphic g) {
        Graphic c = new Graphic(g.type);
        c.userId = g.userId;
        c.pageId = g.pageId;
        c.graphicId = g.graphicId;
        c.toolType = g.toolType;
        c.color = g.color;
        c.penWidth = g.penWidth;
        c.penStyle = g.penStyle;
        c.pageWidth = g.pageWidth;
        c.pageHeight = g.pageHeight;
        c.json = g.json;
        c.fileName = g.fileName;
        c.content = g.content;
        c.enable = g.enable;
        c.points.addAll(g.points);
        c.extra.putAll(g.extra);
        return c;
    }

    /** The graphic as its subtype, when it is one (IGraphicDataHelper.convert2*). */
    static long graphicAs(long h, String... types) {
        Graphic g = get(h, Graphic.class);
        if (g == null) return 0;
        for (String t : types) if (g.type == en("GraphicType_" + t)) return h;
        return 0;
    }

    // ---------------------------------------------------------------- devices

    /** Java-side device providers handed over through swigPointer. */
    static long microphoneProvider;
    static long speakerProvider;
    static long cameraProvider;

    static class Device extends Obj {
        final int type;
        final String id;
        final DeviceService service;

        Device(DeviceService service, int type, String id) {
            this.service = service;
            this.type = type;
            this.id = id;
        }
    }

    static final class Camera extends Device {
        boolean mirrorLeftRight;
        boolean mirrorUpDown;
        int rotation;
        boolean previewing;
        long render;
        long width;
        long height;
        long fps;

        Camera(DeviceService s, String id) {
            super(s, en("QSDeviceType_camera"), id);
        }
    }

    static final class Microphone extends Device {
        long volume = 80;
        boolean agc = true;
        boolean report;

        Microphone(DeviceService s, String id) {
            super(s, en("QSDeviceType_microphone"), id);
        }
    }

    static final class Speaker extends Device {
        long volume = 80;
        boolean loudspeaker = true;
        boolean report;
        boolean playReport;
        String playing;

        Speaker(DeviceService s, String id) {
            super(s, en("QSDeviceType_speaker"), id);
        }
    }

    static final class DeviceService extends Obj {
        final Map<Integer, List<Long>> sinks = new HashMap<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<Integer, String> defaults = new HashMap<>();

        void addSink(int type, long sink) {
            List<Long> list = sinks.computeIfAbsent(type, k -> new ArrayList<>());
            if (sink != 0 && !list.contains(sink)) list.add(sink);
        }

        void each(int type, String cls, String event, Object... args) {
            for (Long s : new ArrayList<>(sinks.computeIfAbsent(type, k -> new ArrayList<>()))) fire(cls, event, s, args);
        }

        /** The ids the Java provider for this device type reports. */
        List<String> ids(int type) {
            List<String> out = new ArrayList<>();
            if (type == en("QSDeviceType_camera")) {
                Object mgr = director(cameraProvider);
                Object n = ask(mgr, "Count");
                for (long i = 0; n instanceof Number && i < ((Number) n).longValue(); i++) {
                    Object id = ask(ask(mgr, "GetDevice", i), "DeviceID");
                    if (id != null) out.add(id.toString());
                }
            } else if (type == en("QSDeviceType_microphone") || type == en("QSDeviceType_speaker")) {
                Object mgr = director(type == en("QSDeviceType_speaker") ? speakerProvider : microphoneProvider);
                Object n = ask(mgr, "Count");
                for (long i = 0; n instanceof Number && i < ((Number) n).longValue(); i++) {
                    Object id = ask(mgr, "GetDeviceID", i);
                    if (id != null && !out.contains(id.toString())) out.add(id.toString());
                }
            }
            return out;
        }

        long get(int type, String id) {
            List<String> ids = ids(type);
            if (ids.isEmpty()) return 0;
            String want = id == null || id.isEmpty() ? defaults.getOrDefault(type, ids.get(0)) : id;
            if (!ids.contains(want)) return 0;
            String key = type + ":" + want;
            Device d = devices.get(key);
            if (d == null) {
                d = type == en("QSDeviceType_camera") ? new Camera(this, want)
                        : type == en("QSDeviceType_speaker") ? new Speaker(this, want) : new Microphone(this, want);
                devices.put(key, d);
                each(type, cls(type), "OnDeviceAdded", type, want);
            }
            return d.h;
        }

        boolean setDefault(Device d) {
            defaults.put(d.type, d.id);
            return true;
        }

        boolean resetDefault(int type) {
            List<String> ids = ids(type);
            defaults.remove(type);
            return !ids.isEmpty();
        }

        static String cls(int type) {
            return type == en("QSDeviceType_camera") ? "IQSCameraEvent"
                    : type == en("QSDeviceType_speaker") ? "IQSSpeakerEvent" : "IQSMicrophoneEvent";
        }

        int startPreview(Camera c, long render, long conf) {
            Struct cf = Engine.get(conf, Struct.class);
            c.render = render;
            c.previewing = true;
            if (cf != null) {
                c.width = cf.l("m_uWidth");
                c.height = cf.l("m_uHeight");
                c.fps = cf.l("m_fps");
            }
            each(c.type, "IQSCameraEvent", "OnCameraPreviewStarted", c.id);
            return 1;
        }

        boolean changePreview(Camera from, String to) {
            if (!from.previewing) return false;
            long h = get(from.type, to);
            Camera target = Engine.get(h, Camera.class);
            if (target == null) return false;
            from.previewing = false;
            target.previewing = true;
            target.render = from.render;
            target.width = from.width;
            target.height = from.height;
            target.fps = from.fps;
            from.render = 0;
            each(target.type, "IQSCameraEvent", "OnCameraPreviewStarted", target.id);
            return true;
        }
    }

    // ---------------------------------------------------------------- teams (breakout rooms)

    static final class Team {
        final String id;
        String name;
        /** who the host put in the team, and who is in it now */
        final List<Long> assigned = new ArrayList<>();
        final List<Long> in = new ArrayList<>();

        Team(String id, String name) {
            this.id = id;
            this.name = name == null ? "" : name;
        }
    }

    /** The breakout rooms of the group's meeting: the host sets teams up and starts them, members go in and out. */
    static final class TeamService extends Obj {
        final Group group;
        final List<Long> sinks = new ArrayList<>();
        String server = "";
        long port;
        long channel;
        final Map<String, Team> teams = new LinkedHashMap<>();
        boolean started;
        int type = en("TeamsType_none");
        final Struct settings = new Struct("TeamsSettings");
        long operator;
        long stamp;
        /** who invited each invitee, and to which team */
        final Map<Long, Object[]> invites = new HashMap<>();

        TeamService(Group group) {
            this.group = group;
        }

        User user(long id) {
            for (Meeting m : group.meetings.values()) return m.users.find(id);
            return null;
        }

        long self() {
            for (Meeting m : group.meetings.values()) return m.users.selfId;
            return 0;
        }

        long hostId() {
            for (Meeting m : group.meetings.values()) return m.users.hostId;
            return 0;
        }

        boolean host() {
            User u = user(self());
            return u != null && (u.roles & en("UserRoles_host")) != 0;
        }

        void each(String event, Object... args) {
            for (Long s : new ArrayList<>(sinks)) fire("IQSTeamServiceEvent", event, s, args);
        }

        /** Tells one user: this client through its sinks, another client in what it heard. */
        void tell(long id, String event, Object... args) {
            User u = user(id);
            if (id == self()) each(event, args);
            else if (u != null) u.heard.add(event + " " + java.util.Arrays.toString(args));
        }

        Team teamOf(long id, boolean now) {
            for (Team t : teams.values()) if ((now ? t.in : t.assigned).contains(id)) return t;
            return null;
        }

        boolean changed() {
            each("OnTeamsInfoChanged");
            return true;
        }

        /** The teams become those of a TeamInfo vector; a team keeps its members unless the info names them. */
        void replace(long vector) {
            Vec v = get(vector, Vec.class);
            Map<String, Team> next = new LinkedHashMap<>();
            for (Object h : v == null ? new ArrayList<>() : v.items) {
                Struct info = get((Long) h, Struct.class);
                if (info == null) continue;
                Team t = teams.containsKey(info.s("m_strTeamID")) ? teams.get(info.s("m_strTeamID")) : new Team(info.s("m_strTeamID"), "");
                t.name = info.s("m_strTeamName");
                Vec ids = get(info.l("userIds"), Vec.class);
                if (ids != null) {
                    t.assigned.clear();
                    for (Object id : ids.items) t.assigned.add(((Number) id).longValue());
                }
                next.put(t.id, t);
            }
            teams.clear();
            teams.putAll(next);
        }

        boolean start(int type, long settingsH, long vector) {
            if (!host()) {
                each("OnStartTeamsFailed", en("TeamMgrError_no_privilege"));
                return false;
            }
            replace(vector);
            boolean anyone = false;
            for (Team t : teams.values()) anyone |= !t.assigned.isEmpty();
            if (!anyone) {
                each("OnStartTeamsFailed", en("TeamMgrError_no_one_has_been_assigned"));
                return false;
            }
            Struct s = get(settingsH, Struct.class);
            settings.f.clear();
            if (s != null) settings.f.putAll(s.f);
            this.type = type;
            started = true;
            operator = self();
            stamp = now();
            each("OnStartTeamsSucceed");
            each("OnTeamsStatusChanged", true);
            for (Team t : teams.values()) for (Long u : t.assigned) tell(u, "OnAssignUserToTeamReceived", operator, t.id);
            return true;
        }

        boolean stop() {
            if (!started || !host()) {
                each("OnStopTeamsFailed");
                return false;
            }
            started = false;
            operator = self();
            stamp = now();
            // everyone goes back to the main meeting
            for (Team t : teams.values()) t.in.clear();
            invites.clear();
            each("OnStopTeamsSucceed");
            each("OnTeamsStatusChanged", false);
            return true;
        }

        boolean update(long vector) {
            if (!host()) return false;
            replace(vector);
            return changed();
        }

        boolean add(String id, String name) {
            if (!host() || id == null || id.isEmpty() || teams.containsKey(id)) return false;
            teams.put(id, new Team(id, name));
            return changed();
        }

        boolean remove(String id) {
            Team t = host() ? teams.remove(id) : null;
            if (t == null) return false;
            for (Long u : new ArrayList<>(t.in)) exit(u, t);
            return changed();
        }

        boolean rename(String id, String name) {
            Team t = host() ? teams.get(id) : null;
            if (t == null) return false;
            t.name = name == null ? "" : name;
            return changed();
        }

        boolean assign(long id, String teamId) {
            Team t = host() ? teams.get(teamId) : null;
            if (t == null || user(id) == null) return false;
            for (Team o : teams.values()) o.assigned.remove(id);
            t.assigned.add(id);
            if (started) tell(id, "OnAssignUserToTeamReceived", self(), t.id);
            return changed();
        }

        boolean unassign(long id, String teamId) {
            Team t = host() ? teams.get(teamId) : null;
            if (t == null || !t.assigned.remove(id)) return false;
            if (t.in.contains(id)) exit(id, t);
            if (started) tell(id, "OnRemoveUserFromTeamReceived", self(), t.id);
            return changed();
        }

        boolean swap(long a, long b, String from, String to) {
            Team x = host() ? teams.get(from) : null;
            Team y = teams.get(to);
            if (x == null || y == null || !x.assigned.contains(a) || !y.assigned.contains(b)) return false;
            x.assigned.set(x.assigned.indexOf(a), b);
            y.assigned.set(y.assigned.indexOf(b), a);
            if (started) {
                tell(a, "OnSwitchAssignedUserToTeamReceived", self(), from, to);
                tell(b, "OnSwitchAssignedUserToTeamReceived", self(), to, from);
            }
            return changed();
        }

        /** A user goes into a team, out of the one it was in; everyone hears of it. */
        void enter(long id, Team t) {
            Team was = teamOf(id, true);
            if (was != null) exit(id, was);
            t.in.add(id);
            if (id == self()) each("OnJoinTeamSucceed");
            User u = user(id);
            each("OnUserJoinedTeam", u == null ? 0L : u.h, t.id);
        }

        void exit(long id, Team t) {
            t.in.remove(id);
            each("OnUserLeftTeam", id, t.id);
        }

        /** This client goes into a team: its own, an invited one, or any for the host. */
        boolean join(String teamId) {
            long self = self();
            Team t = teams.get(teamId);
            Object[] invite = invites.get(self);
            if (t == null || !started || !host() && !t.assigned.contains(self) && (invite == null || !teamId.equals(invite[1]))) {
                each("OnJoinTeamFailed", 1L);
                return false;
            }
            enter(self, t);
            return true;
        }

        boolean leave() {
            Team t = teamOf(self(), true);
            if (t == null) {
                each("OnLeaveTeamFailed", 1L);
                return false;
            }
            exit(self(), t);
            each("OnLeaveTeamSucceed");
            return true;
        }

        boolean invite(long from, long id, String teamId) {
            Team t = teams.get(teamId);
            if (!started || t == null || user(id) == null || t.in.contains(id)) return false;
            invites.put(id, new Object[]{from, teamId});
            tell(id, "OnInviteUserToTeamReceived", from, teamId);
            return true;
        }

        boolean answer(long invitee, long inviter, boolean accept) {
            Object[] invite = invites.get(invitee);
            if (invite == null || (Long) invite[0] != inviter) return false;
            invites.remove(invitee);
            Team t = teams.get((String) invite[1]);
            if (accept && t != null) enter(invitee, t);
            tell(inviter, accept ? "OnAcceptUserInviteReceived" : "OnIgnoreUserInviteReceived", invitee);
            return true;
        }

        boolean chat(long from, List<Long> to, String message) {
            boolean any = false;
            for (Long id : to) {
                if (id == from || user(id) == null) continue;
                tell(id, "OnTeamChatMessageReceived", from, message);
                any = true;
            }
            return any;
        }

        /** A user left the meeting: out of its team too. */
        void left(long id) {
            Team t = teamOf(id, true);
            if (t == null) return;
            t.in.remove(id);
            each("OnUserLeaveMeeting", id);
        }

        static long ids(List<Long> ids) {
            Vec v = new Vec();
            v.items.addAll(ids);
            return v.h;
        }

        void fill(Struct info, Team t) {
            List<Long> temp = new ArrayList<>(t.in);
            temp.removeAll(t.assigned);
            info.f.put("m_strTeamID", t.id);
            info.f.put("m_strTeamName", t.name);
            info.f.put("userIds", ids(t.assigned));
            info.f.put("tempUserIds", ids(temp));
        }

        boolean info(long vector) {
            Vec v = get(vector, Vec.class);
            if (v == null) return false;
            for (Team t : teams.values()) {
                Struct info = new Struct("TeamInfo");
                fill(info, t);
                v.items.add(info.h);
            }
            return true;
        }

        boolean current(long out) {
            Team t = teamOf(self(), true);
            Struct info = get(out, Struct.class);
            if (t == null || info == null) return false;
            fill(info, t);
            return true;
        }

        boolean property(long typeOut, long settingsOut) {
            Struct s = get(settingsOut, Struct.class);
            if (type == en("TeamsType_none") || s == null) return false;
            setCell(typeOut, type);
            s.f.putAll(settings.f);
            return true;
        }

        boolean status(long out) {
            Struct s = get(out, Struct.class);
            if (s == null) return false;
            s.f.put("m_strStatus", started ? "started" : "stopped");
            s.f.put("m_strTimeStamp", String.valueOf(stamp));
            s.f.put("m_uOperatorId", operator);
            return true;
        }

        boolean name(String teamId, long out) {
            Team t = teams.get(teamId);
            if (t == null) return false;
            setCell(out, t.name);
            return true;
        }

        boolean teamIdOf(long id, boolean now, long out) {
            Team t = teamOf(id, now);
            if (t == null) return false;
            setCell(out, t.id);
            return true;
        }

        boolean members(long out) {
            Team t = teamOf(self(), true);
            Vec v = get(out, Vec.class);
            if (t == null || v == null) return false;
            for (Long id : t.in) if (user(id) != null) v.items.add(user(id).h);
            return true;
        }

        /** Deals the first n of the users at random into as many teams as there are (one at least). */
        boolean random(long users, long n, long out) {
            Vec in = get(users, Vec.class);
            Vec result = get(out, Vec.class);
            if (in == null || result == null || in.items.isEmpty()) return false;
            List<Object> ids = new ArrayList<>(in.items.subList(0, (int) Math.max(0, Math.min(n, in.items.size()))));
            java.util.Collections.shuffle(ids);
            int count = Math.min(Math.max(1, teams.size()), ids.size());
            for (int i = 0; i < count; i++) result.items.add(new Vec().h);
            for (int i = 0; i < ids.size(); i++) get((Long) result.items.get(i % count), Vec.class).items.add(ids.get(i));
            return true;
        }
    }

    // ---------------------------------------------------------------- other participants

    /**
     * Another client in the meeting this client is in, as the engine's servers tell this client of
     * it: it joins and leaves, shares its camera or its screen, sends chat and takes part in the
     * breakout rooms, and this client hears of each through the events its listeners implement.
     * What is sent to it is kept in heard(). No media flows: a stream is its id, source and type.
     */
    public static final class Participant {
        final Meeting meeting;
        final User user;

        private Participant(Meeting meeting, User user) {
            this.meeting = meeting;
            this.user = user;
        }

        /** A client joins the meeting this client is in, as an attendee. */
        public static Participant joins(long id, String name) {
            Meeting m = null;
            for (Group g : groups) for (Meeting x : g.meetings.values()) m = x;
            if (m == null) throw new IllegalStateException("no meeting to join");
            User u = new User(id, name, en("UserType_user_data"));
            u.roles = en("UserRoles_guest");
            u.props.put("roles", Variant.ofU4(u.roles));
            List<Integer> powers = new ArrayList<>();
            for (String p : ATTENDEE_POWERS) powers.add(en("UserPowers_" + p));
            u.props.put("power", Variant.ofSet(powers));
            m.users.add(u, true);
            return new Participant(m, u);
        }

        public long id() {
            return user.id;
        }

        public List<String> heard() {
            return user.heard;
        }

        public void leaves() {
            StreamService s = meeting.streams;
            for (Stream p : new ArrayList<>(s.published)) if (p.source == user.id) s.unpublish(p);
            meeting.group.teams.left(user.id);
            meeting.users.remove(user);
        }

        public void sharesVideo() {
            StreamService s = meeting.streams;
            VideoStream v = new VideoStream(s, s.nextStreamId++, user.id);
            v.deviceId = "0";
            s.publish(v);
            s.updateVideos(user.id);
        }

        /** Shares its screen, unless a screen or a whiteboard is shared already. */
        public boolean sharesScreen() {
            StreamService s = meeting.streams;
            for (Stream p : s.published) if (p.type == en("QSStreamType_desktop") || p.type == en("QSStreamType_whiteboard")) return false;
            DesktopStream d = s.publish(new DesktopStream(s, s.nextStreamId++, user.id));
            s.each(d.type, "IQSDesktopStreamEvent", "OnDesktopShareStarted", d.id, d.source, 1L, 0L, 0L);
            return true;
        }

        /** Sends chat to everyone, or to this client alone. */
        public void says(String text, boolean toMe) {
            User self = meeting.users.find(meeting.users.selfId);
            ChatMessage c = new ChatMessage();
            c.stamp = String.valueOf(System.currentTimeMillis());
            c.senderId = user.id;
            c.senderName = user.name;
            c.receiverId = toMe ? self.id : 0;
            c.receiverName = toMe ? self.name : "";
            c.content = text;
            meeting.chat.history.add(c);
            fire("IChatMgrEvent", "OnRecvChatMessage", meeting.chat.sink, c.h);
        }

        public void joinsTeam(String teamId) {
            TeamService t = meeting.group.teams;
            if (t.started && t.teams.containsKey(teamId)) t.enter(user.id, t.teams.get(teamId));
        }

        /** Answers this client's invitation into a team. */
        public boolean answersInvite(boolean accept) {
            return meeting.group.teams.answer(user.id, meeting.users.selfId, accept);
        }

        public void saysInTeam(String text) {
            meeting.group.teams.chat(user.id, java.util.Collections.singletonList(meeting.users.selfId), text);
        }
    }

    // ---------------------------------------------------------------- the module

    static final List<Group> groups = new ArrayList<>();

    static long createMeetingGroup(long config, long sink) {
        if (config == 0 || sink == 0) return 0;
        Group g = new Group(config, sink);
        groups.add(g);
        g.logger.write("I", "meeting group created, version " + VERSION);
        return g.h;
    }

    /** Set by TangSDKWrapper.initJNI: the Java classes the engine calls into are known. */
    static boolean jniReady;

    /** NetworkUtils has started the transport monitor (initTM) and reports changes. */
    static boolean networkMonitor;

    /** carrier, network type, connection status (1 online), link type, as NetworkUtils reports them. */
    static final int[] network = {0, 0, 1, 0};

    /** A lost connection warns every joined meeting; a regained one makes them reconnect. */
    static void connectChanged(int carrier, int type, int status, int link) {
        boolean wasOnline = network[2] == 1;
        network[0] = carrier;
        network[1] = type;
        network[2] = status;
        network[3] = link;
        boolean online = status == 1;
        if (wasOnline == online) return;
        for (Group g : groups) {
            g.logger.write("W", "network " + (online ? "online" : "offline") + " type=" + type);
            for (Meeting m : new ArrayList<>(g.meetings.values())) {
                if (online) {
                    m.reconnect();
                } else {
                    m.set("status", Variant.ofU4(1));
                    fire("IMeetingEvent", "OnNetWorkWarning", m.sink);
                }
            }
        }
    }

    /** The Java provider changed its default device: it becomes the engine's default again. */
    static void defaultDeviceChanged(int type) {
        for (Group g : groups) {
            g.devices.resetDefault(type);
            long h = g.devices.get(type, "");
            Device d = get(h, Device.class);
            if (d != null) g.devices.each(type, DeviceService.cls(type), "OnDeviceStatusChanged", type, d.id, 0L, 0);
        }
    }
}
