package com.zalrevo.kriket.app.domainobject;

/**
 * Sign-up form parameter of LoginController.signUpValidate; nothing reads it yet, so it holds no
 * fields.
 */
public class SignUpForm {
}
