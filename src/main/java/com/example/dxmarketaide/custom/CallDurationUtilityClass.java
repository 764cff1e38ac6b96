/*
 * Matches a call log to its recording by the file's modification time alone.
 */
package com.example.dxmarketaide.custom;

import android.content.Context;

import java.io.File;

public class CallDurationUtilityClass {

    /**
     * How long after the hang-up a recorder may still be writing its file, in milliseconds.
     */
    private static final long AFTER_HANGUP = 5000;

    /**
     * The file in dir that was recorded during the call: last modified between the call's start
     * (hangupTime in ms less callLong in s) and a few seconds after hangupTime. Null if none.
     */
    public static File getFileName(Context context, String dir, String hangupTime, String callLong) {
        // Both strings must hold plain integers, or parseLong throws. For example, hangupTime
        // "100000" and callLong "30" give start 70000 and an upper limit of 105000, so a file
        // modified at 104000 matches.
        long end = Long.parseLong(hangupTime);
        long start = end - Long.parseLong(callLong) * 1000;
        // listFiles returns null when dir is missing or is not a directory, and the method then
        // returns null.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            // The first match wins, and listFiles returns files in no set order, so when two files
            // match either one may come back.
            for (File file : files) {
                long modified = file.lastModified();
                if (file.isFile() && modified >= start && modified <= end + AFTER_HANGUP) {
                    return file;
                }
            }
        }
        return null;
    }
}
