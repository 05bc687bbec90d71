/*
 * Part of the stand-in backend (stubs/): the account calls of sign-up, forgot password, mobile and
 * email verification, change of number or email, and migrate/merge. The codes it sends by SMS or
 * mail are kept in an outbox that a test reads, as a phone or a mailbox would be read.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountCalls {
    private static volatile AccountCalls latest;

    private final Accounts accounts;
    private final Properties app;
    private final SecureRandom random = new SecureRandom();
    /** destination (a number or an email address, as the code was sent to it) -> last text sent. */
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    /** login -> the OTP or email code that is waiting to be entered. */
    private final Map<String, String> pendingOtp = new HashMap<>();
    private final Map<String, String> pendingEmailCode = new HashMap<>();

    AccountCalls(StandInBackend backend) {
        accounts = backend.accounts;
        try {
            app = StandInBackend.appProperties();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // PropertiesUtils.getAccountBaseUrl() is baseUrl + "app/rest/", fixed in the app's code.
        String accountBase = "/app/rest/";
        backend.post(accounts.base("sign_up"), this::signUp);
        backend.put(accounts.base("update_number"), this::changeNumber);
        backend.put(accounts.base("forgot_password"), this::forgotPassword);
        backend.put(accountBase + app.getProperty("migrate.fb"), this::migrate);
        backend.put(accountBase + app.getProperty("merge.account"), this::merge);
        backend.get(accountBase + "telephony/verify/sms/init", this::sendOtp);
        backend.put(accountBase + "telephony/verify/sms_otp/{otp}", this::checkOtp);
        backend.get(accountBase + "account/email/verificationcode", this::sendEmailCode);
        backend.post(accountBase + "account/verify/email/{code}", this::checkEmailCode);
        backend.put(accountBase + "account/email", this::changeEmail);
        latest = this;
    }

    /** The last text the stand-in sent to the number or email address (an OTP, a code, a password). */
    public static String lastSentTo(String destination) {
        return latest.outbox.get(destination);
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String text(JsonNode node, String field) {
        return node.hasNonNull(field) ? node.get(field).asText() : null;
    }

    private String code(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** A new account that can sign in with its number and password; not yet verified. */
    private Reply signUp(Call call) throws IOException {
        JsonNode body = call.body();
        String number = blank(text(body, "login")) ? text(body, "mobileNumber") : text(body, "login");
        if (blank(number)) {
            return Reply.refuse("1004");
        }
        if (blank(text(body, "password"))) {
            return Reply.refuse("1012");
        }
        if (accounts.byLogin(number) != null) {
            return Reply.refuse("1010");
        }
        ObjectNode account = (ObjectNode) Json.data("new_account.json");
        long refCode = 1001;
        while (accounts.byRefCode(refCode) != null) {
            refCode++;
        }
        account.put("login", Accounts.login(number));
        account.put("password", text(body, "password"));
        // held apart from the ISD code of new_account.json's country, as the data file's accounts hold it
        String digits = Accounts.login(number).substring(1);
        String isd = text(account, "countryIsdCode");
        account.put("mobileNumber", digits.startsWith(isd) ? digits.substring(isd.length()) : digits);
        account.put("passwordLogin", body.path("passwordLogin").asBoolean());
        account.put("firstName", text(body, "firstName"));
        account.put("email", text(body, "email"));
        account.set("dateOfBirth", body.get("dateOfBirth"));
        account.set("referralCode", body.get("referralCode"));
        account.put("langKey", text(body, "langKey"));
        account.put("userRefId", "U" + refCode);
        account.put("userRefCode", refCode);
        accounts.add(account);
        return Reply.dto(201, true, "201", Accounts.view(account));
    }

    /** A new password goes to the account's number; the answer is that number, masked. */
    private Reply forgotPassword(Call call) {
        String client = "Basic " + Base64.getEncoder().encodeToString(
                (app.getProperty("client_id") + ":" + app.getProperty("client_secret")).getBytes(StandardCharsets.UTF_8));
        if (!client.equals(call.header("Authorization"))) {
            return Reply.status(401, "{\"error\":\"invalid_client\"}");
        }
        ObjectNode account = accounts.byLogin(call.query("login"));
        if (account == null || blank(text(account, "mobileNumber"))) {
            return Reply.refuse("1009");
        }
        String password = "kr" + code(6);
        account.put("password", password);
        accounts.signOutEverywhere(account.path("login").asText());
        String number = text(account, "mobileNumber");
        outbox.put(number, password);
        return Reply.ok(number.substring(0, Math.max(0, number.length() - 4)).replaceAll("[0-9]", "x")
                + number.substring(Math.max(0, number.length() - 4)));
    }

    /** An OTP goes by SMS to the number; the answer describes the number. */
    private Reply sendOtp(Call call) {
        ObjectNode account = call.requireAccount();
        String number = blank(call.query("number")) ? text(account, "mobileNumber") : call.query("number");
        String otp = code(6);
        pendingOtp.put(account.path("login").asText(), otp);
        outbox.put(number, otp);
        ObjectNode sms = Json.MAPPER.createObjectNode();
        sms.put("id", UUID.randomUUID().toString());
        sms.set("number_info", numberInfo(account, number));
        return Reply.json(sms);
    }

    private static ObjectNode numberInfo(ObjectNode account, String number) {
        ObjectNode info = Json.MAPPER.createObjectNode();
        if (account.hasNonNull("countryIsdCode")) {
            info.put("country_code", account.get("countryIsdCode").asLong());
        }
        info.put("country_iso_code", text(account, "countryCode"));
        info.put("is_mobile", true);
        info.put("e164_format", Accounts.login(number.startsWith("+") || !account.hasNonNull("countryIsdCode")
                ? number : account.get("countryIsdCode").asText() + number));
        info.put("formatting", number);
        return info;
    }

    /** The right OTP verifies the number (200); a wrong one is answered 204. */
    private Reply checkOtp(Call call) {
        ObjectNode account = call.requireAccount();
        String login = account.path("login").asText();
        if (!call.path("otp").equals(pendingOtp.get(login))) {
            return Reply.noContent();
        }
        pendingOtp.remove(login);
        account.put("verified", true);
        return Reply.json(Accounts.view(account));
    }

    /** A code goes by mail to the account's email address. */
    private Reply sendEmailCode(Call call) {
        ObjectNode account = call.requireAccount();
        String email = text(account, "email");
        if (blank(email)) {
            return Reply.refuse("1012");
        }
        String code = code(6);
        pendingEmailCode.put(account.path("login").asText(), code);
        outbox.put(email, code);
        return Reply.ok(email);
    }

    /** The right code verifies the email address (200); a wrong one is answered 204. */
    private Reply checkEmailCode(Call call) {
        ObjectNode account = call.requireAccount();
        String login = account.path("login").asText();
        if (!call.path("code").equals(pendingEmailCode.get(login))) {
            return Reply.noContent();
        }
        pendingEmailCode.remove(login);
        account.put("emailVerified", true);
        return Reply.json(Accounts.view(account));
    }

    /** A new email address, to be verified. */
    private Reply changeEmail(Call call) {
        ObjectNode account = call.requireAccount();
        String email = call.query("emailId");
        if (blank(email)) {
            return Reply.refuse("1012");
        }
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.refuse("1011");
        }
        if (!email.trim().equals(text(account, "email"))) {
            account.put("email", email.trim());
            account.put("emailVerified", false);
            pendingEmailCode.remove(account.path("login").asText());
        }
        return Reply.ok(Accounts.view(account));
    }

    /** A new mobile number, which becomes the login and is to be verified. */
    private Reply changeNumber(Call call) {
        ObjectNode account = call.requireAccount();
        String number = call.query("mobileNumber");
        if (blank(number)) {
            return Reply.refuse("1004");
        }
        ObjectNode other = accounts.byLogin(number);
        if (other != null && other != account) {
            return Reply.refuse("1010");
        }
        pendingOtp.remove(account.path("login").asText());
        account.put("mobileNumber", number.trim());
        account.put("verified", false);
        accounts.changeLogin(account, Accounts.login(number));
        return Reply.ok(Accounts.view(account));
    }

    /**
     * A login that is not a password login becomes one, with the number and password sent;
     * where the number already has an account, the answer tells whether the two can be merged.
     */
    private Reply migrate(Call call) throws IOException {
        ObjectNode account = call.requireAccount();
        JsonNode body = call.body();
        String number = blank(text(body, "login")) ? text(body, "mobileNumber") : text(body, "login");
        if (blank(number)) {
            return Reply.refuse("1004");
        }
        if (blank(text(body, "password"))) {
            return Reply.refuse("1012");
        }
        ObjectNode other = accounts.byLogin(number);
        if (other != null && other != account) {
            return Reply.refuse(mergeRefusal(other) != null ? mergeRefusal(other) : "1001");
        }
        String email = text(body, "email");
        if (email != null && !email.equals(text(account, "email"))) {
            account.put("emailVerified", false);
        }
        account.put("email", email);
        account.put("password", text(body, "password"));
        account.put("mobileNumber", text(body, "mobileNumber"));
        account.put("passwordLogin", true);
        account.put("firstName", text(body, "firstName"));
        account.set("dateOfBirth", body.get("dateOfBirth"));
        account.put("verified", false);
        accounts.changeLogin(account, Accounts.login(number));
        return Reply.ok(Accounts.view(account));
    }

    /** Why an account can't take another in (not verified: 1008; can't sign in: 1002), or null. */
    private static String mergeRefusal(ObjectNode target) {
        if (!target.path("verified").asBoolean()) {
            return "1008";
        }
        if (target.hasNonNull("loginState") || !target.path("activated").asBoolean() || !target.path("passwordLogin").asBoolean()) {
            return "1002";
        }
        return null;
    }

    /** The signed-in login is merged into the account of the number, given its password. */
    private Reply merge(Call call) {
        ObjectNode account = call.requireAccount();
        ObjectNode target = accounts.byLogin(call.query("number"));
        if (target == null || target == account) {
            return Reply.refuse("1009");
        }
        if (!target.path("password").asText().equals(call.query("password"))) {
            return Reply.refuse("1003");
        }
        if (mergeRefusal(target) != null) {
            return Reply.refuse(mergeRefusal(target));
        }
        account.put("loginState", "MERGED");
        account.put("mergedWith", text(target, "userRefId"));
        account.put("activated", false);
        accounts.signOutEverywhere(account.path("login").asText());
        return Reply.ok(Accounts.view(target));
    }
}
