/*
 * Declares four constants, NONE, STATIC, DYNAMIC and ALL, with no fields or methods.
 */
package com.zalrevo.kriket.app.newdomain;

public enum MatchHeaderType {NONE,STATIC,DYNAMIC,ALL}
