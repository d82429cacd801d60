/*
 * Builds a mail-compose intent and starts it. The intent is filled with the recipient, a subject,
 * and a body holding the current user's name and id plus the device model and OS release. The
 * two-argument form passes a null subject. If no app can take the intent, a toast is shown
 * instead.
 */
package com.ixnoria.live.base.common.click;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtil;

/**
 * 反馈邮箱
 */
public class FeedbackMailer {

    public static void sendFeedbackEmail(Context context, String emailTo) {
        sendFeedbackEmail(context, null, emailTo);
    }


    public static void sendFeedbackEmail(Context context, String subject, String emailTo) {
        try {

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            String text = context.getString(R.string.feedback_message, UserManager.getInstance().getUserInfo().getUserName(), String.valueOf(UserManager.getInstance().getUserInfo().getUserId()), Build.MODEL, Build.VERSION.RELEASE);
            String versionName = ScreenUtils.getVersionName(context);
            // A subject from the caller is kept, and the version name goes on the first line of
            // the body. With no subject, the version becomes the subject, or "" when the version
            // name is empty.
            if (subject != null) {
                text = versionName + "\n" + text;
            } else {
                subject = TextUtils.isEmpty(versionName) ? "" : context.getString(R.string.feedback_app_version, versionName);
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
            // Starting an activity from a context that is not an Activity needs a new-task flag.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.makeText(context, context.getString(R.string.feedback_no_email_installed_txt), Toast.LENGTH_SHORT).show();
        }
    }
}
