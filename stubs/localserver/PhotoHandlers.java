// Stand-in for the app's REST server, used by runs and tests on this machine: photo uploads
// (PhotoUploadApi, PhotoUploadService) with the optional crop box, and the photo URLs they return.
package localserver;

import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;

final class PhotoHandlers {

    private final Store store;

    PhotoHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("POST", "photos/upload", this::upload);
        // the address upload hands out for each photo
        router.open("GET", "photos/{id}", this::photo);
    }

    /** POST photos/upload (multipart, optional cropTopLeftX/Y and cropBottomRightX/Y): stores the photo, returns {id, url}. */
    private Reply upload(Call call) {
        String contentType = call.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return Reply.error(400, "A multipart body is required");
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        Part file = filePart(call.rawBody, boundary);
        if (file == null || file.content.length == 0) {
            return Reply.error(400, "No photo in the request");
        }
        byte[] bytes = file.content;
        String type = file.contentType == null ? "application/octet-stream" : file.contentType;
        try {
            byte[] cropped = crop(bytes, type, call);
            if (cropped != null) {
                bytes = cropped;
            }
        } catch (IOException | RuntimeException e) {
            return Reply.error(400, "The crop box does not fit the photo");
        }
        String id = store.newId();
        store.photos.put(id, bytes);
        store.photoTypes.put(id, type);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        reply.addProperty("url", store.baseUrl + "photos/" + id);
        return Reply.json(reply);
    }

    /** GET photos/{id}: the stored photo. */
    private Reply photo(Call call) {
        byte[] bytes = store.photos.get(call.param("id"));
        if (bytes == null) {
            return Reply.error(404, "Photo not found");
        }
        return Reply.binary(bytes, store.photoTypes.get(call.param("id")));
    }

    private static Double number(Call call, String name) {
        String value = call.query(name);
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The photo cut to the crop box, or null when no box was sent. */
    private static byte[] crop(byte[] bytes, String type, Call call) throws IOException {
        Double x1 = number(call, "cropTopLeftX");
        Double y1 = number(call, "cropTopLeftY");
        Double x2 = number(call, "cropBottomRightX");
        Double y2 = number(call, "cropBottomRightY");
        if (x1 == null || y1 == null || x2 == null || y2 == null) {
            return null;
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new IOException("not an image");
        }
        int left = (int) Math.max(0, Math.round(x1));
        int top = (int) Math.max(0, Math.round(y1));
        int right = (int) Math.min(image.getWidth(), Math.round(x2));
        int bottom = (int) Math.min(image.getHeight(), Math.round(y2));
        BufferedImage cut = image.getSubimage(left, top, right - left, bottom - top);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String format = type.toLowerCase(Locale.US).contains("png") ? "png" : "jpg";
        if ("jpg".equals(format) && cut.getColorModel().hasAlpha()) {
            BufferedImage rgb = new BufferedImage(cut.getWidth(), cut.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(cut, 0, 0, null);
            cut = rgb;
        }
        ImageIO.write(cut, format, out);
        return out.toByteArray();
    }

    private static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] content;
    }

    /** The part holding the file: the one with a file name, else the first that is not "description". */
    private static Part filePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Part fallback = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            int contentEnd = next - 2; // CRLF before the next delimiter
            part.content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, contentEnd));
            if (part.fileName != null) {
                return part;
            }
            if (fallback == null && !"description".equals(part.name)) {
                fallback = part;
            }
            start = next;
        }
        return fallback;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(name + "=")) {
                return trimmed.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
