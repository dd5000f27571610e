package com.taltenex.atom.util;

/**
 * The Conekta public key of this build's studio, which tokenises cards in the app.
 */
public class ConektaConfig {
    private final String key = "key_YOUR_CONEKTA_PUBLIC_KEY";

    public String getKey() {
        return key;
    }
}
