/*
 * Sends a piece of text to one chosen target, picking the channel by ShareTo value. The social
 * targets go through the TencentShare, CLWeiChat and SinaShare helpers with a shared title, while
 * SMS and email are handed to other apps through intents. Each message puts the share_news string
 * in front of the content, and the CLWeiChat cases attach the launcher icon bitmap.
 */
package com.jalsatro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.pritanex.network.NetworkConfig;
import com.pritanex.network.WebUrls;
import com.pritanex.windows.ActivityNavigator;
import com.sina.SinaShare;
import com.skyours.tourguide.R;
import com.tencent.TencentShare;
import com.cynevik.CLWeiChat;

public class CLShare
{
    public static enum ShareTo
    {
        shareToQQ, shareToQZone, shareToWeiChat, shareToWeiChatTimeLine, shareToSMS, shareToSinaWB, shareToEmail
    }

    /**
     * Resolved once when the class initializes, from whichever activity is current then, so a
     * current activity must exist the first time CLShare is touched.
     */
    private static final String shareTitle = ActivityNavigator.getCurrentActivity().getString(R.string.share_title);
    private static final String shareUrl = WebUrls.getAppIconUrl();
    private static final String appShareUrl = NetworkConfig.phpRoot + "/home/AppShare/";

    public static void share(Activity activity, ShareTo shareTo, String content)
    {

        switch (shareTo)
        {
            case shareToQQ:
            {
                TencentShare qq = TencentShare.getInstance();
                // shareToQQ passes 1 and shareToQZone passes 2 as the mode argument; otherwise the
                // two calls are identical.
                qq.share(shareTitle, activity.getString(R.string.share_news), content, WebUrls.getAppIconUrl(), 1, activity);
                break;
            }
            case shareToQZone:
            {
                TencentShare qq = TencentShare.getInstance();
                qq.share(shareTitle, activity.getString(R.string.share_news), content, WebUrls.getAppIconUrl(), 2, activity);
                break;
            }
            case shareToWeiChat:
            {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_launcher);
                // The cast requires ic_launcher to resolve to a BitmapDrawable; any other drawable
                // type throws ClassCastException.
                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();

                // shareToWeiChat passes 2 and shareToWeiChatTimeLine passes 1 as the fourth
                // argument; the rest matches.
                CLWeiChat.getInstance().shareWebpage(shareTitle, activity.getString(R.string.share_news), content, 2,
                        bmp);
                break;
            }
            case shareToWeiChatTimeLine:
            {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_launcher);
                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();

                CLWeiChat.getInstance().shareWebpage(shareTitle, activity.getString(R.string.share_news), content, 1,
                        bmp);
                break;
            }
            case shareToSMS:
            {
                // ACTION_VIEW with the mms-sms type opens a messaging app with the body filled in
                // and an empty recipient.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("sms_body", activity.getString(R.string.share_news) + content);
                intent.putExtra("address", "");
                intent.setType("vnd.android-dir/mms-sms");
                activity.startActivity(intent);
                break;
            }
            case shareToSinaWB:
            {
                SinaShare wb = SinaShare.getInstance();
                wb.share(activity, activity.getString(R.string.share_news), content, shareUrl);
                break;
            }
            case shareToEmail:
            {
                // The message/rfc822 type limits the chooser to mail apps; the subject is the app
                // name.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("message/rfc822");
                send.putExtra(Intent.EXTRA_EMAIL, "");
                send.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_news) + content);
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.email_application)));
                break;
            }
        }

    }
}
