// Stand-in for Facebook Audience Network's AdSettings (audience-network-sdk 5.1.0 is served but fails
// the JVM's bytecode verifier under Robolectric, so it can't be used). No ad can be had here.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
