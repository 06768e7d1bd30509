package com.telrofen.welcome_sdk;

/**
 * The host app's theme for the SDK's screens: the logo drawable shown in place of the SDK's own.
 */
public class ThemeConfiguration {

    private final int logo;

    public ThemeConfiguration(int logo) {
        this.logo = logo;
    }

    /** Resource id of the logo drawable. */
    public int getLogo() {
        return logo;
    }
}
