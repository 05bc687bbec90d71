/*
 * Part of the stand-in backend (stubs/): the static JSON files the app fetches under json_url,
 * served as they lie in standin/static/.
 */
package stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StaticFiles {

    void routes(StandInBackend backend) {
        backend.get("/static/**", this::file);
    }

    private Reply file(Call call) throws IOException {
        String name = call.path("rest");
        if (name.contains("..")) {
            return Reply.status(404, "");
        }
        try (InputStream in = StaticFiles.class.getResourceAsStream("/standin/static/" + name)) {
            if (in == null) {
                return Reply.status(404, "");
            }
            String content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return name.endsWith(".json") ? Reply.status(200, content) : Reply.text(content);
        }
    }
}
