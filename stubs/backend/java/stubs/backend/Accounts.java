/*
 * Part of the stand-in backend (stubs/): the accounts (from standin/accounts.json and from
 * sign-up), their passwords and tokens, and the token, current-user and sign-out calls.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class Accounts {
    /** login -> the account as the app reads it (UserDTO's JSON), with its password. */
    private final Map<String, ObjectNode> byLogin = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Properties app;

    Accounts(StandInBackend backend) {
        try {
            app = StandInBackend.appProperties();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonNode account : Json.data("accounts.json")) {
            add((ObjectNode) account.deepCopy());
        }
        backend.post(base("sign_in"), this::token);
        backend.get(base("current_user"), this::currentUser);
        backend.get(base("sign_out"), this::signOut);
    }

    /** The path of a URL key that the app appends to baseUrl. */
    public String base(String key) {
        return "/" + app.getProperty(key);
    }

    /** The path of a URL key that the app appends to baseUrl + app. */
    public String app(String key) {
        return "/" + app.getProperty("app") + app.getProperty(key);
    }

    public void add(ObjectNode account) {
        byLogin.put(account.path("login").asText(), account);
    }

    public ObjectNode byLogin(String login) {
        // A login that is not a number (a Facebook login) is found as it stands.
        return login == null ? null : byLogin.containsKey(login.trim()) ? byLogin.get(login.trim()) : byLogin.get(login(login));
    }

    /** A login as the accounts key it: the number with its leading "+". */
    static String login(String number) {
        String trimmed = number == null ? "" : number.trim();
        return trimmed.isEmpty() || trimmed.startsWith("+") ? trimmed : "+" + trimmed;
    }

    public ObjectNode byAccessToken(String token) {
        return byLogin(accessTokens.get(token));
    }

    public ObjectNode byRefCode(long userRefCode) {
        for (ObjectNode account : byLogin.values()) {
            if (account.path("userRefCode").asLong() == userRefCode) {
                return account;
            }
        }
        return null;
    }

    /** The account as the app receives it: without what only the server keeps. */
    public static ObjectNode view(ObjectNode account) {
        ObjectNode view = account.deepCopy();
        view.remove(Arrays.asList("password", "loginState", "gcmId"));
        return view;
    }

    /** Ends every session of the account, as a changed password or login does. */
    public void signOutEverywhere(String login) {
        accessTokens.values().removeIf(login::equals);
        refreshTokens.values().removeIf(login::equals);
    }

    /** A new session of the login, as a sign-in opens one: its access and refresh token. */
    public String[] openSession(String login) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, login);
        refreshTokens.put(refreshToken, login);
        return new String[] {accessToken, refreshToken};
    }

    /** Moves the account to another login; its sessions end, as a changed login does. */
    public void changeLogin(ObjectNode account, String newLogin) {
        String oldLogin = account.path("login").asText();
        byLogin.remove(oldLogin);
        signOutEverywhere(oldLogin);
        account.put("login", newLogin);
        add(account);
    }

    private Reply token(Call call) {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (app.getProperty("client_id") + ":" + app.getProperty("client_secret")).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(call.header("Authorization"))) {
            return oauthError(401, "invalid_client", "Bad client credentials");
        }
        String login;
        if ("password".equals(call.query("grant_type"))) {
            ObjectNode account = byLogin(call.query("username"));
            if (account == null || !account.path("password").asText().equals(call.query("password"))) {
                return oauthError(400, "invalid_grant", "Bad credentials");
            }
            if (account.hasNonNull("loginState")) {
                return oauthError(400, account.get("loginState").asText(), "The account can't sign in");
            }
            login = account.path("login").asText();
        } else if ("refresh_token".equals(call.query("grant_type"))) {
            login = refreshTokens.remove(call.query("refresh_token"));
            if (login == null) {
                return oauthError(401, "invalid_grant", "Invalid refresh token");
            }
            accessTokens.values().removeIf(login::equals);
        } else {
            return oauthError(400, "unsupported_grant_type", "Unsupported grant type");
        }
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, login);
        refreshTokens.put(refreshToken, login);
        ObjectNode tokens = Json.MAPPER.createObjectNode();
        tokens.put("access_token", accessToken);
        tokens.put("token_type", "bearer");
        tokens.put("refresh_token", refreshToken);
        tokens.put("expires_in", 3600);
        tokens.put("scope", app.getProperty("scope"));
        return Reply.json(tokens);
    }

    private static Reply oauthError(int status, String error, String description) {
        ObjectNode body = Json.MAPPER.createObjectNode();
        body.put("error", error);
        body.put("error_description", description);
        return Reply.json(status, body);
    }

    private Reply currentUser(Call call) {
        ObjectNode account = call.requireAccount();
        if (call.query("gcmId") != null) {
            account.put("gcmId", call.query("gcmId"));
        }
        return Reply.json(view(account));
    }

    private Reply signOut(Call call) {
        String authorization = call.header("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            String login = accessTokens.remove(authorization.substring("Bearer ".length()).trim());
            if (login != null) {
                refreshTokens.values().removeIf(login::equals);
            }
        }
        return Reply.text("");
    }
}
