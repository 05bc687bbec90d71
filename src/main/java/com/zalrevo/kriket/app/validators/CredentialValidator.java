package com.zalrevo.kriket.app.validators;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The password rules and the email check of the sign-up and profile forms.
 */
public class CredentialValidator {
    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 20;

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Returns the text of each rule the password breaks; an empty list means it is valid.
     */
    public static List<String> checkPwdValidity(String password) {
        List<String> errors = new ArrayList<>();
        if (password.length() < PASSWORD_MIN_LENGTH) {
            errors.add(MyApp.getStringValue(R.string.err_pwd_min_char));
        }
        if (password.length() > PASSWORD_MAX_LENGTH) {
            errors.add(MyApp.getStringValue(R.string.err_pwd_max_char));
        }
        if (password.matches(".*\\s.*")) {
            errors.add(MyApp.getStringValue(R.string.err_pwd_white_space));
        }
        if (!password.matches(".*[0-9].*")) {
            errors.add(MyApp.getStringValue(R.string.err_pwd_digit));
        }
        if (!password.matches(".*[A-Za-z].*")) {
            errors.add(MyApp.getStringValue(R.string.err_pwd_alphanumeric));
        }
        return errors;
    }

    public static boolean isEmailValid(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }
}
