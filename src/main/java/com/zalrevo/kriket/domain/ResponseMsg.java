package com.zalrevo.kriket.domain;

/**
 * Result type of the deprecated LoginResponse; no members are used yet.
 */
public class ResponseMsg {
}
