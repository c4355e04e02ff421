/*
 * Fixed strings and the mutable static state of the current selection, read and written by
 * helpers, bridges and tests alike; nothing here is persisted.
 */
package com.cyrilio.commonframework.constants;

/**
 * App-wide settings and the state of the current selection, shared by the bridges and runnables.
 */
public final class KConstants {
    public static boolean isDebug = false;
    public static boolean enableAllAds = true;
    public static boolean isIntAdsFinishDisplay = false;

    /**
     * Sent as the alertype field of alert button clicks, naming which alert a perform or cancel
     * action answers.
     */
    public static final String ALERT_TYPE_IS_TEST = "TEST";
    public static final String ALERT_TYPE_IS_RESUME = "RESUME";
    public static final String ALERT_TYPE_IS_BUG = "BUG";

    // "LT" for a learn test, "FT" for a full test
    public static String CURRENT_TEST_TYPE = "";
    public static String CURRENT_WORKING_VIEW = "";

    // "#FF" followed by the RRGGBB of the action bar title
    public static String titleColor = "#FFFFFFFF";
    public static final String APPLICATION_NAME = "Test Practice";
    public static String SELECTED_TEST_TITLE = "";
    /**
     * Also the preferences key prefix for the selected test's saved state, type and result.
     */
    public static String SELECTED_FILE_NAME = "";
    public static final String SERVER_ERROR = "Content not available, please try again later.";

    public static String BUG_QUESTION_DETAILS = "";
    // Set from the bug_report_email setting when the app starts
    public static String BUG_REPORT_EMAIL = "";
}
