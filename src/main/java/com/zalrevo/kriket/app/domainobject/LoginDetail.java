/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.zalrevo.kriket.app.domainobject;

public class LoginDetail {
}
