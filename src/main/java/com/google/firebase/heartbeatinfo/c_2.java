/*
 * Records heartbeats in a storage object built from a context and a key, and turns the stored
 * entries into a compressed, encoded header string. e(), the task built by a(), and the
 * synchronized b() all lock the controller's own monitor, so they do not interleave. a() and f()
 * first run the E.h.a check on the context. When that check fails, they return j_2.e(...) without
 * scheduling anything. Otherwise they hand their work to a one-thread executor and return its
 * task.
 */
package com.google.firebase.heartbeatinfo;

import C3.e_2;
import C3.g_2;

import E3.b_2;

import X3.h;

import app.tasks.j_2;

import android.content.Context;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

// Stores heartbeats and builds the heartbeat header from them.
public class c_2 implements g_2, HeartBeatInfo {
    public static final int f = 0;
    private final Context b;
    private final Set<e_2> d;
    private final Executor e;
    private final b_2<d_2> a;
    private final b_2<h> c;

    private c_2(Context context, String key, Set<e_2> set, b_2<h> provider) {
        // Each get() call builds a new d_2 from the captured context and key; callers that need
        // one instance for several calls keep the reference in a local.
        this.a = () -> new d_2(context, key);
        this.d = set;
        // Allows at most one worker thread, which ends after 30 idle seconds; the unbounded queue
        // makes scheduled tasks run one after another.
        this.e = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), C3.d_2.a);
        this.c = provider;
        this.b = context;
    }

    /**
     * Creates a heartbeat controller.
     */
    public static c_2 c(e3.d_2 container) {
        Context context = container.a(Context.class);
        // Pulls the Context, a key from com.google.firebase.d_2's m(), every registered e_2 and a
        // provider of h from the container.
        return new c_2(context, container.a(com.google.firebase.d_2.class).m(), container.c(e_2.class), container.b(h.class));
    }

    /**
     * Takes the controller lock that a()'s task and b() also take, so this write cannot run
     * between their reads.
     */
    public static Void e(c_2 controller) {
        synchronized (controller) {
            controller.a.get().i(System.currentTimeMillis(), controller.c.get().a());
        }
        return null;
    }

    // Returns the stored heartbeats as a gzipped, base64-encoded JSON value and clears them.
    @Override
    public s2.g_2<String> a() {
        if (!E.h.a(this.b)) {
            return j_2.e("");
        }
        return j_2.c(this.e, () -> {
            synchronized (this) {
                d_2 storage = this.a.get();
                // The entry list is read before storage.b() is called, so the header is built only
                // from what was read here.
                List<C3.h> results = storage.c();
                storage.b();
                JSONArray heartBeats = new JSONArray();
                for (int i = 0; i < results.size(); i++) {
                    C3.h result = results.get(i);
                    JSONObject entry = new JSONObject();
                    entry.put("agent", result.b());
                    entry.put("dates", new JSONArray(result.a()));
                    heartBeats.put(entry);
                }
                // The JSON before encoding looks like
                // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
                JSONObject header = new JSONObject();
                header.put("heartbeats", heartBeats);
                header.put("version", "2");
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // Resources close in reverse order, gzip first and then base64, so both flush
                // their final bytes into output before it is read.
                try (Base64OutputStream base64 = new Base64OutputStream(output, 11);
                     GZIPOutputStream gzip = new GZIPOutputStream(base64)) {
                    gzip.write(header.toString().getBytes("UTF-8"));
                }
                return output.toString("UTF-8");
            }
        });
    }

    @Override
    public synchronized HeartBeatInfo.HeartBeat b(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        d_2 storage = this.a.get();
        boolean recordHeartBeat;
        // b() already holds the controller lock; the storage object's own monitor is also taken
        // around the h() check.
        synchronized (storage) {
            recordHeartBeat = storage.h("fire-global", currentTimeMillis);
        }
        if (!recordHeartBeat) {
            return HeartBeatInfo.HeartBeat.NONE;
        }
        // storage.f() runs only after h() returns true for "fire-global" at the current time, and
        // the result is then GLOBAL.
        storage.f();
        return HeartBeatInfo.HeartBeat.GLOBAL;
    }

    public s2.g_2<Void> f() {
        // Returns j_2.e(null) without scheduling when the e_2 set is empty or the E.h.a check
        // fails; otherwise C3.c_2 runs on the executor.
        return this.d.size() <= 0 ? j_2.e(null) : !E.h.a(this.b) ? j_2.e(null) : j_2.c(this.e, new C3.c_2(this));
    }
}
