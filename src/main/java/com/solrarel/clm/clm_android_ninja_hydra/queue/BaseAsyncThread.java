/*
 * Subclasses supply only the stream name. track and flush call start themselves, so the executor
 * and TracksDB are created on first use. From then on, every queue read, write and network call
 * runs in order on that single worker. The shared WebViewCookies provides both the base URL and
 * the session cookie. Each response's Set-Cookie replaces the cookie for the next request on any
 * stream sharing that object.
 */
package com.solrarel.clm.clm_android_ninja_hydra.queue;

import com.solrarel.clm.clm_android_ninja_base.utils.Logger;
import com.solrarel.clm.clm_android_ninja_hydra.config.HydraConfig;
import com.solrarel.clm.clm_android_ninja_hydra.cookies.WebViewCookies;
import com.solrarel.clm.clm_android_ninja_hydra.utils.MultipleHydraRequestData;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A Hydra stream: tracks are queued in TracksDB and sent in batches ({"tracks":[...]}) by POST to
 * the environment's URL plus the stream name, on one background thread. An instant track is sent
 * at once; the others go out on flush. Sent tracks leave the queue; failed ones stay for the next
 * flush.
 */
public abstract class BaseAsyncThread {

    /**
     * At most 50 queued tracks go into one request, and each send posts one batch. With 120 queued
     * tracks, a flush sends 50 and the other 70 wait for later sends.
     */
    private static final int BATCH = 50;

    protected final HydraConfig hydraConfig;
    protected final WebViewCookies webViewCookies;
    private ExecutorService executor;
    private TracksDB tracksDB;

    protected BaseAsyncThread(HydraConfig hydraConfig, WebViewCookies webViewCookies) {
        this.hydraConfig = hydraConfig;
        this.webViewCookies = webViewCookies;
    }

    public abstract String getStreamName();

    /**
     * Checks the config, its context and its environment. track and flush do not consult this.
     */
    public boolean isValid() {
        return hydraConfig != null && hydraConfig.getContext() != null && hydraConfig.getEnvironment() != null;
    }

    /**
     * Synchronized so concurrent first calls create a single executor and database. After
     * shutdown, the next call builds new ones.
     */
    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            tracksDB = new TracksDB(hydraConfig.getContext());
        }
    }

    /**
     * Tasks already queued still run after shutdown. Tasks submitted afterwards go to a new
     * executor created by start.
     */
    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public void track(String originEventName, final String track, final boolean isInstant) {
        start();
        // Read into a local, so a shutdown that nulls the field after this line cannot make
        // execute dereference null.
        final ExecutorService current = executor;
        current.execute(() -> {
            // The insert happens on the worker, so the instant send in the same task sees this
            // track. The batch it sends may also include other queued tracks of this stream.
            tracksDB.addTrack(getStreamName(), isInstant, track);
            if (isInstant) send();
        });
    }

    public void flush() {
        start();
        executor.execute(this::send);
    }

    private void send() {
        List<TrackEntry> tracks = tracksDB.getTracks(getStreamName(), BATCH);
        // An empty queue makes no request, so flushing an idle stream touches no network.
        if (tracks.isEmpty()) return;
        MultipleHydraRequestData data = new MultipleHydraRequestData();
        for (TrackEntry entry : tracks) data.addTrack(entry);
        HttpURLConnection connection = null;
        try {
            connection =
                    (HttpURLConnection) new URL(webViewCookies.getUrl() + getStreamName()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("Content-Type", "application/json");
            String cookie = webViewCookies.getCookie();
            // The cookie stays empty until a response sets one, and an empty cookie adds no Cookie
            // header.
            if (!cookie.isEmpty()) connection.setRequestProperty("Cookie", cookie);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getString().getBytes(StandardCharsets.UTF_8));
            }
            // Blocks for the server's reply, bounded by the 10-second read timeout set above.
            int code = connection.getResponseCode();
            String newCookie = connection.getHeaderField("Set-Cookie");
            // The cookie is replaced even on an error status, since this runs before the status
            // check.
            if (newCookie != null) webViewCookies.setCookie(newCookie);
            // Only a 2xx status removes the sent entries. Any other status or an exception leaves
            // them queued, so a track the server accepted can go out again if its reply was lost.
            if (code >= 200 && code < 300) tracksDB.removeDoneTracks(tracks);
        } catch (Exception e) {
            Logger.e(getStreamName(), "Sending tracks failed", e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
