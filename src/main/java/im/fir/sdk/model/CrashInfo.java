/*
 * Static holder for the latest crash report's md5, title, commit flag and stack.
 */
package im.fir.sdk.model;

public final class CrashInfo {
    public static String md5;
    public static String title;
    public static int manualCommit;
    public static String stack;
}
