/*
 * Static helpers for the ad code: logging gated on a debug flag, starting an activity, finding the
 * activity behind a view's context, and reading the app's debuggable flag.
 */
package com.mopub.mobileads.androidmediation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;

public class Util {
    /**
     * Gates both log methods; it stays false, which silences them, until a caller sets it.
     */
    public static boolean isDebug;

    public static void Log(String message) {
        if (!isDebug)
            return;
        Log.d("ck88", message);
    }

    public static void LogError(String message) {
        if (!isDebug)
            return;
        Log.e("ck88", message);
    }

    public static void ChangeScreen(Context ctx, Class<?> toClass) {
        Intent intent = new Intent(ctx, toClass);
        // Single top together with clear top brings an existing instance of the target to the
        // front and drops the activities above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
    }

    public static Activity GetActivityOfView(View view) {
        Context context = view.getContext();
        // Walks down the wrapper chain; a context that is neither an Activity nor a wrapper ends
        // the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean IsDebugBuild(Activity activity) {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        // Reads the manifest's debuggable bit and does not change isDebug.
        return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
