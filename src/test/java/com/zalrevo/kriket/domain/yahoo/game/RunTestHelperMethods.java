package com.zalrevo.kriket.domain.yahoo.game;

import java.net.URI;

import org.junit.Test;

import stubs.backend.StandInBackend;

/**
 * Runs TestHelperMethods.main, the Yahoo library's manual run, against the stand-in YQL service:
 * it starts the stand-in backend and points the JVM's HTTP proxy at it (YahooClient's URL is fixed
 * in code), then prints the scorecard that main reads. Not one of the tests; run it with:
 * mvn -B -q test -Dtest=RunTestHelperMethods
 */
public class RunTestHelperMethods {

    @Test
    public void run() throws Exception {
        StandInBackend backend = StandInBackend.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort",
                String.valueOf(URI.create(StandInBackend.appProperties().getProperty("baseUrl")).getPort()));
        try {
            TestHelperMethods.main(new String[0]);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        System.out.println("Calls to the stand-in: " + backend.calls);
    }
}
