/*
 * Part of the stand-in backend (stubs/): one HTTP request as the routes see it.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

public class Call {
    public final String method;
    public final String path;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final Map<String, String> headers;
    private final String body;
    private final StandInBackend backend;

    Call(StandInBackend backend, String method, String path, Map<String, String> pathParams,
         Map<String, String> query, Map<String, String> headers, String body) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    /** A part of the path named {name} in the route. */
    public String path(String name) {
        return pathParams.get(name);
    }

    public long pathLong(String name) {
        return Long.parseLong(path(name));
    }

    /** A query parameter, percent-decoded (twice where the client encoded it before sending). */
    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public JsonNode body() throws java.io.IOException {
        return body == null || body.isEmpty() ? Json.MAPPER.createObjectNode() : Json.MAPPER.readTree(body);
    }

    /** The account whose access token the request carries, or null. */
    public ObjectNode account() {
        String authorization = header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return backend.accounts.byAccessToken(authorization.substring("Bearer ".length()).trim());
    }

    /** The signed-in account; a request without a valid token is answered 401. */
    public ObjectNode requireAccount() {
        ObjectNode account = account();
        if (account == null) {
            throw new Reply.Thrown(Reply.status(401, "{\"error\":\"invalid_token\"}"));
        }
        return account;
    }
}
