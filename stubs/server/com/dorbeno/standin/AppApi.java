/*
 * Serves the app's API, media files and web pages from state in memory, which load() rebuilds from
 * seed files and the package-private hooks change directly. router() first passes each request to
 * gate(), which answers 426 when a sent X-Client-Version is below the minimum, and runs every
 * handler except the media one under this object's lock. authed() also requires the client,
 * access-token, uid and token-type headers to match a stored session, and repeats them on the
 * answer while that session lasts. Card offers are worked out on each call from enrollments and
 * completions, so completing cards moves an enrollment to its next therapy day from the next
 * calendar day on.
 */
package com.dorbeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static com.dorbeno.standin.Http.Fail;
import static com.dorbeno.standin.Http.Req;
import static com.dorbeno.standin.Http.Res;
import static com.dorbeno.standin.Http.arr;
import static com.dorbeno.standin.Http.copy;
import static com.dorbeno.standin.Http.el;
import static com.dorbeno.standin.Http.lng;
import static com.dorbeno.standin.Http.obj;
import static com.dorbeno.standin.Http.ok;
import static com.dorbeno.standin.Http.str;
import static com.dorbeno.standin.Http.time;

/**
 * Stand-in (not part of the app) for the app's own backend: the Retrofit API of
 * com/dorbeno/app/manager/ApiService.kt with devise-style token auth (headers access-token, client,
 * uid, token-type), the media files under /media, and the web front end's pages. State is in
 * memory, seeded from stubs/server/data/app; every endpoint works on it.
 */
final class AppApi {
    private final SecureRandom random = new SecureRandom();
    private String base = "";
    private long nextId;
    private long nextEnrollment;

    // catalogue from the seed files
    private JsonObject content;
    private String minClientVersion;
    private final Map<Long, JsonObject> exercises = new LinkedHashMap<>();
    private final Map<Long, JsonObject> programs = new LinkedHashMap<>();
    private final Map<Long, JsonObject> coaches = new LinkedHashMap<>();
    private JsonObject web;

    // state
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private final List<String> contentRequests = new ArrayList<>();

    static final class User {
        long id;
        String email;
        String password;
        String provider;
        Instant createdAt;
        Instant updatedAt;
        String referralCode;
        JsonObject profile;
        JsonObject state;
        JsonElement schedule;
        String painLocation;
        Long coachId;
        JsonObject proSubscription;
        // Subscriptions that ran out: still listed, no Pro.
        final List<JsonObject> endedSubscriptions = new ArrayList<>();
        boolean braintreePayment;
        int failedSignIns;
        int dayOneSubmissions;
        final List<Enrollment> enrollments = new ArrayList<>();
        final List<Completion> completions = new ArrayList<>();
        final List<JsonObject> disengagements = new ArrayList<>();
        final List<JsonObject> metrics = new ArrayList<>();
        final List<JsonObject> checkups = new ArrayList<>();
        final List<Message> chat = new ArrayList<>();
        final Set<Long> bookmarks = new LinkedHashSet<>();
        final Set<Long> completedPrograms = new LinkedHashSet<>();
        final List<JsonObject> stepData = new ArrayList<>();
    }

    static final class Enrollment {
        long id;
        long programId;
        Instant startedAt;
    }

    static final class Completion {
        long id;
        long offerId;
        long cardId;
        String cardType;
        String cardTitle;
        long enrollmentId;
        long programId;
        Instant at;
        LocalDate date;
        JsonObject body;
    }

    static final class Message {
        long id;
        String text;
        Instant at;
        boolean coach;
        boolean seen;
    }

    static final class Session {
        String client;
        String accessToken;
        long userId;
    }

    static final class Token {
        long userId;
        String purpose;
        Instant expires;
    }

    /** A card offered today: the card of the enrollment's current therapy day. */
    static final class Offer {
        long id;
        JsonObject card;
        JsonObject program;
        Enrollment enrollment;
        int day;
        int seq;
        Completion completion;
    }

    AppApi() {
        load();
    }

    void setBase(String base) {
        this.base = base;
    }

    String mediaBase() {
        return base + "/media";
    }

    // --- seed ---

    synchronized void load() {
        nextId = 100_000;
        nextEnrollment = 1;
        users.clear();
        sessions.clear();
        tokens.clear();
        outbox.clear();
        contentRequests.clear();
        exercises.clear();
        programs.clear();
        coaches.clear();
        content = Http.seed("app/content.json").getAsJsonObject();
        minClientVersion = str(content, "min_app_version_android");
        web = Http.seed("app/web.json").getAsJsonObject();
        for (JsonObject e : Http.objects(Http.seed("app/exercises.json"))) exercises.put(e.get("id").getAsLong(), e);
        for (JsonObject p : Http.objects(Http.seed("app/programs.json"))) programs.put(p.get("id").getAsLong(), p);
        for (JsonObject c : Http.objects(Http.seed("app/coaches.json"))) coaches.put(c.get("id").getAsLong(), c);
        Instant now = Instant.now();
        for (JsonObject s : Http.objects(Http.seed("app/users.json"))) {
            User u = new User();
            u.id = s.get("id").getAsLong();
            u.email = str(s, "email");
            u.password = str(s, "password");
            u.provider = str(s, "provider");
            u.createdAt = now.minus(Duration.ofDays(s.get("created_days_ago").getAsLong()));
            u.updatedAt = now;
            u.referralCode = str(s, "referral_code");
            JsonObject filled = Http.fill(s, Map.of("created", time(u.createdAt))).getAsJsonObject();
            u.profile = filled.getAsJsonObject("profile");
            u.state = filled.getAsJsonObject("state");
            u.schedule = filled.get("training_schedule");
            u.painLocation = str(s, "pain_location");
            for (JsonElement pid : s.getAsJsonArray("enrolled_programs")) enroll(u, pid.getAsLong(), u.createdAt);
            for (JsonObject m : Http.objects(s.get("metrics"))) {
                Instant at = now.minus(Duration.ofDays(m.get("days_ago").getAsLong()));
                u.metrics.add(obj("pain_value", m.get("pain_value"), "sleep_value", m.get("sleep_value"), "step_count_value", null, "created_at", at));
            }
            u.metrics.stream().map(m -> str(m, "created_at")).max(String::compareTo)
                    .ifPresent(t -> u.state.addProperty("last_metrics_tracked_at", t));
            for (JsonObject c : Http.objects(s.get("checkups"))) {
                Instant due = now.plus(Duration.ofDays(c.get("due_days_from_now").getAsLong()));
                JsonArray qs = new JsonArray();
                for (JsonObject q : Http.objects(c.get("questionnaires"))) {
                    qs.add(obj("id", q.get("id"), "duration", q.get("duration"), "completed_at", Http.bool(q, "completed") ? due : null));
                }
                u.checkups.add(obj("id", c.get("id"), "questionnaires", qs, "due", due,
                        "completed_at", Http.bool(c, "completed") ? due : null, "created_at", u.createdAt));
            }
            users.put(u.id, u);
        }
    }

    private long id() {
        return nextId++;
    }

    private static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    private static LocalDate today() {
        return LocalDate.now(zone());
    }

    private String secret() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private void enroll(User u, long programId, Instant at) {
        Enrollment e = new Enrollment();
        e.id = nextEnrollment++;
        e.programId = programId;
        e.startedAt = at;
        u.enrollments.add(e);
    }

    // --- test hooks (called through BackendStandIn) ---

    synchronized User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no user " + email));
    }

    synchronized void setPro(String email, boolean pro, String paidBy) {
        User u = userByEmail(email);
        boolean braintree = pro && paidBy.equals("braintree");
        u.braintreePayment = braintree;
        // A voucher runs for a year; a Braintree subscription renews with its payment until cancelled.
        u.proSubscription = pro ? obj("type", paidBy, "corporate_name", null, "corporate_id", null,
                "expires_at", braintree ? null : Instant.now().plus(Duration.ofDays(365)), "options", obj("coach_enabled", true)) : null;
        u.updatedAt = Instant.now();
    }

    synchronized void setExpiringCorporatePro(String email, String corporateKey, int daysLeft) {
        User u = userByEmail(email);
        JsonObject corporate = Http.objects(content.get("corporates")).stream().filter(c -> corporateKey.equals(str(c, "key"))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no corporate " + corporateKey));
        u.braintreePayment = false;
        u.proSubscription = obj("type", "voucher", "corporate_name", corporateKey, "corporate_id", corporate.get("id"),
                "expires_at", Instant.now().plus(Duration.ofDays(daysLeft)), "options", obj("coach_enabled", true));
        u.updatedAt = Instant.now();
    }

    synchronized void clearTrainingSchedule(String email) {
        User u = userByEmail(email);
        u.schedule = null;
        u.updatedAt = Instant.now();
    }

    synchronized void setUserState(String email, String key, JsonElement value) {
        if (key.equals("is_pro") || key.equals("pro_subscription")) {
            throw new IllegalArgumentException("Pro is a purchase; only setPro changes it");
        }
        User u = userByEmail(email);
        u.state.add(key, value);
        u.updatedAt = Instant.now();
    }

    synchronized void setUserProfile(String email, String key, JsonElement value) {
        User u = userByEmail(email);
        if (key.equals("coach_id")) u.coachId = value.getAsLong(); else u.profile.add(key, value);
        u.updatedAt = Instant.now();
    }

    /** The user's coverage by the content's corporate of that key ran out days ago: it stays listed, and gives no Pro. */
    synchronized void endCorporateCoverage(String email, String corporateKey, int daysAgo) {
        User u = userByEmail(email);
        JsonObject corporate = Http.objects(content.get("corporates")).stream().filter(c -> corporateKey.equals(str(c, "key"))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no corporate " + corporateKey));
        u.endedSubscriptions.add(obj("type", "voucher", "corporate_name", corporateKey, "corporate_id", corporate.get("id"),
                "expires_at", Instant.now().minus(Duration.ofDays(daysAgo)), "options", obj("coach_enabled", false)));
        u.updatedAt = Instant.now();
    }

    /** The user signed up that many days ago. */
    synchronized void setCreatedDaysAgo(String email, int daysAgo) {
        User u = userByEmail(email);
        u.createdAt = Instant.now().minus(Duration.ofDays(daysAgo));
        u.updatedAt = Instant.now();
    }

    /** Completes the first open card of the type as today's offers stand, dated that many days back (an active day then). */
    synchronized void completeCardDaysAgo(String email, String type, int daysAgo) {
        completeCard(email, type);
        User u = userByEmail(email);
        Completion c = u.completions.get(u.completions.size() - 1);
        c.at = c.at.minus(Duration.ofDays(daysAgo));
        c.date = c.date.minusDays(daysAgo);
    }

    synchronized List<JsonObject> metrics(String email) {
        return userByEmail(email).metrics.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** The completion requests the user's cards took (card_offer_id, completed_steps, feedback, ...), oldest first. */
    synchronized List<JsonObject> completions(String email) {
        return userByEmail(email).completions.stream().map(c -> c.body.deepCopy()).collect(Collectors.toList());
    }

    synchronized int dayOneSubmissions(String email) {
        return userByEmail(email).dayOneSubmissions;
    }

    synchronized JsonObject user(String email) {
        return userJson(userByEmail(email));
    }

    /** Completes today's first open card of the type for the user, as done on another device (no steps, middle feedback). */
    synchronized void completeCard(String email, String type) {
        User u = userByEmail(email);
        Offer o = offers(u).stream().filter(x -> x.completion == null && type.equals(type(x.card))).findFirst()
                .orElseThrow(() -> new IllegalStateException("no open " + type));
        complete(obj("card_offer_id", o.id, "completed_steps", new JsonArray(), "feedback_emotional", 3, "feedback_difficulty", 3), u, type);
    }

    synchronized void leavePrograms(String email) {
        User u = userByEmail(email);
        u.enrollments.clear();
        u.updatedAt = Instant.now();
    }

    synchronized List<JsonObject> disengagements(String email) {
        return new ArrayList<>(userByEmail(email).disengagements);
    }

    synchronized void setMinClientVersion(String version) {
        minClientVersion = version;
    }

    synchronized List<String> contentRequests() {
        return new ArrayList<>(contentRequests);
    }

    synchronized List<JsonObject> mails(String email) {
        return outbox.stream().filter(m -> email == null || str(m, "to").equalsIgnoreCase(email)).map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Mails the user a sign-in link, as the web front end does; returns its one-time token. */
    synchronized String sendMagicLink(String email) {
        User u = userByEmail(email);
        String token = issueToken(u, "magic", Duration.ofMinutes(30));
        mail(u.email, "Your sign-in link", "Tap the link to sign in.", deeplinkScheme() + "://auth/one_time_token?token=" + token);
        return token;
    }

    private String deeplinkScheme() {
        return str(web, "deeplink_scheme");
    }

    private void mail(String to, String subject, String text, String link) {
        outbox.add(obj("to", to, "subject", subject, "text", text, "link", link, "sent_at", Instant.now()));
    }

    private String issueToken(User u, String purpose, Duration valid) {
        Token t = new Token();
        t.userId = u.id;
        t.purpose = purpose;
        t.expires = Instant.now().plus(valid);
        String value = secret();
        tokens.put(value, t);
        return value;
    }

    /** Takes a one-time token of one of the purposes; it can be used once. */
    private User consumeToken(String value, String... purposes) {
        Token t = value == null ? null : tokens.remove(value);
        if (t == null || t.expires.isBefore(Instant.now()) || !List.of(purposes).contains(t.purpose)) return null;
        return users.get(t.userId);
    }

    // --- routes ---

    interface UserHandler {
        Res handle(Req req, Session session, User user) throws Exception;
    }

    Http.Router router() {
        Http.Router r = new Http.Router().before(this::gate);
        r.on("GET", "/get_content/{version}/{language}", sync(this::getContent));
        r.on("POST", "/auth/sign_in", sync(this::signIn));
        r.on("POST", "/auth/sign_in/token", sync(this::signInWithToken));
        r.on("POST", "/auth/password/reset_init", sync(this::resetPasswordInit));
        r.on("POST", "/auth/resend_confirmation_email", sync(this::resendConfirmation));
        r.on("GET", "/auth/token", authed((q, s, u) -> ok(obj("token", issueToken(u, "login", Duration.ofMinutes(10))))));
        r.on("POST", "/auth/sign_out", authed(this::signOut));
        r.on("POST", "/auth/password/change", authed(this::changePassword));
        r.on("POST", "/auth/anonymize_user", authed(this::anonymize));
        r.on("GET", "/user/get_user/{lastUpdated}", authed(this::getUser));
        r.on("POST", "/user/set_profile", authed(this::setProfile));
        r.on("POST", "/user/set_email", authed(this::setEmail));
        r.on("POST", "/user/set_schedule", authed(this::setSchedule));
        r.on("POST", "/user/set_step_tracking_goal", authed(this::setStepGoal));
        r.on("GET", "/user/get_programs", authed((q, s, u) -> ok(obj("programs", programsJson(u)))));
        r.on("POST", "/user/join_program", authed(this::joinProgram));
        r.on("POST", "/user/leave_program", authed(this::leaveProgram));
        r.on("POST", "/user/complete_doctor_visit", authed((q, s, u) -> userChange(u, () -> u.state.add("doctor_visit_status", null))));
        r.on("POST", "/user/complete_kaia_basics", authed((q, s, u) -> userChange(u, () -> u.state.addProperty("kaia_basics_completed_at", time(Instant.now())))));
        r.on("GET", "/user/referral_link", authed((q, s, u) -> ok(obj("link", base + "/invite/" + u.referralCode))));
        r.on("GET", "/user/get_checkups", authed((q, s, u) -> ok(obj("checkups", u.checkups))));
        r.on("POST", "/user_consents/add", authed((q, s, u) -> consent(q, u, true)));
        r.on("POST", "/user_consents/remove", authed((q, s, u) -> consent(q, u, false)));
        r.on("GET", "/report/patient_history", authed(this::historyPdf));
        r.on("GET", "/report/patient_history_json", authed((q, s, u) -> ok(historyJson(u))));
        r.on("GET", "/training/today_tab", authed((q, s, u) -> ok(todayTab(u))));
        r.on("GET", "/training/get_card_offers", authed(this::cardOffers));
        r.on("POST", "/training/complete_phys_card", authed((q, s, u) -> complete(q, u, "PhysCard")));
        r.on("POST", "/training/complete_edu_card", authed((q, s, u) -> complete(q, u, "EduCard")));
        r.on("POST", "/training/complete_audio_card", authed((q, s, u) -> complete(q, u, "AudioCard")));
        r.on("POST", "/training/complete_warmup_card", authed((q, s, u) -> complete(q, u, "WarmupCard")));
        r.on("POST", "/training/complete_universal_card", authed((q, s, u) -> complete(q, u, "UniversalCard")));
        r.on("POST", "/training/disengage_card", authed(this::disengage));
        r.on("GET", "/training/day_one", authed((q, s, u) -> ok(dayOne(u))));
        r.on("POST", "/training/complete_day_one", authed(this::completeDayOne));
        r.on("POST", "/training/add_metric", authed(this::addMetric));
        r.on("GET", "/training/get_metrics/{limit}", authed(this::getMetrics));
        r.on("GET", "/library/get_daily_activity_histories", authed(this::dailyHistories));
        r.on("GET", "/library/get_favorite_exercises", authed(this::favorites));
        r.on("GET", "/library/get_recent_exercises", authed(this::recents));
        r.on("POST", "/library/set_bookmark", authed(this::setBookmark));
        r.on("GET", "/coach/get_coaches", authed((q, s, u) -> ok(obj("coaches", coaches.values().stream().map(this::media).collect(Collectors.toList())))));
        r.on("GET", "/coach/get_chat_messages", authed((q, s, u) -> ok(obj("chat_messages", u.chat.stream().map(AppApi::messageJson).collect(Collectors.toList())))));
        r.on("POST", "/coach/send_chat_message", authed(this::sendChatMessage));
        r.on("POST", "/coach/mark_chat_messages_as_seen", authed((q, s, u) -> userChange(u, () -> u.chat.forEach(m -> m.seen = true))));
        r.on("POST", "/payment/braintree/validate_payment", authed(this::validatePayment));
        r.on("POST", "/payment/braintree/unsubscribe_user", authed(this::unsubscribe));
        r.on("GET", "/media/{kind}/*", this::mediaFile);
        r.on("GET", "/static/{language}/{key}/index.html", sync(this::staticPage));
        r.on("GET", "/assessment", sync(this::assessmentPage));
        r.on("POST", "/assessment", sync(this::assessmentSubmit));
        r.on("GET", "/password/reset", sync(this::resetPage));
        r.on("POST", "/password/reset", sync(this::resetSubmit));
        r.on("GET", "/", sync(this::startPage));
        return r;
    }

    private Http.Handler sync(Http.Handler h) {
        return req -> {
            synchronized (this) {
                return h.handle(req);
            }
        };
    }

    /**
     * Every request is checked against the client's version (X-Client-Version): an older one is
     * answered 426 with force_update, as the app's callback handler expects. The content is not
     * gated: it carries min_app_version_android, which the app checks itself.
     */
    private Res gate(Req req) {
        String v = req.header("X-Client-Version");
        if (v == null || req.path.startsWith("/media/") || req.path.startsWith("/static/") || req.path.startsWith("/get_content/")) return null;
        String min;
        synchronized (this) {
            min = minClientVersion;
        }
        if (compareVersions(v, min) < 0) {
            return Http.json(426, obj("force_update", true, "message", "This version of the app is no longer supported. Please update."));
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Runs a handler for the signed-in user: the auth headers must name a live session. */
    private Http.Handler authed(UserHandler h) {
        return sync(req -> {
            Session s = sessions.get(req.header("client"));
            User u = s == null ? null : users.get(s.userId);
            if (s == null || u == null || !s.accessToken.equals(req.header("access-token")) || req.header("uid") == null
                    || !u.email.equalsIgnoreCase(req.header("uid")) || !"Bearer".equals(req.header("token-type"))) {
                throw new Fail(401, "You need to sign in or sign up before continuing.");
            }
            Res res = h.handle(req, s, u);
            if (sessions.containsKey(s.client)) credentials(res, s);
            return res;
        });
    }

    private Res credentials(Res res, Session s) {
        return res.header("access-token", s.accessToken).header("client", s.client)
                .header("uid", users.get(s.userId).email).header("token-type", "Bearer");
    }

    private Res userChange(User u, Runnable change) {
        change.run();
        u.updatedAt = Instant.now();
        return ok(obj("user", userJson(u)));
    }

    // --- content and auth ---

    private Res getContent(Req r) {
        int version = Integer.parseInt(r.param(0));
        contentRequests.add(version + "/" + r.param(1));
        int current = content.get("content_version").getAsInt();
        if (version == current) return new Res(304, null, new byte[0]);
        JsonArray meta = new JsonArray();
        meta.add(obj("key", "content_version", "value", String.valueOf(current)));
        meta.add(obj("key", "min_app_version_android", "value", minClientVersion));
        content.getAsJsonArray("meta_data").forEach(meta::add);
        // The content in the language asked for: its own, or one of its translations (each corporate's texts by key);
        // a language it has neither in gets its own, and says which it is.
        JsonObject texts = content.getAsJsonObject("translations").getAsJsonObject(r.param(1));
        if (texts == null) return ok(obj("language", content.get("language"), "meta_data", meta, "corporates", content.get("corporates")));
        JsonArray corporates = new JsonArray();
        for (JsonObject c : Http.objects(content.get("corporates"))) {
            JsonObject translated = copy(c);
            JsonObject own = texts.getAsJsonObject(str(c, "key"));
            if (own != null) own.entrySet().forEach(e -> translated.add(e.getKey(), e.getValue()));
            corporates.add(translated);
        }
        return ok(obj("language", r.param(1), "meta_data", meta, "corporates", corporates));
    }

    private Session newSession(User u) {
        Session s = new Session();
        s.client = secret();
        s.accessToken = secret();
        s.userId = u.id;
        sessions.put(s.client, s);
        return s;
    }

    private Res signIn(Req r) {
        JsonObject b = r.json();
        String email = str(b, "email"), password = str(b, "password");
        if (email == null || email.isBlank() || password == null) throw new Fail(400, "EMAIL_AND_PASSWORD_REQUIRED");
        User u = users.values().stream().filter(x -> x.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
        if (u == null) throw new Fail(401, "Invalid login credentials. Please try again.");
        if (u.failedSignIns >= 5) throw new Fail(401, "USER_LOGIN_LOCKED");
        if (!u.password.equals(password)) {
            u.failedSignIns++;
            throw new Fail(401, u.failedSignIns >= 5 ? "USER_LOGIN_LOCKED" : "Invalid login credentials. Please try again.");
        }
        u.failedSignIns = 0;
        return credentials(ok(obj("user", userJson(u))), newSession(u));
    }

    private Res signInWithToken(Req r) {
        User u = consumeToken(str(r.json(), "token"), "login", "magic");
        if (u == null) throw new Fail(401, "INVALID_TOKEN");
        return credentials(ok(obj("user", userJson(u))), newSession(u));
    }

    private Res resetPasswordInit(Req r) {
        String email = str(r.json(), "email");
        if (email == null || !email.contains("@")) throw new Fail(422, "EMAIL_INVALID");
        users.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst().ifPresent(u -> {
            String token = issueToken(u, "reset", Duration.ofHours(2));
            mail(u.email, "Reset your password", "Open the link to choose a new password.", base + "/password/reset?token=" + token);
        });
        // The answer is the same whether or not the address is known.
        return ok(new JsonObject());
    }

    private Res resendConfirmation(Req r) {
        String email = str(r.json(), "email");
        if (email == null || !email.contains("@")) throw new Fail(422, "EMAIL_INVALID");
        users.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst()
                .ifPresent(u -> mail(u.email, "Confirm your e-mail address", "Your address is confirmed once you open the link.", base + "/"));
        return ok(new JsonObject());
    }

    private Res signOut(Req r, Session s, User u) {
        sessions.remove(s.client);
        return ok(new JsonObject());
    }

    private Res changePassword(Req r, Session s, User u) {
        JsonObject b = r.json();
        // the app sends its question values under their field names
        String current = str(b, "current_password_value"), next = str(b, "password_value");
        if (current == null || !current.equals(u.password)) throw new Fail(400, "WRONG_PASSWORD");
        if (next == null || next.length() < 8 || next.chars().noneMatch(Character::isDigit)) throw new Fail(400, "PASSWORD_INVALID");
        if (next.equals(current)) throw new Fail(400, "PASSWORDS_NEEDS_TO_BE_DIFFERENT");
        u.password = next;
        // Other sessions end with the old password; this one stays.
        sessions.values().removeIf(x -> x.userId == u.id && !x.client.equals(s.client));
        return userChange(u, () -> u.state.addProperty("is_password_change_required", false));
    }

    private Res anonymize(Req r, Session s, User u) {
        if (!u.password.equals(str(r.json(), "current_password"))) throw new Fail(400, "WRONG_PASSWORD");
        sessions.values().removeIf(x -> x.userId == u.id);
        users.remove(u.id);
        return Http.noContent();
    }

    // --- user ---

    private Res getUser(Req r, Session s, User u) {
        long since = Long.parseLong(r.param(0));
        if (since > 0 && u.updatedAt.getEpochSecond() <= since) return new Res(304, null, new byte[0]);
        return ok(obj("user", userJson(u)));
    }

    private JsonObject userJson(User u) {
        JsonObject profile = copy(u.profile);
        profile.add("coach", u.coachId == null ? null : media(coaches.get(u.coachId)));
        JsonObject state = copy(u.state);
        state.addProperty("active_days", u.completions.stream().map(c -> c.date).distinct().count());
        state.addProperty("has_unread_chat_messages", u.chat.stream().anyMatch(m -> m.coach && !m.seen));
        state.add("last_card_completed_at", el(u.completions.stream().map(c -> c.at).max(Comparator.naturalOrder()).orElse(null)));
        state.addProperty("is_pro", u.proSubscription != null);
        state.add("pro_subscription", u.proSubscription);
        return obj("id", u.id, "email", u.email, "created_at", u.createdAt, "provider", u.provider, "profile", profile, "state", state,
                "subscriptions", subscriptionsJson(u), "training_schedule", u.schedule,
                "pain_location", u.painLocation);
    }

    /** The Pro subscription first, then the ones that ran out. */
    private static JsonArray subscriptionsJson(User u) {
        JsonArray list = u.proSubscription == null ? arr() : arr(u.proSubscription);
        u.endedSubscriptions.forEach(list::add);
        return list;
    }

    private static final Set<String> PROFILE_KEYS = Set.of("first_name", "last_name", "age", "country", "gender", "language", "timezone",
            "has_disabled_emails", "has_disabled_notifications", "number_of_therapy_days", "worst_pain_area", "checkup_pain_level",
            "pain_chronification", "fear_of_movement", "corporate_id");

    private Res setProfile(Req r, Session s, User u) {
        JsonObject b = r.json();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            if (key.equals("coach_id")) {
                long coach = parseId(v, "COACH_ID_INVALID");
                if (!coaches.containsKey(coach)) throw new Fail(422, "COACH_NOT_FOUND");
                u.coachId = coach;
            } else if (key.startsWith("accepted_") && !key.endsWith("_at")) {
                u.profile.add(key + "_at", v.getAsBoolean() ? el(Instant.now()) : null);
            } else if (key.equals("first_name") && (v.isJsonNull() || v.getAsString().isBlank())) {
                throw new Fail(422, "FIRST_NAME_BLANK");
            } else if (key.equals("age") && !v.isJsonNull() && !v.getAsJsonPrimitive().isNumber()) {
                throw new Fail(422, "AGE_INVALID");
            } else if (key.equals("kaia_basics_completed")) {
                u.state.add("kaia_basics_completed_at", v.getAsBoolean() ? el(Instant.now()) : null);
            } else if (key.equals("pain_location")) {
                u.painLocation = v.isJsonNull() ? null : v.getAsString();
            } else if (PROFILE_KEYS.contains(key)) {
                u.profile.add(key, v);
            }
            // Other keys are not profile fields and are left out, as the real API does.
        }
        return userChange(u, () -> {
        });
    }

    private static long parseId(JsonElement v, String error) {
        try {
            return Long.parseLong(v.getAsString().trim());
        } catch (RuntimeException e) {
            throw new Fail(422, error);
        }
    }

    private Res setEmail(Req r, Session s, User u) {
        JsonObject b = r.json();
        if (!u.password.equals(str(b, "current_password_value"))) throw new Fail(400, "WRONG_PASSWORD");
        String email = str(b, "email_value");
        if (email == null || !email.trim().matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw new Fail(422, "EMAIL_INVALID");
        if (users.values().stream().anyMatch(x -> x != u && x.email.equalsIgnoreCase(email.trim()))) throw new Fail(403, "EMAIL_TAKEN");
        u.email = email.trim();
        mail(u.email, "Your e-mail address was changed", "You now sign in with this address.", null);
        return userChange(u, () -> {
        });
    }

    private static final List<String> WEEK = List.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");

    private Res setSchedule(Req r, Session s, User u) {
        JsonObject schedule = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            String day = e.getKey().toLowerCase(Locale.ROOT);
            if (WEEK.stream().noneMatch(w -> w.equals(day) || w.startsWith(day) && day.length() >= 2)) throw new Fail(422, "UNKNOWN_WEEK_DAY");
            schedule.addProperty(day, e.getValue().getAsBoolean());
        }
        if (schedule.size() == 0) throw new Fail(422, "SCHEDULE_EMPTY");
        return userChange(u, () -> u.schedule = schedule);
    }

    private Res setStepGoal(Req r, Session s, User u) {
        JsonObject b = r.json();
        Long goal = lng(b, "new_goal");
        if (goal == null || goal <= 0) throw new Fail(422, "NEW_GOAL_INVALID");
        u.stepData.addAll(Http.objects(b.get("step_data")));
        return userChange(u, () -> {
            u.state.addProperty("step_tracking_goal", goal);
            u.state.add("needs_step_data", null);
        });
    }

    private Res consent(Req r, User u, boolean given) {
        String type = str(r.json(), "type");
        if (!"tracking".equals(type) && !"motion_coach".equals(type)) throw new Fail(422, "UNKNOWN_CONSENT");
        return userChange(u, () -> u.profile.add("accepted_" + type + "_at", given ? el(Instant.now()) : null));
    }

    private Res validatePayment(Req r, Session s, User u) {
        // A Braintree subscription holds only while its payment is on record.
        return userChange(u, () -> {
            if (u.proSubscription != null && "braintree".equalsIgnoreCase(str(u.proSubscription, "type")) && !u.braintreePayment) u.proSubscription = null;
        });
    }

    private Res unsubscribe(Req r, Session s, User u) {
        if (u.proSubscription == null || !"braintree".equalsIgnoreCase(str(u.proSubscription, "type"))) {
            throw new Fail(422, "NOT_SUBSCRIBED_BY_PAYMENT");
        }
        return userChange(u, () -> {
            u.proSubscription = null;
            u.braintreePayment = false;
        });
    }

    // --- programs and cards ---

    private JsonArray programsJson(User u) {
        JsonArray list = new JsonArray();
        for (JsonObject p : programs.values()) {
            Enrollment e = u.enrollments.stream().filter(x -> x.programId == p.get("id").getAsLong()).findFirst().orElse(null);
            long id = p.get("id").getAsLong();
            String state = e != null ? "active" : u.completedPrograms.contains(id) ? "completed" : "new";
            list.add(obj("id", id, "enrollment_id", e == null ? null : e.id, "program_category_id", p.get("program_category_id"),
                    "name", p.get("name"), "title", p.get("title"), "color", p.get("color"), "description", p.get("description"),
                    "program_category_title", p.get("program_category_title"), "style", p.get("style"), "video_file", p.get("video_file"),
                    "allows_manual_enrollment", p.get("allows_manual_enrollment"), "enrolls_automatically", p.get("enrolls_automatically"),
                    "flags", obj("state", state), "is_visible", p.get("is_visible"), "card_count", cards(p).size()));
        }
        return list;
    }

    private static List<JsonObject> cards(JsonObject program) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement day : program.getAsJsonArray("days")) all.addAll(Http.objects(day));
        return all;
    }

    /** The id of a program or enrollment in a body sent as {"program_id": 1} or as a pair {"first": "program_id", "second": 1}. */
    private static long idFrom(JsonObject b, String key) {
        JsonElement v = b.has(key) ? b.get(key) : key.equals(str(b, "first")) ? b.get("second") : null;
        if (v == null || v.isJsonNull()) throw new Fail(422, key.toUpperCase(Locale.ROOT) + "_MISSING");
        return parseId(v, key.toUpperCase(Locale.ROOT) + "_INVALID");
    }

    private Res joinProgram(Req r, Session s, User u) {
        long programId = idFrom(r.json(), "program_id");
        JsonObject p = programs.get(programId);
        if (p == null) throw new Fail(404, "PROGRAM_NOT_FOUND");
        if (!p.get("allows_manual_enrollment").getAsBoolean() && !p.get("enrolls_automatically").getAsBoolean()) throw new Fail(403, "ENROLLMENT_NOT_ALLOWED");
        if (u.enrollments.stream().anyMatch(e -> e.programId == programId)) throw new Fail(409, "ALREADY_ENROLLED");
        enroll(u, programId, Instant.now());
        u.updatedAt = Instant.now();
        return ok(new JsonObject());
    }

    private Res leaveProgram(Req r, Session s, User u) {
        long enrollmentId = idFrom(r.json(), "enrollment_id");
        if (!u.enrollments.removeIf(e -> e.id == enrollmentId)) throw new Fail(404, "ENROLLMENT_NOT_FOUND");
        u.updatedAt = Instant.now();
        return ok(new JsonObject());
    }

    /**
     * Today's offers: for each enrollment, the cards of its current therapy day. The day moves on by
     * one for every earlier calendar day on which the user completed a card of that enrollment, and
     * the program starts over after its last day.
     */
    private List<Offer> offers(User u) {
        LocalDate today = today();
        List<Offer> list = new ArrayList<>();
        int seq = 1;
        for (Enrollment e : u.enrollments) {
            JsonObject p = programs.get(e.programId);
            JsonArray days = p.getAsJsonArray("days");
            long activeDays = u.completions.stream().filter(c -> c.enrollmentId == e.id && c.date.isBefore(today)).map(c -> c.date).distinct().count();
            int day = (int) (activeDays % days.size());
            long cycle = activeDays / days.size();
            for (JsonObject card : Http.objects(days.get(day))) {
                Offer o = new Offer();
                o.id = (e.id * 100 + cycle) * 10_000 + card.get("id").getAsLong();
                o.card = card;
                o.program = p;
                o.enrollment = e;
                o.day = day;
                o.seq = seq++;
                o.completion = u.completions.stream().filter(c -> c.offerId == o.id).findFirst().orElse(null);
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject media(JsonObject o) {
        return Http.fill(o, Map.of("media", mediaBase())).getAsJsonObject();
    }

    private JsonObject exerciseJson(User u, long id) {
        JsonObject e = copy(exercises.get(id));
        e.addProperty("is_bookmarked", u.bookmarks.contains(id));
        return e;
    }

    private JsonObject cardJson(JsonObject card, JsonObject p) {
        JsonObject c = obj("type", card.get("type"), "id", card.get("id"), "description", card.get("description"),
                "effective_color", card.get("effective_color"), "effective_style", card.get("effective_style"), "title", card.get("title"),
                "program_version", obj("id", p.get("version_id"), "program_id", p.get("id"), "program", obj("id", p.get("id"), "title", p.get("title"),
                        "program_category_id", p.get("program_category_id"), "program_category_name", p.get("program_category_name"),
                        "program_category_title", p.get("program_category_title"))),
                "sound_file", card.get("sound_file"), "seconds_variants", card.get("seconds_variants"),
                "first_edu_dialog_id", card.get("first_edu_dialog_id"), "edu_blog_style", card.get("edu_blog_style"),
                "screens", card.get("screens"), "modality", card.get("modality"), "video_url", card.get("video_url"), "edu_dialogs", null);
        if (card.has("edu_dialogs")) {
            JsonArray dialogs = new JsonArray();
            for (JsonObject d : Http.objects(card.get("edu_dialogs"))) {
                JsonObject dialog = copy(d);
                dialog.add("card_id", card.get("id"));
                dialogs.add(dialog);
            }
            c.add("edu_dialogs", dialogs);
        }
        return media(c);
    }

    private JsonObject offerJson(User u, Offer o) {
        List<JsonObject> all = cards(o.program);
        int index = 0;
        while (index < all.size() && all.get(index).get("id").getAsLong() != o.card.get("id").getAsLong()) index++;
        JsonArray steps = null;
        if (o.card.has("steps")) {
            steps = new JsonArray();
            int i = 0;
            // the data numbers rounds from 1, the app from 0
            for (JsonObject step : Http.objects(o.card.get("steps"))) {
                steps.add(obj("id", o.card.get("id").getAsLong() * 100 + i, "duration", step.get("duration"), "num_repetitions", step.get("reps"),
                        "seq", i + 1, "is_optional", step.has("optional") && step.get("optional").getAsBoolean(), "phys_exercise", exerciseJson(u, step.get("exercise").getAsLong()), "round_number", step.get("round").getAsInt() - 1));
                i++;
            }
        }
        long done = u.completions.stream().filter(c -> c.enrollmentId == o.enrollment.id).count();
        return obj("id", o.id, "message", o.card.get("message"), "seq", o.seq, "card_completion", o.completion == null ? null : obj("id", o.completion.id),
                "completed_cards_for_program_count", done, "card_index", (float) (index + 1), "total_card_count", all.size(),
                "card", cardJson(o.card, o.program), "phys_step_offers", steps,
                "required_items", o.card.has("required_items") ? media(obj("items", o.card.get("required_items"))).get("items") : null);
    }

    private Res cardOffers(Req r, Session s, User u) {
        boolean withCompletions = !"false".equals(r.query.get("with_card_completions"));
        List<JsonObject> list = offers(u).stream().filter(o -> withCompletions || o.completion == null)
                .map(o -> offerJson(u, o)).collect(Collectors.toList());
        return ok(obj("card_offers", list));
    }

    private static String type(JsonObject card) {
        return card.get("type").getAsString();
    }

    private static int minutes(JsonObject card) {
        switch (type(card)) {
            case "PhysCard":
                int seconds = 0;
                for (JsonObject s : Http.objects(card.get("steps"))) seconds += s.get("duration").getAsInt();
                return Math.max(1, (seconds + 59) / 60);
            case "AudioCard":
                return card.getAsJsonArray("seconds_variants").get(0).getAsInt() / 60;
            case "EduCard":
                return 3;
            default:
                return 2;
        }
    }

    private JsonObject tile(String title, String description, String hint, String icon, String image, String color, JsonArray content, String action) {
        return obj("title", title, "description", description, "hint", hint, "icon", icon,
                "asset", obj("type", "PNG", "url", mediaBase() + "/images/cards/" + image + ".png"), "color", color, "content", content,
                "ui_elements", action == null ? arr() : arr(obj("type", "PrimaryButton", "data", obj("action_text", action))));
    }

    private JsonObject offerTile(User u, Offer o) {
        String icon = Map.of("PhysCard", "move", "WarmupCard", "move", "EduCard", "read", "AudioCard", "listen").getOrDefault(type(o.card), "play");
        return tile(str(o.card, "title"), str(o.card, "description"), minutes(o.card) + " min", icon, str(o.card, "effective_style"),
                str(o.card, "effective_color"), arr(obj("type", "CardOffer", "data", offerJson(u, o))), o.completion == null ? "Start" : null);
    }

    /** The open checkup due by today, if any. */
    private JsonObject dueCheckup(User u) {
        Instant endOfToday = today().plusDays(1).atStartOfDay(zone()).toInstant();
        return u.checkups.stream().filter(c -> c.get("completed_at").isJsonNull() && Http.parseTime(str(c, "due")).isBefore(endOfToday))
                .findFirst().orElse(null);
    }

    private JsonObject group(String style, String title, String tracking, List<JsonObject> tiles) {
        return obj("group_view_style", style, "group_title", title, "tracking_name", tracking, "tiles", tiles);
    }

    /** The Today tab: the next card, the rest of today's cards and a due checkup, what is done, or a course to choose. */
    private JsonObject todayTab(User u) {
        List<Offer> all = offers(u);
        List<Offer> open = all.stream().filter(o -> o.completion == null).collect(Collectors.toList());
        List<Offer> done = all.stream().filter(o -> o.completion != null).collect(Collectors.toList());
        List<JsonObject> groups = new ArrayList<>();
        if (u.enrollments.isEmpty()) {
            groups.add(group("NoEnrollmentTile", "No course yet", "no_enrollment", List.of(tile("Choose your course",
                    "Pick a course to get your daily activities.", "", null, "no_enrollment", "#4C8DAE", arr(), "Browse courses"))));
        }
        if (!open.isEmpty()) groups.add(group("BigTile", "Up next", "big_tile", List.of(offerTile(u, open.get(0)))));
        List<JsonObject> more = open.stream().skip(1).map(o -> offerTile(u, o)).collect(Collectors.toList());
        JsonObject checkup = dueCheckup(u);
        if (checkup != null) {
            int left = 0;
            for (JsonObject q : Http.objects(checkup.get("questionnaires"))) if (q.get("completed_at").isJsonNull()) left += q.get("duration").getAsInt();
            more.add(tile("Your progress check", "Answer a few questions about your back.", left + " min", "read", "checkup", "#3FA37C",
                    arr(obj("type", "Checkup", "data", checkup)), "Start"));
        }
        if (!more.isEmpty()) groups.add(group("HorizontalCarousel", "More for today", "carousel", more));
        if (!done.isEmpty()) {
            // One success tile (the app shows a group of exactly one): what is done today, by title.
            String title = open.isEmpty() ? "Well done! You did everything for today." : "Done today";
            groups.add(group("SuccessTile", title, "success", List.of(tile(title, done.stream().map(o -> str(o.card, "title")).collect(Collectors.joining(", ")),
                    done.size() + " done", null, "success", "#3FA37C", el(done.stream().map(o -> obj("type", "CardOffer", "data", offerJson(u, o))).collect(Collectors.toList())).getAsJsonArray(), null))));
        }
        return obj("tile_groups", groups);
    }

    private Res complete(Req r, User u, String type) {
        return complete(r.json(), u, type);
    }

    private Res complete(JsonObject b, User u, String type) {
        Long offerId = lng(b, "card_offer_id");
        if (offerId == null) throw new Fail(422, "CARD_OFFER_ID_MISSING");
        Offer o = offers(u).stream().filter(x -> x.id == offerId).findFirst().orElseThrow(() -> new Fail(404, "CARD_OFFER_NOT_FOUND"));
        if (!type.equals(type(o.card))) throw new Fail(422, "CARD_TYPE_MISMATCH");
        if (o.completion != null) throw new Fail(409, "CARD_ALREADY_COMPLETED");
        switch (type) {
            case "PhysCard": {
                Set<Long> stepIds = new LinkedHashSet<>();
                for (int i = 0; i < o.card.getAsJsonArray("steps").size(); i++) stepIds.add(o.card.get("id").getAsLong() * 100 + i);
                for (JsonObject step : Http.objects(b.get("completed_steps"))) {
                    if (!stepIds.contains(lng(step, "phys_step_offer_id"))) throw new Fail(422, "UNKNOWN_PHYS_STEP_OFFER");
                }
                if (!b.has("feedback_emotional") || !b.has("feedback_difficulty")) throw new Fail(422, "FEEDBACK_MISSING");
                for (JsonObject bm : Http.objects(b.get("bookmarked_phys_exercises"))) bookmark(u, bm);
                break;
            }
            case "EduCard": {
                Set<Long> choices = new LinkedHashSet<>();
                for (JsonObject d : Http.objects(o.card.get("edu_dialogs"))) for (JsonObject c : Http.objects(d.get("edu_choices"))) choices.add(c.get("id").getAsLong());
                JsonElement selected = b.get("selected_edu_choice_ids");
                if (selected != null && selected.isJsonArray()) for (JsonElement c : selected.getAsJsonArray()) {
                    if (!choices.contains(c.getAsLong())) throw new Fail(422, "UNKNOWN_EDU_CHOICE");
                }
                break;
            }
            case "AudioCard": {
                Long used = lng(b, "seconds_variant_used");
                boolean known = false;
                for (JsonElement v : o.card.getAsJsonArray("seconds_variants")) known |= used != null && v.getAsLong() == used;
                if (!known) throw new Fail(422, "UNKNOWN_SECONDS_VARIANT");
                break;
            }
            case "WarmupCard":
                if (!b.has("score") || !b.get("score").getAsJsonPrimitive().isNumber()) throw new Fail(422, "SCORE_MISSING");
                break;
            default:
                break;
        }
        Completion c = new Completion();
        c.id = id();
        c.offerId = o.id;
        c.cardId = o.card.get("id").getAsLong();
        c.cardType = type;
        c.cardTitle = str(o.card, "title");
        c.enrollmentId = o.enrollment.id;
        c.programId = o.program.get("id").getAsLong();
        c.at = Instant.now();
        c.date = LocalDate.now(zone());
        c.body = b;
        u.completions.add(c);
        u.updatedAt = c.at;
        // The program is completed with the last card of its last day.
        List<Offer> sameDay = offers(u).stream().filter(x -> x.enrollment == o.enrollment).collect(Collectors.toList());
        boolean programDone = o.day == o.program.getAsJsonArray("days").size() - 1 && sameDay.stream().allMatch(x -> x.completion != null);
        if (programDone) u.completedPrograms.add(c.programId);
        return cardCompletedResponse(u, programDone ? c.programId : null);
    }

    private Res cardCompletedResponse(User u, Long completedProgram) {
        List<Long> recommended = programs.values().stream().filter(p -> p.get("allows_manual_enrollment").getAsBoolean())
                .map(p -> p.get("id").getAsLong()).filter(id -> u.enrollments.stream().noneMatch(e -> e.programId == id)).collect(Collectors.toList());
        return ok(obj("completed_program_id", completedProgram, "programs", programsJson(u), "recommended_program_ids", recommended, "user", userJson(u)));
    }

    private Res disengage(Req r, Session s, User u) {
        JsonObject b = r.json();
        Long offerId = lng(b, "card_offer_id");
        Offer o = offers(u).stream().filter(x -> offerId != null && x.id == offerId).findFirst().orElseThrow(() -> new Fail(404, "CARD_OFFER_NOT_FOUND"));
        if (o.completion != null) throw new Fail(409, "CARD_ALREADY_COMPLETED");
        u.disengagements.add(obj("card_offer_id", o.id, "card_id", o.card.get("id"), "at", Instant.now()));
        return cardCompletedResponse(u, null);
    }

    /** Day One: the first round of the first phys card and the first audio card of the therapy program. */
    private JsonObject dayOne(User u) {
        JsonObject p = programs.values().stream().filter(x -> x.get("enrolls_automatically").getAsBoolean()).findFirst().orElseThrow();
        JsonObject phys = cards(p).stream().filter(c -> type(c).equals("PhysCard")).findFirst().orElse(null);
        JsonObject audio = cards(p).stream().filter(c -> type(c).equals("AudioCard")).findFirst().orElse(null);
        JsonArray steps = new JsonArray();
        if (phys != null) {
            int i = 0;
            for (JsonObject step : Http.objects(phys.get("steps"))) {
                if (step.get("round").getAsInt() != 1) continue;
                steps.add(obj("id", phys.get("id").getAsLong() * 100 + i, "duration", step.get("duration"), "num_repetitions", step.get("reps"),
                        "seq", ++i, "is_optional", false, "phys_exercise", exerciseJson(u, step.get("exercise").getAsLong()), "round_number", 1));
            }
        }
        return obj("phys_step_offers", steps, "audio_card", audio == null ? null : cardJson(audio, p),
                "user_body_group", u.painLocation, "is_completed", u.dayOneSubmissions > 0);
    }

    private Res completeDayOne(Req r, Session s, User u) {
        JsonElement ids = r.json().get("bookmarked_phys_exercise_ids");
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
            if (!exercises.containsKey(id.getAsLong())) throw new Fail(422, "UNKNOWN_PHYS_EXERCISE");
            u.bookmarks.add(id.getAsLong());
        }
        return userChange(u, () -> u.dayOneSubmissions++);
    }

    // --- metrics and history ---

    private Res addMetric(Req r, Session s, User u) {
        JsonObject b = r.json();
        Long pain = lng(b, "pain_value"), sleep = lng(b, "sleep_value");
        if (pain == null || sleep == null || pain < 0 || pain > 10 || sleep < 0 || sleep > 10) throw new Fail(422, "METRIC_OUT_OF_RANGE");
        Instant now = Instant.now();
        u.metrics.add(obj("pain_value", pain, "sleep_value", sleep, "step_count_value", b.get("step_count_value"), "created_at", now));
        return userChange(u, () -> u.state.addProperty("last_metrics_tracked_at", time(now)));
    }

    private Res getMetrics(Req r, Session s, User u) {
        int limit = Integer.parseInt(r.param(0));
        List<JsonObject> sorted = u.metrics.stream().sorted(Comparator.comparing(m -> str(m, "created_at"))).collect(Collectors.toList());
        return ok(obj("metrics", sorted.subList(Math.max(0, sorted.size() - limit), sorted.size())));
    }

    private Res dailyHistories(Req r, Session s, User u) {
        LocalDate after, before;
        try {
            after = r.query.containsKey("relevant_after") ? LocalDate.parse(r.query.get("relevant_after")) : LocalDate.MIN;
            before = r.query.containsKey("relevant_before") ? LocalDate.parse(r.query.get("relevant_before")) : LocalDate.MAX;
        } catch (DateTimeParseException e) {
            throw new Fail(400, "DATE_INVALID");
        }
        Map<LocalDate, List<Completion>> byDay = new TreeMap<>(u.completions.stream()
                .filter(c -> !c.date.isBefore(after) && !c.date.isAfter(before)).collect(Collectors.groupingBy(c -> c.date)));
        List<JsonObject> list = new ArrayList<>();
        byDay.forEach((day, cs) -> list.add(obj("id", day.toEpochDay(), "card_completion_count", cs.size(),
                "number_of_therapy_days", u.profile.get("number_of_therapy_days"), "relevant_date", day.atStartOfDay(zone()).toInstant(),
                "data", obj("card_completions_by_type", obj(
                        "EduCardCompletion", cs.stream().filter(c -> c.cardType.equals("EduCard")).count(),
                        "PhysCardCompletion", cs.stream().filter(c -> c.cardType.equals("PhysCard")).count(),
                        "AudioCardCompletion", cs.stream().filter(c -> c.cardType.equals("AudioCard")).count())))));
        return ok(obj("user_daily_histories", list));
    }

    private JsonObject historyJson(User u) {
        return obj("user", userJson(u),
                "card_completions", u.completions.stream().map(c -> obj("id", c.id, "card_id", c.cardId, "card_type", c.cardType, "title", c.cardTitle,
                        "program_id", c.programId, "completed_at", c.at)).collect(Collectors.toList()),
                "metrics", u.metrics, "checkups", u.checkups,
                "chat_messages", u.chat.stream().map(AppApi::messageJson).collect(Collectors.toList()),
                "bookmarked_phys_exercise_ids", u.bookmarks);
    }

    private Res historyPdf(Req r, Session s, User u) {
        List<String> lines = new ArrayList<>();
        lines.add(str(u.profile, "first_name") + " " + str(u.profile, "last_name") + " <" + u.email + ">");
        lines.add("Member since " + u.createdAt.atZone(zone()).toLocalDate());
        lines.add("Completed activities: " + u.completions.size());
        for (Completion c : u.completions) lines.add("  " + c.date + "  " + c.cardTitle);
        lines.add("Pain and sleep:");
        for (JsonObject m : u.metrics) lines.add("  " + str(m, "created_at").substring(0, 10) + "  pain " + m.get("pain_value") + ", sleep " + m.get("sleep_value"));
        return Http.bytes("application/pdf", MediaFiles.pdf("Patient history", lines))
                .header("Content-Disposition", "attachment; filename=\"patient_history.pdf\"");
    }

    // --- library ---

    private void bookmark(User u, JsonObject b) {
        Long id = lng(b, "phys_exercise_id");
        if (id == null || !exercises.containsKey(id)) throw new Fail(404, "PHYS_EXERCISE_NOT_FOUND");
        if (Http.bool(b, "is_bookmarked")) u.bookmarks.add(id);
        else u.bookmarks.remove(id);
    }

    private Res setBookmark(Req r, Session s, User u) {
        bookmark(u, r.json());
        u.updatedAt = Instant.now();
        return ok(new JsonObject());
    }

    /** only_phys_exercises leaves out the exercises the motion coach guides. */
    private boolean keep(Req r, long id) {
        return !"true".equals(r.query.get("only_phys_exercises")) || exercises.get(id).get("kcc_exercise_id").isJsonNull();
    }

    private Res favorites(Req r, Session s, User u) {
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : Integer.MAX_VALUE;
        List<JsonObject> list = u.bookmarks.stream().filter(id -> keep(r, id)).limit(limit).map(id -> exerciseJson(u, id)).collect(Collectors.toList());
        return ok(obj("favorite_exercises", list));
    }

    /** The exercises of the phys cards done, the latest first. */
    private Res recents(Req r, Session s, User u) {
        Set<Long> ids = new LinkedHashSet<>();
        List<Completion> latestFirst = new ArrayList<>(u.completions);
        latestFirst.sort(Comparator.comparing((Completion c) -> c.at).reversed());
        for (Completion c : latestFirst) {
            if (!c.cardType.equals("PhysCard")) continue;
            JsonObject card = programs.get(c.programId) == null ? null : cards(programs.get(c.programId)).stream()
                    .filter(x -> x.get("id").getAsLong() == c.cardId).findFirst().orElse(null);
            if (card != null) for (JsonObject step : Http.objects(card.get("steps"))) ids.add(step.get("exercise").getAsLong());
        }
        return ok(obj("recent_exercises", ids.stream().filter(id -> keep(r, id)).map(id -> exerciseJson(u, id)).collect(Collectors.toList())));
    }

    // --- coach chat ---

    private static JsonObject messageJson(Message m) {
        return obj("id", m.id, "message", m.text, "created_at", m.at, "is_coach_reply", m.coach, "is_error", false);
    }

    /** Stores the patient's message; the coach answers it, and the answer is unread until marked seen. */
    private Res sendChatMessage(Req r, Session s, User u) {
        String text = str(r.json(), "message");
        if (text == null || text.isBlank()) throw new Fail(422, "MESSAGE_BLANK");
        if (u.coachId == null) throw new Fail(422, "NO_COACH");
        Instant now = Instant.now();
        Message m = new Message();
        m.id = id();
        m.text = text;
        m.at = now;
        m.seen = true;
        u.chat.add(m);
        JsonObject coach = coaches.get(u.coachId);
        String snippet = text.length() > 60 ? text.substring(0, 57) + "..." : text;
        Message reply = new Message();
        reply.id = id();
        reply.text = "Hi " + str(u.profile, "first_name") + ", " + str(coach, "name").split(" ")[0] + " here. Thanks for writing \"" + snippet
                + "\". Let's look at it together; keep up your exercises for today.";
        reply.at = now.plusSeconds(1);
        reply.coach = true;
        u.chat.add(reply);
        u.updatedAt = now;
        return ok(new JsonObject());
    }

    // --- media and web pages ---

    private Res mediaFile(Req r) {
        String kind = r.param(0), rest = r.param(1);
        String name = rest.substring(rest.lastIndexOf('/') + 1);
        if (kind.equals("images") && name.endsWith(".png")) return Http.bytes("image/png", MediaFiles.png(name));
        if (kind.equals("videos") && name.endsWith(".mp4")) return Http.bytes("video/mp4", MediaFiles.mp4(name));
        if (kind.equals("audios") && name.endsWith(".mp3")) return Http.bytes("audio/mpeg", MediaFiles.mp3(name));
        throw new Fail(404, "NOT_FOUND");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Res staticPage(Req r) {
        JsonObject p = web.getAsJsonObject("pages").getAsJsonObject(r.param(1));
        if (p == null) return Http.html(404, page("Not found", "<p>No such page.</p>"));
        return Http.html(200, page(str(p, "title"), "<p>" + esc(str(p, "text")) + "</p><p lang=\"" + esc(r.param(0)) + "\"></p>"));
    }

    private Res startPage(Req r) {
        User u = consumeToken(r.query.get("one_time_token"), "login");
        String who = u == null ? "<p><a href=\"/?login=true\">Sign in</a></p>" : "<p>Signed in as " + esc(u.email) + ".</p>";
        return Http.html(200, page("Dorbeno", "<p>Back therapy that fits your day.</p>" + who));
    }

    /** The web assessment: a valid one-time token for the e-mail opens the questions of the user's open checkup. */
    private Res assessmentPage(Req r) {
        User u = consumeToken(r.query.get("one_time_token"), "login");
        if (u == null || !u.email.equalsIgnoreCase(r.query.getOrDefault("email", ""))) {
            return Http.html(401, page("Assessment", "<p>This link is no longer valid. Please open the assessment from the app again.</p>"));
        }
        JsonObject a = web.getAsJsonObject("assessment");
        StringBuilder form = new StringBuilder("<form method=\"post\" action=\"/assessment\"><input type=\"hidden\" name=\"token\" value=\""
                + issueToken(u, "assessment", Duration.ofHours(1)) + "\">");
        int i = 0;
        for (JsonElement q : a.getAsJsonArray("questions")) {
            form.append("<label>").append(esc(q.getAsString())).append(" <input type=\"number\" min=\"0\" max=\"10\" name=\"q").append(i++).append("\"></label><br>");
        }
        form.append("<button type=\"submit\">Finish</button></form>");
        return Http.html(200, page(str(a, "title"), form.toString()));
    }

    private Res assessmentSubmit(Req r) {
        Map<String, String> form = Http.parseQuery(r.text());
        User u = consumeToken(form.get("token"), "assessment");
        if (u == null) return Http.html(401, page("Assessment", "<p>This assessment has expired.</p>"));
        JsonObject checkup = u.checkups.stream().filter(c -> c.get("completed_at").isJsonNull())
                .min(Comparator.comparing(c -> str(c, "due"))).orElse(null);
        // The user's first checkup (none completed before) is the initial assessment: the app goes on to onboarding.
        boolean initial = u.checkups.stream().allMatch(c -> c.get("completed_at").isJsonNull());
        Instant now = Instant.now();
        if (checkup != null) {
            for (JsonObject q : Http.objects(checkup.get("questionnaires"))) if (q.get("completed_at").isJsonNull()) q.add("completed_at", el(now));
            checkup.add("completed_at", el(now));
        }
        try {
            u.profile.addProperty("checkup_pain_level", Integer.parseInt(form.getOrDefault("q0", "")));
        } catch (NumberFormatException ignored) {
            // the pain level stays as it was when the question is left empty
        }
        u.updatedAt = now;
        String done = deeplinkScheme() + "://trigger/assessment_completed?type=" + (initial ? "initial" : "final");
        return Http.html(200, page("Thank you", "<p>Your answers are saved.</p><p><a id=\"done\" href=\"" + done + "\">Back to the app</a></p>"));
    }

    private Res resetPage(Req r) {
        String token = r.query.get("token");
        Token t = token == null ? null : tokens.get(token);
        if (t == null || !t.purpose.equals("reset") || t.expires.isBefore(Instant.now())) {
            return Http.html(401, page("Reset password", "<p>This link is no longer valid.</p>"));
        }
        return Http.html(200, page("Reset password", "<form method=\"post\" action=\"/password/reset\"><input type=\"hidden\" name=\"token\" value=\""
                + esc(token) + "\"><input type=\"password\" name=\"password\"><button type=\"submit\">Save</button></form>"));
    }

    private Res resetSubmit(Req r) {
        Map<String, String> form = Http.parseQuery(r.text());
        String password = form.getOrDefault("password", "");
        if (password.length() < 8) return Http.html(422, page("Reset password", "<p>Use at least 8 characters.</p>"));
        User u = consumeToken(form.get("token"), "reset");
        if (u == null) return Http.html(401, page("Reset password", "<p>This link is no longer valid.</p>"));
        u.password = password;
        u.failedSignIns = 0;
        sessions.values().removeIf(x -> x.userId == u.id);
        return Http.html(200, page("Reset password", "<p>Your new password is saved. Sign in with it in the app.</p>"));
    }
}
