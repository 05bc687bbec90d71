package com.zalrevo.kriket.domain;

/**
 * Result type of the deprecated AccountResponse; no members are used yet.
 */
public class Account {
}
