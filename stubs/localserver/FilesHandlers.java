// Stand-in for the app's REST server, used by runs and tests on this machine: shared files, media
// and links (FilesApi) with per-user favourites and recent opens, video uploads in chunks
// (StreamingUploadService, StreamUploadService), support letters (SupportApi, SupportRegisterApi)
// and the CMS texts the about screen shows (ContentApi).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FilesHandlers {

    /** The app's file categories (FileItem.FileCategory) and the path word each goes under. */
    private static final String[][] KINDS = {{"MEDIA", "media"}, {"DOCUMENTS", "documents"}, {"LINKS", "links"}};

    private final Store store;

    FilesHandlers(Store store) {
        this.store = store;
        store.contents.put("about", "<p>This app brings the members of an organisation together: news, events, "
                + "groups, messages, membership and help when it is needed.</p>");
    }

    void routes(Router router) {
        router.authed("GET", "files", call -> list(call, false));
        router.authed("GET", "links", call -> list(call, true));
        router.authed("GET", "recent/{kind}", this::recent);
        router.authed("POST", "recent/{kind}/{id}", this::opened);
        router.authed("POST", "favorites/{kind}/{id}", this::favorite);
        router.authed("DELETE", "media/{id}", this::delete);
        router.authed("DELETE", "documents/{id}", this::delete);
        router.authed("DELETE", "links/{id}", this::delete);
        router.authed("GET", "streaming/upload", this::uploadAddress);
        router.authed("POST", "streaming/upload", this::finishUpload);
        // the chunk address GET streaming/upload hands out; the app posts chunks there without a token
        router.open("POST", "streaming/chunks/{streamId}", this::chunk);
        router.open("GET", "streaming/videos/{streamId}", this::video);
        router.open("GET", "streaming/thumbnails/{streamId}", this::thumbnail);
        router.open("POST", "support/register", this::registerSupport);
        router.authed("POST", "support", this::support);
        router.open("GET", "cms/{client}/{key}/content", this::content);
    }

    /** The category a stored file belongs to: LINKS for links, MEDIA for pictures and videos, else DOCUMENTS. */
    private static String category(JsonObject file) {
        if ("link".equals(Store.string(file, "kind"))) {
            return "LINKS";
        }
        String mime = Store.string(file, "mimeType");
        return mime != null && (mime.startsWith("image/") || mime.startsWith("video/")) ? "MEDIA" : "DOCUMENTS";
    }

    private static String category(String pathWord) {
        for (String[] kind : KINDS) {
            if (kind[1].equals(pathWord)) {
                return kind[0];
            }
        }
        return null;
    }

    /** A stored file as the app reads it (FileDto), for one user. */
    private JsonObject view(JsonObject file, String userId) {
        JsonObject view = file.deepCopy();
        view.remove("kind");
        view.remove("authorId");
        String authorId = Store.string(file, "authorId");
        JsonObject user = authorId == null ? null : store.users.get(authorId);
        if (user != null) {
            JsonObject author = new JsonObject();
            author.addProperty("id", authorId);
            author.addProperty("firstName", Store.string(user, "firstName"));
            author.addProperty("lastName", Store.string(user, "lastName"));
            author.addProperty("name", Store.string(user, "firstName") + " " + Store.string(user, "lastName"));
            author.addProperty("avatar", Store.string(user, "avatar"));
            view.add("author", author);
        }
        view.addProperty("favorite", store.favoriteFiles.getOrDefault(userId, new LinkedHashSet<>()).contains(Store.string(file, "id")));
        view.add("permissions", userId.equals(authorId) ? FeedHandlers.actions("DELETE") : FeedHandlers.actions());
        return view;
    }

    /** GET files?type=MEDIA|DOCUMENTS / GET links?type=LINKS, with name, groupIds, authorIds, faveOnly, skip, take. */
    private Reply list(Call call, boolean links) {
        String type = call.query("type");
        String name = call.query("name");
        boolean faveOnly = Boolean.parseBoolean(call.query("faveOnly"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject file : store.files.values()) {
            String category = category(file);
            if (links != "LINKS".equals(category) || (type != null && !type.equals(category))) {
                continue;
            }
            if (name != null && !name.isEmpty() && !String.valueOf(Store.string(file, "name")).toLowerCase(Locale.ROOT)
                    .contains(name.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (!call.queryAll("authorIds").isEmpty() && !call.queryAll("authorIds").contains(Store.string(file, "authorId"))) {
                continue;
            }
            JsonObject source = file.has("source") ? file.getAsJsonObject("source") : new JsonObject();
            if (!call.queryAll("groupIds").isEmpty() && !call.queryAll("groupIds").contains(Store.string(source, "id"))) {
                continue;
            }
            JsonObject view = view(file, call.userId);
            if (!faveOnly || view.get("favorite").getAsBoolean()) {
                found.add(view);
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET recent/{kind}: the files of that kind the user opened, last opened first. */
    private Reply recent(Call call) {
        String category = category(call.param("kind"));
        if (category == null) {
            return Reply.error(404, "Not found");
        }
        List<JsonObject> found = new ArrayList<>();
        List<String> opened = store.recentFiles.getOrDefault(call.userId, new ArrayList<>());
        for (int i = opened.size() - 1; i >= 0; i--) {
            JsonObject file = store.files.get(opened.get(i));
            if (file != null && category.equals(category(file))) {
                found.add(view(file, call.userId));
            }
        }
        return Reply.json(Store.page(found, 0, 0));
    }

    /** The file the path names, when it is of the path's kind; else null. */
    private JsonObject file(Call call, String pathWord) {
        JsonObject file = store.files.get(call.param("id"));
        return file != null && category(file).equals(category(pathWord)) ? file : null;
    }

    /** POST recent/{kind}/{id}: the user opened (downloaded) the file. */
    private Reply opened(Call call) {
        if (file(call, call.param("kind")) == null) {
            return Reply.error(404, "File not found");
        }
        List<String> opened = store.recentFiles.computeIfAbsent(call.userId, id -> new ArrayList<>());
        opened.remove(call.param("id"));
        opened.add(call.param("id"));
        return Reply.noContent();
    }

    /** POST favorites/{kind}/{id}: marks the file a favourite of the user, or unmarks it. */
    private Reply favorite(Call call) {
        if (file(call, call.param("kind")) == null) {
            return Reply.error(404, "File not found");
        }
        java.util.Set<String> favorites = store.favoriteFiles.computeIfAbsent(call.userId, id -> new LinkedHashSet<>());
        if (!favorites.remove(call.param("id"))) {
            favorites.add(call.param("id"));
        }
        return Reply.noContent();
    }

    /** DELETE media|documents|links/{id}: only the file's author may delete it. */
    private Reply delete(Call call) {
        JsonObject file = store.files.get(call.param("id"));
        if (file == null) {
            return Reply.error(404, "File not found");
        }
        if (!call.userId.equals(Store.string(file, "authorId"))) {
            return Reply.error(403, "Only the author may delete the file");
        }
        store.files.remove(call.param("id"));
        return Reply.noContent();
    }

    /** GET streaming/upload: a new stream and the addresses its chunks go to. */
    private Reply uploadAddress(Call call) {
        String streamId = store.newId();
        JsonObject stream = new JsonObject();
        stream.addProperty("userId", call.userId);
        store.streams.put(streamId, stream);
        store.streamBytes.put(streamId, new ByteArrayOutputStream());
        JsonObject reply = new JsonObject();
        reply.addProperty("streamId", streamId);
        reply.addProperty("uploadUrl", store.baseUrl + "streaming/chunks/" + streamId);
        reply.addProperty("sourceUrl", store.baseUrl + "streaming/videos/" + streamId);
        return Reply.json(reply);
    }

    /** POST streaming/chunks/{streamId} (multipart upload_part_N, upload_index, upload_count, upload_total): one chunk. */
    private Reply chunk(Call call) {
        String streamId = call.param("streamId");
        ByteArrayOutputStream received = store.streamBytes.get(streamId);
        Map<String, byte[]> parts = parts(call);
        if (received == null || parts == null || store.streams.get(streamId).has("ready")) {
            return Reply.error(400, "Unknown stream or no multipart body");
        }
        String index = text(parts.get("upload_index"));
        byte[] data = parts.get("upload_part_" + index);
        if (data == null) {
            return Reply.error(400, "No chunk in the request");
        }
        received.write(data, 0, data.length);
        long total = Long.parseLong(text(parts.get("upload_total")).trim());
        boolean last = index.trim().equals(text(parts.get("upload_count")).trim());
        JsonObject reply = new JsonObject();
        reply.addProperty("progress", last ? 100 : (int) (received.size() * 100 / Math.max(1, total)));
        reply.addProperty("status", last ? "Uploaded" : "Uploading");
        return Reply.json(reply);
    }

    /**
     * POST streaming/upload {sourceUrl, streamId}: the uploaded video becomes a stream ready to play.
     * Its address is protocol-relative ("//host/..."), as the app's video addresses are; its picture's is whole.
     */
    private Reply finishUpload(Call call) {
        JsonObject body = call.object();
        String streamId = Store.string(body, "streamId");
        JsonObject stream = streamId == null ? null : store.streams.get(streamId);
        if (stream == null || !call.userId.equals(Store.string(stream, "userId"))
                || store.streamBytes.get(streamId).size() == 0) {
            return Reply.error(400, "Nothing was uploaded to this stream");
        }
        stream.addProperty("ready", true);
        String videoUrl = store.baseUrl.substring(store.baseUrl.indexOf("//")) + "streaming/videos/" + streamId;
        JsonObject metadata = new JsonObject();
        metadata.addProperty("id", streamId);
        metadata.addProperty("videoUrl", videoUrl);
        metadata.addProperty("type", "video/mp4");
        metadata.addProperty("image", store.baseUrl + "streaming/thumbnails/" + streamId);
        JsonObject result = new JsonObject();
        result.add("stream", metadata);
        JsonObject data = new JsonObject();
        data.addProperty("status", "ready");
        data.add("result", result);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ready");
        reply.addProperty("streamingReadyUrl", videoUrl);
        reply.add("streamingData", data);
        return Reply.json(reply);
    }

    /** GET streaming/videos/{streamId}: the uploaded video. */
    private Reply video(Call call) {
        ByteArrayOutputStream bytes = store.streamBytes.get(call.param("streamId"));
        if (bytes == null) {
            return Reply.error(404, "Video not found");
        }
        return Reply.binary(bytes.toByteArray(), "video/mp4");
    }

    /** GET streaming/thumbnails/{streamId}: a plain grey picture standing for the video's first frame. */
    private Reply thumbnail(Call call) {
        if (!store.streamBytes.containsKey(call.param("streamId"))) {
            return Reply.error(404, "Video not found");
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(java.awt.Color.GRAY);
        graphics.fillRect(0, 0, 16, 9);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            return Reply.error(500, "No thumbnail");
        }
        return Reply.binary(png.toByteArray(), "image/png");
    }

    /** POST support {reason, text}: a member's letter; the reason is one of the configuration's contactSupportOptions. */
    private Reply support(Call call) {
        JsonObject body = call.object();
        String reason = Store.string(body, "reason");
        String text = Store.string(body, "text");
        boolean known = false;
        JsonArray options = store.configuration.has("contactSupportOptions")
                ? store.configuration.getAsJsonArray("contactSupportOptions") : new JsonArray();
        for (int i = 0; i < options.size(); i++) {
            known |= options.get(i).getAsJsonObject().has("option")
                    && options.get(i).getAsJsonObject().get("option").getAsString().equals(reason);
        }
        if (!known || text == null || text.trim().isEmpty()) {
            return Reply.error(400, "A known reason and a text are required");
        }
        JsonObject letter = new JsonObject();
        letter.addProperty("userId", call.userId);
        letter.addProperty("reason", reason);
        letter.addProperty("text", text);
        store.supportLetters.add(letter);
        return Reply.noContent();
    }

    /** POST support/register {email, phone, text}: a letter from someone not signed in. */
    private Reply registerSupport(Call call) {
        JsonObject body = call.object();
        String email = Store.string(body, "email");
        String text = Store.string(body, "text");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || text == null || text.trim().isEmpty()) {
            return Reply.error(400, "An e-mail address and a text are required");
        }
        JsonObject letter = new JsonObject();
        letter.addProperty("email", email);
        letter.addProperty("text", text);
        if (body.has("phone") && body.get("phone").isJsonObject()) {
            letter.add("phone", body.getAsJsonObject("phone"));
        }
        store.supportLetters.add(letter);
        return Reply.noContent();
    }

    /** GET cms/{client}/{key}/content: the text stored under the key, as text/plain. */
    private Reply content(Call call) {
        String text = store.contents.get(call.param("key"));
        return text == null ? Reply.error(404, "No content") : Reply.text(text);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart body by name, or null when the body is not multipart. */
    private static Map<String, byte[]> parts(Call call) {
        String contentType = call.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        String body = new String(call.rawBody, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String piece : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = piece.indexOf("\r\n\r\n");
            int nameAt = piece.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = piece.substring(nameAt + 6, piece.indexOf('"', nameAt + 6));
            String content = piece.substring(headersEnd + 4, Math.max(headersEnd + 4, piece.length() - 2));
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
