package com.zalrevo.kriket.app.helpers;

import com.zalrevo.kriket.app.MyApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads a .properties file from the app's assets, through the application context that MyApp
 * holds. A file that cannot be read gives empty properties.
 */
public class AssetPropertyReader {

    public Properties getProperties(String fileName) {
        Properties properties = new Properties();
        try {
            InputStream inputStream = MyApp.getContext().getAssets().open(fileName);
            try {
                properties.load(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
