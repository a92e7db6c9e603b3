/*
 * Shared static strings and numbers: a failure marker, service endpoint addresses, a list of
 * stream addresses, playback state labels, and preference keys. All are non-final statics, so any
 * code can change them.
 */
package com.mimevan.patch.util.constants;

public class StringConstants {
    /**
     * The failure marker returned by PostRequestTask.
     */
    public static String errorText = "EXCEPTION";

    public static String feedbackUrlKey = "aws_key_submitfeedback_url";
    public static String driveUrl = "https://drive.google.com/uc?id=EXAMPLE_FILE_ID&authuser=0&export=download";
    public static String submitFeedbackUrl = "https://feedback-api.example/default/submitFeedback";
    public static String appInfoUrl = "https://appinfo-api.example/prd-2/getappinfov2?appName=";

    /**
     * Several addresses joined into one string with '|'; readers must split it on that character,
     * and a regex split needs it escaped.
     */
    public static String streamUrls = "http://stream.0nlineradio.com/mozart|http://ais-sa5.cdnstream1.com/b22139_128mp3|http://listen.181fm.com/181-classicalguitar_128k.mp3|http://s3.voscast.com:10038/stream|http://203.0.113.34:25373/stream";
    /**
     * Plain labels, compared by value wherever they are used.
     */
    public static String playInProgressState = "PLAY_IN_PROGRESS";
    public static String playErrorState = "PLAY_ERROR";
    public static String failedRestartState = "FAILED_RESTART_NOW";
    public static String failedRefreshState = "FAILED_REFRESH_NOW";
    public static String defaultPlayPref = "PREF_PLAY_DEFAULT";

    public static String restartCountKey = "RESTART_COUNT";
    public static String totalRestartCountKey = "TOTAL_RESTART_COUNT";
    public static String appInfoKey = "APP_INFO";
    public static String appUrlKey = "APP_URL";

    /**
     * Starts at zero; being mutable and static, it carries one value shared across the process.
     */
    public static long lastCheckTime = 0;
    public static long timeoutSeconds = 90;


}
