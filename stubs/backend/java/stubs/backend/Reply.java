/*
 * Part of the stand-in backend (stubs/): what a route answers.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;

public class Reply {
    final int status;
    final byte[] body;
    final String contentType;

    private Reply(int status, String body, String contentType) {
        this(status, body == null ? null : body.getBytes(StandardCharsets.UTF_8), contentType);
    }

    private Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    public static Reply status(int status, String body) {
        return new Reply(status, body, "application/json;charset=UTF-8");
    }

    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        return status(status, Json.write(value));
    }

    public static Reply text(String text) {
        return new Reply(200, text, "text/plain;charset=UTF-8");
    }

    public static Reply png(byte[] image) {
        return new Reply(200, image, "image/png");
    }

    public static Reply noContent() {
        return new Reply(204, (byte[]) null, null);
    }

    /** The app's envelope {success, responseCode, data}. */
    public static Reply dto(int status, boolean success, String responseCode, Object data) {
        ObjectNode envelope = Json.MAPPER.createObjectNode();
        envelope.put("success", success);
        envelope.put("responseCode", responseCode);
        envelope.set("data", Json.MAPPER.valueToTree(data));
        return status(status, envelope.toString());
    }

    public static Reply ok(Object data) {
        return dto(200, true, "200", data);
    }

    /** A refusal the app's error handler maps to its own text: 400 with the code. */
    public static Reply refuse(String responseCode) {
        return dto(400, false, responseCode, null);
    }

    /** Thrown by a route to answer at once. */
    public static class Thrown extends RuntimeException {
        final Reply reply;

        public Thrown(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
