/*
 * Mutable holder pairing a city name with a temperature kept as a string; the constructor sets
 * both fields and each setter replaces one.
 */
package com.zalrevo.kriket.app.domainobject;

public class Weather {
    private String city;
    private String celcius;
    public String getCity() {
        return city;
    }

    public Weather(String city, String celcius) {
        this.city = city;
        this.celcius = celcius;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCelcius() {
        return celcius;
    }

    public void setCelcius(String celcius) {
        this.celcius = celcius;
    }
}
