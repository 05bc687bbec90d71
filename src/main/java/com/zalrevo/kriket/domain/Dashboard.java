package com.zalrevo.kriket.domain;

/**
 * Result type of the deprecated DashboardResponse; no members are used yet.
 */
public class Dashboard {
}
