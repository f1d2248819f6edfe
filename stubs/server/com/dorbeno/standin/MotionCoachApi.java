package com.dorbeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import static com.dorbeno.standin.Http.Fail;
import static com.dorbeno.standin.Http.Req;
import static com.dorbeno.standin.Http.Res;
import static com.dorbeno.standin.Http.obj;
import static com.dorbeno.standin.Http.ok;
import static com.dorbeno.standin.Http.str;

/**
 * Stand-in (not part of the app) for the motion-coach API (com/dorbeno/shared/kcc/remote/api/KaiaApi.kt):
 * a squat, whose detector, trigger pattern, decision forests and corrections are made for the squatting
 * figure in stubs/server/data/motioncoach/squat_figure.json, and four squat variants (the app's featured
 * exercise ids) that reuse the squat's version, so the same figure does them all; the spoken texts,
 * texts and videos; the pose model; and warm-up games. Seeded from stubs/server/data/motioncoach;
 * media under /files are made by {@link MediaFiles}.
 */
final class MotionCoachApi {
    private final Random random = new Random();
    private final Map<String, Integer> uploads = new LinkedHashMap<>();
    private String base = "";
    private JsonObject poseModel;

    void setBase(String base) {
        this.base = base;
        this.poseModel = null;
    }

    private JsonElement seed(String name) {
        return Http.fill(Http.seed("motioncoach/" + name), Map.of("base", base));
    }

    /** Puts the pose model in place of its id wherever a detector model names it. */
    private JsonElement withPoseModel(JsonElement e) {
        if (poseModel == null) poseModel = seed("pose_models.json").getAsJsonArray().get(0).getAsJsonObject();
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(withPoseModel(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(),
                    x.getKey().equals("pose_model") && x.getValue().isJsonPrimitive() ? poseModel : withPoseModel(x.getValue())));
            return o;
        }
        return e;
    }

    Http.Router router() {
        return new Http.Router().before(this::auth)
                .on("GET", "/api/v1/exercises", this::exercises)
                .on("GET", "/api/v1/exercises/{id}", this::exercise)
                .on("GET", "/api/v1/classifiers/{name}", this::classifier)
                .on("GET", "/api/v1/posemodels", r -> ok(seed("pose_models.json")))
                .on("GET", "/api/v1/detectors", r -> ok(withPoseModel(seed("detectors.json").getAsJsonObject().get("detectors"))))
                .on("GET", "/api/v1/common/models", r -> ok(obj("detectors", withPoseModel(seed("detectors.json").getAsJsonObject().get("common_models")))))
                .on("GET", "/api/v1/static_content/spoken_texts", r -> ok(seed("spoken_texts.json")))
                .on("GET", "/api/v1/static_content/texts", r -> ok(seed("texts.json")))
                .on("GET", "/api/v1/static_content/videos", r -> ok(seed("videos.json")))
                .on("GET", "/api/v1/pose_games/random", this::randomGame)
                .on("GET", "/api/v1/uploads/upload_exercise_session_video_url", this::uploadUrl)
                .on("PUT", "/uploads/{name}", this::upload)
                .on("GET", "/files/{kind}/{name}", this::file);
    }

    /** The API wants its x-kaia-auth header; the classifier and file downloads are plain URLs. */
    private Res auth(Req r) {
        if (r.path.startsWith("/api/v1/classifiers/") || r.path.startsWith("/files/") || r.path.startsWith("/uploads/")) return null;
        String key = r.header("x-kaia-auth");
        if (key == null || key.isBlank()) throw new Fail(401, "MISSING_AUTH");
        return null;
    }

    /**
     * The seeded exercises. One with "version_of" is made for the same figure as the exercise it names: it takes that
     * one's version (detector, forests, corrections, media) with its own "version" fields over it.
     */
    private List<JsonObject> seedExercises() {
        List<JsonObject> all = Http.objects(withPoseModel(seed("exercises.json")));
        for (JsonObject e : all) {
            if (!e.has("version_of")) continue;
            JsonObject version = all.stream().filter(x -> x.get("id").equals(e.get("version_of"))).findFirst()
                    .orElseThrow().getAsJsonObject("version").deepCopy();
            e.getAsJsonObject("version").entrySet().forEach(x -> version.add(x.getKey(), x.getValue()));
            e.add("version", version);
        }
        return all;
    }

    private static JsonObject versionShort(JsonObject exercise, JsonObject v) {
        JsonObject full = exercise.getAsJsonObject("version");
        return obj("id", v.get("id"), "version_number", v.get("version_number"), "landscape", full.get("landscape"),
                "cover_image_url", full.get("cover_image_url"), "supported_languages", full.get("supported_languages"),
                "is_released", v.get("is_released"), "trigger_pattern_type", full.get("trigger_pattern_type"));
    }

    private static List<JsonObject> versions(JsonObject exercise, boolean all) {
        return Http.objects(exercise.get("versions")).stream().filter(v -> all || v.get("is_released").getAsBoolean())
                .map(v -> versionShort(exercise, v)).collect(Collectors.toList());
    }

    private Res exercises(Req r) {
        boolean all = "1".equals(r.query.get("all_versions"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : seedExercises()) {
            List<JsonObject> versions = versions(e, all);
            if (!versions.isEmpty()) list.add(obj("id", e.get("id"), "name", e.get("name"), "created_at", e.get("created_at"), "exercise_versions", versions));
        }
        return ok(Http.el(list));
    }

    /** One exercise with its selected version: the one asked for (by id or number), else the latest released. */
    private Res exercise(Req r) {
        long id = Long.parseLong(r.param(0));
        JsonObject e = seedExercises().stream().filter(x -> x.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> new Fail(404, "EXERCISE_NOT_FOUND"));
        String asked = r.query.get("version");
        JsonObject chosen = null;
        for (JsonObject v : Http.objects(e.get("versions"))) {
            boolean match = asked == null ? v.get("is_released").getAsBoolean()
                    : asked.equals(v.get("id").getAsString()) || asked.equals(v.get("version_number").getAsString());
            if (match && (chosen == null || v.get("version_number").getAsInt() > chosen.get("version_number").getAsInt())) chosen = v;
        }
        if (chosen == null) throw new Fail(404, "EXERCISE_VERSION_NOT_FOUND");
        JsonObject selected = e.getAsJsonObject("version").deepCopy();
        selected.add("id", chosen.get("id"));
        selected.add("version_number", chosen.get("version_number"));
        selected.add("is_released", chosen.get("is_released"));
        return ok(obj("id", e.get("id"), "name", e.get("name"), "created_at", e.get("created_at"),
                "exercise_versions", versions(e, true), "selected_exercise_version", selected,
                "short_mc_intro_video", e.get("short_mc_intro_video"), "long_mc_intro_video", e.get("long_mc_intro_video")));
    }

    private Res classifier(Req r) {
        String name = r.param(0);
        if (!name.matches("[a-z_]+")) throw new Fail(404, "CLASSIFIER_NOT_FOUND");
        try {
            return ok(seed("classifier_" + name + ".json"));
        } catch (IllegalStateException e) {
            throw new Fail(404, "CLASSIFIER_NOT_FOUND");
        }
    }

    /**
     * A game of the type asked for, at the highest difficulty not above the one asked for, picked at
     * random among those; a first-time user gets its first two levels only.
     */
    private Res randomGame(Req r) {
        String type = r.query.getOrDefault("type", "staticTargets");
        int difficulty;
        try {
            difficulty = Integer.parseInt(r.query.getOrDefault("difficulty", "1"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "DIFFICULTY_INVALID");
        }
        List<JsonObject> ofType = Http.objects(seed("pose_games.json")).stream().filter(g -> type.equals(str(g, "type"))).collect(Collectors.toList());
        if (ofType.isEmpty()) throw new Fail(404, "NO_GAME_OF_TYPE");
        int level = ofType.stream().mapToInt(g -> g.get("difficulty").getAsInt()).filter(d -> d <= difficulty).max()
                .orElse(ofType.stream().mapToInt(g -> g.get("difficulty").getAsInt()).min().getAsInt());
        List<JsonObject> candidates = ofType.stream().filter(g -> g.get("difficulty").getAsInt() == level).collect(Collectors.toList());
        JsonObject game;
        synchronized (random) {
            game = candidates.get(random.nextInt(candidates.size()));
        }
        if ("true".equals(r.query.get("first_time_user")) && game.getAsJsonArray("levels").size() > 2) {
            JsonArray first = new JsonArray();
            first.add(game.getAsJsonArray("levels").get(0));
            first.add(game.getAsJsonArray("levels").get(1));
            game.add("levels", first);
        }
        return ok(game);
    }

    private Res uploadUrl(Req r) {
        String exercise = r.query.get("exercise_id"), session = r.query.get("session_id");
        if (exercise == null || session == null || r.header("x-api-key") == null) throw new Fail(400, "UPLOAD_PARAMETERS_MISSING");
        return ok(Http.el(base + "/uploads/" + exercise + "-" + session.replaceAll("[^A-Za-z0-9_-]", "") + ".mp4"));
    }

    private synchronized Res upload(Req r) {
        uploads.put(r.param(0), r.body.length);
        return ok(obj("stored", r.param(0), "bytes", r.body.length));
    }

    synchronized Map<String, Integer> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    private Res file(Req r) {
        String kind = r.param(0), name = r.param(1);
        switch (kind) {
            case "audio":
                if (name.endsWith(".mp3")) return Http.bytes("audio/mpeg", MediaFiles.mp3(name));
                break;
            case "video":
                if (name.endsWith(".mp4")) return Http.bytes("video/mp4", MediaFiles.mp4(name));
                break;
            case "image":
                if (name.endsWith(".png")) return Http.bytes("image/png", MediaFiles.png(name));
                break;
            case "models":
                // The pose model's description; the interpreter stand-in does the model's work.
                JsonObject m = seed("pose_models.json").getAsJsonArray().get(0).getAsJsonObject();
                return Http.bytes("application/json", Http.GSON.toJson(obj("name", m.get("name"), "input", Http.arr(1, m.get("input_height"), m.get("input_width"), 3),
                        "output", Http.arr(1, m.get("output_height"), m.get("output_width"), 23))).getBytes(StandardCharsets.UTF_8));
            default:
                break;
        }
        throw new Fail(404, "NOT_FOUND");
    }
}
