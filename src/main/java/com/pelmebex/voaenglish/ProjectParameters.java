package com.pelmebex.voaenglish;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * App-wide settings the application fills in at start. Java, because callers read both
 * mainCompose and getMainCompose().
 */
public class ProjectParameters {
    public static Context appContext;
    /** The build channel: "lecture" in this program. */
    public static String CHANNEL_NAME = "";
    public static String APP_WECHAT_KEY = "";
    public static MainCompose mainCompose;
    /** Opens the paid course; set by the main screen. */
    public static Function0<Unit> gotoDitchSubtitle;

    /** The publisher name of the local favourites tab. */
    public static final String VOAF = "voaf";

    public static final int REQUEST_CODE_LAUNCH = 10011;
    public static final int REQUEST_CODE_FILTER = 10012;
    public static final int REQUEST_CODE_LECTURE = 10013;

    public static MainCompose getMainCompose() {
        return mainCompose;
    }
}
