/*
 * Part of the stand-in backend (stubs/): the static JSON files the app fetches under json_url,
 * served as they lie in standin/static/, and the images it loads under img_url (the claim status
 * and reward type icons: plain placeholders, one solid colour each), from standin/img/.
 */
package stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StaticFiles {

    void routes(StandInBackend backend) {
        backend.get("/static/**", this::file);
        backend.get("/img/{name}", this::image);
    }

    private Reply image(Call call) throws IOException {
        byte[] image = resource("/standin/img/" + call.path("name"));
        return image == null ? Reply.status(404, "") : Reply.png(image);
    }

    private Reply file(Call call) throws IOException {
        String name = call.path("rest");
        byte[] file = name.contains("..") ? null : resource("/standin/static/" + name);
        if (file == null) {
            return Reply.status(404, "");
        }
        String content = new String(file, StandardCharsets.UTF_8);
        return name.endsWith(".json") ? Reply.status(200, content) : Reply.text(content);
    }

    /** The bytes of one of the backend's resources, or null where there is none. */
    private static byte[] resource(String path) throws IOException {
        try (InputStream in = StaticFiles.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
