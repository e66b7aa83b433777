/*
 * Builds each page address by appending a page name to the stored server address and opens it with
 * an ACTION_VIEW intent. For example, showIntroduction(ctx, 2) opens the server address followed
 * by faq.html?type=2.
 */
package com.galdaro.xband.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the vendor's pages; the address comes from the server setting.
 */
public class UIHelper {

    private static void openPage(Context context, String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getServerAddress() + page));
        // NEW_TASK lets a non-activity Context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showIntroduction(Context context, int type) {
        openPage(context, "faq.html?type=" + type);
    }

    public static void showAboutDetail(Context context) {
        openPage(context, "about.html");
    }

    public static void showOption(Context context) {
        openPage(context, "feedback.html");
    }
}
