package com.dorbeno.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.dorbeno.standin.Http.Fail;
import static com.dorbeno.standin.Http.Req;
import static com.dorbeno.standin.Http.Res;
import static com.dorbeno.standin.Http.obj;
import static com.dorbeno.standin.Http.ok;
import static com.dorbeno.standin.Http.str;

/**
 * Stand-in (not part of the app) for the Snowplow collector the analytics trackers send to: it
 * takes the tracker's GET /i?... and POST /com.snowplowanalytics.snowplow/tp2 requests, keeps each
 * event with its self-describing event and contexts decoded, and lists them at GET /events
 * (filters: ?e=ue, ?schema=part of the schema, ?aid=app id); DELETE /events empties the list.
 */
final class Collector {
    /**
     * Events are kept only in this in-memory list and served back at /events, unlike the Snowplow
     * collector, which passes events on to its sink and keeps no list to query.
     */
    private final List<JsonObject> events = new ArrayList<>();

    Http.Router router() {
        return new Http.Router()
                .on("GET", "/i", this::pixel)
                .on("POST", "/com.snowplowanalytics.snowplow/tp2", this::post)
                .on("GET", "/events", this::list)
                .on("DELETE", "/events", r -> {
                    clear();
                    return Http.noContent();
                });
    }

    private Res pixel(Req r) {
        keep(obj(), r.query);
        // Only the GIF is returned here, unlike the Snowplow collector, which can also set a
        // network user id cookie on the pixel response.
        return Http.bytes("image/gif", MediaFiles.gif());
    }

    private Res post(Req r) {
        JsonObject payload = r.json();
        JsonElement data = payload.get("data");
        if (data == null || !data.isJsonArray()) throw new Fail(400, "PAYLOAD_DATA_MISSING");
        for (JsonObject event : Http.objects(data)) {
            Map<String, String> params = new java.util.LinkedHashMap<>();
            event.entrySet().forEach(e -> params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            keep(obj("payload_schema", payload.get("schema")), params);
        }
        return ok(obj());
    }

    private synchronized void keep(JsonObject event, Map<String, String> params) {
        event.add("received_at", Http.el(Instant.now()));
        event.addProperty("e", params.get("e"));
        event.add("params", Http.el(params));
        JsonElement unstruct = decode(params.get("ue_pr"), params.get("ue_px"));
        JsonElement contexts = decode(params.get("co"), params.get("cx"));
        event.add("unstruct_event", unstruct);
        event.add("contexts", contexts);
        // The self-describing event's own schema, e.g. .../screen_view/jsonschema/1-0-0
        if (unstruct != null && unstruct.isJsonObject() && unstruct.getAsJsonObject().get("data") != null
                && unstruct.getAsJsonObject().get("data").isJsonObject()) {
            event.add("schema", unstruct.getAsJsonObject().getAsJsonObject("data").get("schema"));
        }
        events.add(event);
    }

    /** Plain JSON (ue_pr, co) or base64 URL-safe JSON (ue_px, cx), as the tracker sends it. */
    private static JsonElement decode(String plain, String base64) {
        try {
            if (plain != null) return JsonParser.parseString(plain);
            if (base64 != null) {
                String s = base64.replace('+', '-').replace('/', '_').replace("=", "");
                return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            return Http.el("undecodable: " + e.getMessage());
        }
        return null;
    }

    private synchronized Res list(Req r) {
        return ok(obj("events", events(r.query.get("e"), r.query.get("schema"), r.query.get("aid"))));
    }

    synchronized List<JsonObject> events(String e, String schema, String appId) {
        return events.stream()
                .filter(x -> e == null || e.equals(str(x, "e")))
                .filter(x -> schema == null || (str(x, "schema") != null && str(x, "schema").contains(schema)))
                .filter(x -> appId == null || appId.equals(str(x.getAsJsonObject("params"), "aid")))
                .map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    synchronized void clear() {
        events.clear();
    }
}
