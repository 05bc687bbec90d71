/*
 * Part of the stand-in backend (stubs/): the settings part's calls, change password and update
 * profile, on the signed-in account. The state lists and the rules and terms files are static
 * files under standin/static/ (StaticFiles).
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

public class Settings {
    private final StandInBackend backend;

    Settings(StandInBackend backend) {
        this.backend = backend;
        backend.put(backend.accounts.base("change_password"), this::changePassword);
        backend.post(backend.accounts.base("update_profile"), this::updateProfile);
    }

    /** The new password replaces the old one, and every session of the account ends. */
    private Reply changePassword(Call call) {
        ObjectNode account = call.requireAccount();
        String newPassword = call.query("newPassword");
        if (newPassword == null || newPassword.trim().isEmpty()) {
            return Reply.refuse("1003");
        }
        account.put("password", newPassword);
        backend.accounts.signOutEverywhere(account.path("login").asText());
        return Reply.ok(null);
    }

    /** Stores the name, date of birth and state the app sends; the state must be one of the account's country. */
    private Reply updateProfile(Call call) throws IOException {
        ObjectNode account = call.requireAccount();
        JsonNode profile = call.body();
        if (profile.path("firstName").asText("").trim().isEmpty() || !profile.path("dateOfBirth").isNumber()) {
            return Reply.refuse("1012");
        }
        JsonNode state = profile.path("stateOfResidence");
        if (!state.isNull() && !state.isMissingNode()) {
            String country = account.path("countryCode").asText();
            if (StaticFiles.class.getResource("/standin/static/states/" + country + ".json") == null
                    || !Json.data("static/states/" + country + ".json").has(state.asText())) {
                return Reply.refuse("108");
            }
            account.put("stateOfResidence", state.asText());
        }
        account.put("firstName", profile.get("firstName").asText());
        account.put("dateOfBirth", profile.get("dateOfBirth").asLong());
        return Reply.ok(Accounts.view(account));
    }
}
