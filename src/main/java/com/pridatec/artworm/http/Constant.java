package com.pridatec.artworm.http;

/**
 * Server addresses and build switches.
 */
public class Constant {
    /** Main API host; the code's own host is not known, so this is a placeholder. */
    public static final String BASE_URL = "https://app.example/";
    /** System property that points every host at another server (the local server stand-in). */
    public static final String SERVER_PROPERTY = "artworm.server";
    /** Xiaomi store build: MainActivity then asks the server whether a store review is running. */
    public static boolean isMi = false;
}
