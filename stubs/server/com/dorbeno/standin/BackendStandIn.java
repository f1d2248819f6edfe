package com.dorbeno.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

/**
 * Stand-ins (not part of the app) for the servers the app talks to, each a small HTTP server on
 * loopback at a free port, with in-memory state seeded from stubs/server/data:
 * <ul>
 * <li>the app's backend API ({@link AppApi}), with the media files and the web front end's pages;</li>
 * <li>the motion-coach API ({@link MotionCoachApi});</li>
 * <li>the analytics collector ({@link Collector}).</li>
 * </ul>
 * Tests and the start command call {@link #start()} in-process and point the app's settings at the
 * URLs below; no host or port is fixed:
 * <ul>
 * <li>{@code Environments.apiBaseUrl} (Retrofit's base URL): {@link #apiBaseUrl()}, e.g. "http://127.0.0.1:41234/";</li>
 * <li>{@code Environments.mediaBaseUrl} (read through {@code EnvironmentHolder} by {@code UriGenerator},
 * which appends "/videos/...", "/images/...", "/audios/..."): {@link #mediaBaseUrl()}, e.g. "http://127.0.0.1:41234/media";</li>
 * <li>{@code Environments.signupBaseUrl}, {@code startKaiaBaseUrl} and {@code BuildEnvironment.webFrontendBaseUrl}
 * (a bare authority the builders put after a scheme): {@link #webHost()}, e.g. "127.0.0.1:41234", served over http;</li>
 * <li>{@code Environments.deeplinkScheme}: {@link #deeplinkScheme()}, the scheme the web pages link back with;</li>
 * <li>{@code ApiEnvironment} (the motion-coach ktor client's host and protocol): {@link #motionCoachHost()} and
 * {@link #motionCoachPort()} over http ({@link #motionCoachBaseUrl()} as one URL);</li>
 * <li>the Snowplow collector ({@code SnowplowEnvoironment}/{@code TrackingConfig.emitterUrl}, the motion-coach
 * {@code Snowplow.kt}): the emitter's URI {@link #collectorHost()} with {@code RequestSecurity.HTTP}
 * ({@link #collectorUrl()} as one URL); GET {collectorUrl}/events lists what was tracked.</li>
 * </ul>
 * The seeded patient signs in with {@link #seededEmail()} / {@link #seededPassword()}; they are not Pro.
 * {@link #setPro} exists for test code alone: Pro is a purchase, and nothing else makes a user Pro.
 */
public final class BackendStandIn {
    private static AppApi app;
    private static MotionCoachApi motionCoach;
    private static Collector collector;
    private static HttpServer appServer;
    private static HttpServer motionCoachServer;
    private static HttpServer collectorServer;
    private static int appPort;

    private BackendStandIn() {
    }

    /** Starts the three servers (once; later calls keep them) and returns the API base URL. */
    public static synchronized String start() {
        if (appServer != null) return apiBaseUrl();
        try {
            app = new AppApi();
            motionCoach = new MotionCoachApi();
            collector = new Collector();
            appServer = Http.start(app.router(), 0);
            appPort = appServer.getAddress().getPort();
            app.setBase("http://" + webHost());
            motionCoachServer = Http.start(motionCoach.router(), 0);
            motionCoach.setBase(motionCoachBaseUrl());
            collectorServer = Http.start(collector.router(), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return apiBaseUrl();
    }

    /** Stops the servers; their state is dropped. */
    public static synchronized void stop() {
        for (HttpServer s : new HttpServer[]{appServer, motionCoachServer, collectorServer}) if (s != null) s.stop(0);
        appServer = motionCoachServer = collectorServer = null;
        app = null;
        motionCoach = null;
        collector = null;
    }

    /** Puts every server back to its seed: users, sessions, completions, chat, mails and tracked events. */
    public static synchronized void reset() {
        running();
        app.load();
        collector.clear();
    }

    /**
     * Takes the app's API off the network (connections are refused) or brings it back on the same
     * port with its state, for the app's offline and retry paths.
     */
    public static synchronized void setReachable(boolean reachable) {
        running();
        boolean up = appServer != null;
        if (reachable == up) return;
        if (!reachable) {
            appServer.stop(0);
            appServer = null;
        } else {
            try {
                appServer = Http.start(app.router(), appPort);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static void running() {
        if (app == null) throw new IllegalStateException("BackendStandIn.start() first");
    }

    public static synchronized String apiBaseUrl() {
        running();
        return "http://" + webHost() + "/";
    }

    public static synchronized String mediaBaseUrl() {
        running();
        return app.mediaBase();
    }

    public static synchronized String webHost() {
        if (appPort == 0) throw new IllegalStateException("BackendStandIn.start() first");
        return "127.0.0.1:" + appPort;
    }

    public static String deeplinkScheme() {
        return Http.str(Http.seed("app/web.json").getAsJsonObject(), "deeplink_scheme");
    }

    public static synchronized String motionCoachHost() {
        running();
        return "127.0.0.1";
    }

    public static synchronized int motionCoachPort() {
        running();
        return motionCoachServer.getAddress().getPort();
    }

    public static synchronized String motionCoachBaseUrl() {
        return "http://" + motionCoachHost() + ":" + motionCoachPort();
    }

    public static synchronized String collectorHost() {
        running();
        return "127.0.0.1:" + collectorServer.getAddress().getPort();
    }

    public static synchronized String collectorUrl() {
        return "http://" + collectorHost();
    }

    public static String seededEmail() {
        return Http.str(Http.seed("app/users.json").getAsJsonArray().get(0).getAsJsonObject(), "email");
    }

    public static String seededPassword() {
        return Http.str(Http.seed("app/users.json").getAsJsonArray().get(0).getAsJsonObject(), "password");
    }

    /** For test code only: gives or takes the user's Pro access (a voucher subscription). */
    public static synchronized void setPro(String email, boolean pro) {
        setPro(email, pro, "voucher");
    }

    /** For test code only: Pro access paid by "voucher" or by "braintree" (a renewing payment on record, which the user may cancel). */
    public static synchronized void setPro(String email, boolean pro, String paidBy) {
        running();
        app.setPro(email, pro, paidBy);
    }

    /**
     * For test code: sets one field of the user's state as the server keeps it (e.g.
     * "is_password_change_required", "doctor_visit_status", "last_metrics_tracked_at"); Pro fields refuse.
     */
    public static synchronized void setUserState(String email, String key, Object value) {
        running();
        app.setUserState(email, key, Http.el(value));
    }

    /** For test code: sets one field of the user's profile as the server keeps it (e.g. "accepted_data_protection_at"; "coach_id" assigns a coach). */
    public static synchronized void setUserProfile(String email, String key, Object value) {
        running();
        app.setUserProfile(email, key, Http.el(value));
    }

    /** For test code: the user's coverage by a corporate of the content (e.g. "huk") ran out days ago; listed among the subscriptions, no Pro. */
    public static synchronized void endCorporateCoverage(String email, String corporateKey, int daysAgo) {
        running();
        app.endCorporateCoverage(email, corporateKey, daysAgo);
    }

    /** For test code: the user signed up that many days ago (where the progress calendar starts). */
    public static synchronized void setCreatedDaysAgo(String email, int daysAgo) {
        running();
        app.setCreatedDaysAgo(email, daysAgo);
    }

    /** For test code: the user completed today's first open card of the type that many days ago (an earlier active day). */
    public static synchronized void completeCardDaysAgo(String email, String type, int daysAgo) {
        running();
        app.completeCardDaysAgo(email, type, daysAgo);
    }

    /** For test code: the metrics the user logged (pain_value, sleep_value, created_at), oldest first. */
    public static synchronized List<JsonObject> metrics(String email) {
        running();
        return app.metrics(email);
    }

    /** For test code: the card completion requests the API took from the user (e.g. a phys card's completed_steps), oldest first. */
    public static synchronized List<JsonObject> completions(String email) {
        running();
        return app.completions(email);
    }

    /** For test code: how often the user has completed Day One (POST training/complete_day_one). */
    public static synchronized int dayOneSubmissions(String email) {
        running();
        return app.dayOneSubmissions(email);
    }

    /** For test code: the user as GET user/get_user returns it (profile, state, schedule, subscriptions). */
    public static synchronized JsonObject user(String email) {
        running();
        return app.user(email);
    }

    /** For test code: the user completes today's first open card of the type (e.g. "PhysCard"), as on another device. */
    public static synchronized void completeCard(String email, String type) {
        running();
        app.completeCard(email, type);
    }

    /** For test code only: Pro access covered by the corporate (its content key, e.g. "huk") and ending in the given days. */
    public static synchronized void setExpiringCorporatePro(String email, String corporateKey, int daysLeft) {
        running();
        app.setExpiringCorporatePro(email, corporateKey, daysLeft);
    }

    /** For test code: the user has no training schedule yet (as before the first one is set). */
    public static synchronized void clearTrainingSchedule(String email) {
        running();
        app.clearTrainingSchedule(email);
    }

    /** For test code: the user leaves every course (as support would), so Today offers a course to choose. */
    public static synchronized void leavePrograms(String email) {
        running();
        app.leavePrograms(email);
    }

    /** The lowest app version the API serves; older clients get 426 with force_update. */
    public static synchronized void setMinimumClientVersion(String version) {
        running();
        app.setMinClientVersion(version);
    }

    /** The content requests the API took (get_content/{version}/{language}), as "version/language", oldest first. */
    public static synchronized List<String> contentRequests() {
        running();
        return app.contentRequests();
    }

    /** The mails the API sent (password reset, confirmation, sign-in link), to one address or all (null). */
    public static synchronized List<JsonObject> mails(String email) {
        running();
        return app.mails(email);
    }

    /** Mails the user a sign-in link, as the web front end does, and returns its one-time token. */
    public static synchronized String sendMagicLink(String email) {
        running();
        return app.sendMagicLink(email);
    }

    /** The card offers the user disengaged from (training/disengage_card), oldest first. */
    public static synchronized List<JsonObject> disengagements(String email) {
        running();
        return app.disengagements(email);
    }

    /** The events the collector received, oldest first, with their self-describing event and contexts decoded. */
    public static synchronized List<JsonObject> trackedEvents() {
        running();
        return collector.events(null, null, null);
    }

    public static synchronized void clearTrackedEvents() {
        running();
        collector.clear();
    }

    /** The session videos uploaded to the motion-coach API: file name and size. */
    public static synchronized Map<String, Integer> motionCoachUploads() {
        running();
        return motionCoach.uploads();
    }

    /** Runs the stand-ins until the process is stopped, for a person to try them. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("API        " + apiBaseUrl());
        System.out.println("media      " + mediaBaseUrl());
        System.out.println("motion     " + motionCoachBaseUrl());
        System.out.println("collector  " + collectorUrl() + "  (GET /events)");
        System.out.println("sign in    " + seededEmail() + " / " + seededPassword());
        Thread.currentThread().join();
    }
}
