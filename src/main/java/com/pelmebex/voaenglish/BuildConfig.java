package com.pelmebex.voaenglish;

/** What the Android build writes for this app: the product flavour it is built as (StatusManager reads it). */
public final class BuildConfig {
    public static final String FLAVOR = "lecture";

    private BuildConfig() {
    }
}
