// Stand-in for the app's REST server, used by runs and tests on this machine: a tiny router that
// matches a request's method and path against the registered routes and hands it to one handler.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router {

    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsAuth;
        final Handler handler;

        Route(String method, String pattern, boolean needsAuth, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.needsAuth = needsAuth;
            this.handler = handler;
        }

        /** Returns the path parameters when the path fits this route, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route open to anyone. Routes are tried in the order they were added. */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that needs a valid "Authorization: Bearer" access token. */
    void authed(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    Reply dispatch(Store store, String method, String rawPath, String rawQuery, Headers headers, byte[] rawBody) {
        String body = new String(rawBody, java.nio.charset.StandardCharsets.UTF_8);
        String[] path = splitPath(rawPath);
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Call call = new Call(method, params, parseQuery(rawQuery), headers, body, rawBody);
            if (route.needsAuth) {
                call.accessToken = bearer(headers);
                call.userId = store.userForAccessToken(call.accessToken);
                if (call.userId == null) {
                    return Reply.error(401, "invalid_token");
                }
            }
            try {
                return route.handler.handle(call);
            } catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException e) {
                return Reply.error(400, "Malformed request body");
            }
        }
        return pathKnown ? Reply.error(405, "Method not allowed") : Reply.error(404, "Not found");
    }

    private static String bearer(Headers headers) {
        List<String> values = headers.get("Authorization");
        if (values == null) {
            return null;
        }
        // OkHttp's addHeader can put several Authorization headers on one request; any valid one
        // is accepted.
        for (String value : values) {
            if (value != null && value.startsWith("Bearer ")) {
                String token = value.substring("Bearer ".length()).trim();
                if (!token.isEmpty() && !"null".equals(token)) {
                    return token;
                }
            }
        }
        return null;
    }

    private static String[] splitPath(String rawPath) {
        String path = rawPath == null ? "" : rawPath;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String[] parts = path.split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = decode(parts[i]);
        }
        return parts;
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** One incoming request as the handlers see it. */
    static final class Call {
        private static final Gson GSON = new Gson();

        final String method;
        final Map<String, String> params;
        final Map<String, List<String>> query;
        final Headers headers;
        final String body;
        final byte[] rawBody;
        /** The signed-in user and the access token it came with, set for routes that need a token. */
        String userId;
        String accessToken;

        Call(String method, Map<String, String> params, Map<String, List<String>> query, Headers headers, String body,
             byte[] rawBody) {
            this.method = method;
            this.params = params;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.rawBody = rawBody;
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> queryAll(String name) {
            List<String> values = query.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        int queryInt(String name, int fallback) {
            String value = query(name);
            if (value == null) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The body as a JSON element; JsonNull when the body is empty. */
        JsonElement json() {
            if (body == null || body.trim().isEmpty()) {
                return com.google.gson.JsonNull.INSTANCE;
            }
            JsonElement element = GSON.fromJson(body, JsonElement.class);
            return element == null ? com.google.gson.JsonNull.INSTANCE : element;
        }

        /** The body as a JSON object; an empty object when the body is empty or not an object. */
        JsonObject object() {
            JsonElement element = json();
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    /** What goes back to the client. */
    static final class Reply {
        private static final Gson GSON = new Gson();

        final int status;
        final String body;
        final String contentType;
        /** Binary content, sent instead of body when set. */
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(JsonElement element) {
            return new Reply(200, GSON.toJson(element), "application/json; charset=utf-8");
        }

        static Reply json(int status, JsonElement element) {
            return new Reply(status, GSON.toJson(element), "application/json; charset=utf-8");
        }

        static Reply binary(byte[] bytes, String contentType) {
            Reply reply = new Reply(200, null, contentType);
            reply.bytes = bytes;
            return reply;
        }

        static Reply text(String text) {
            return new Reply(200, text, "text/plain; charset=utf-8");
        }

        /** 204 with no body, for calls the app reads as Completable. */
        static Reply noContent() {
            return new Reply(204, "", null);
        }

        /** Error bodies carry an "error" key, which ErrorMessages and ApiErrorHandler read. */
        static Reply error(int status, String message) {
            JsonObject object = new JsonObject();
            object.addProperty("error", message);
            return new Reply(status, GSON.toJson(object), "application/json; charset=utf-8");
        }

        Reply withHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
