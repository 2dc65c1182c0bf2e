/*
 * Turns numeric status codes from server responses into one of three outcomes: success, a forced
 * logout, or a long toast showing a localized message. checkStatus decides the outcome, and
 * showError and getErrorMessage look up the text in a static map. That map is built lazily, on
 * first use, from the current activity's string resources. It is filled once and never rebuilt, so
 * its texts stay in the language that was active when it was first built. NetworkCallback calls
 * checkStatus for each parsed response whose wrapper asks for status checking.
 */
package com.pritanex.network;

import android.content.Context;
import android.widget.Toast;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.util.HashMap;

public class ErrorMessages {

    /**
     * Keys are the decimal form of the code, so 1303 is stored under "1303". The field stays null
     * until the first lookup fills it.
     */
    private static HashMap<String, String> errorMessages = null;

    /**
     * Returns true only for codes treated as success. Code 0 always passes, and 7 and 17 pass only
     * when isCheckJavaStatus is true. Codes 11 and 103 log the user out and return false without a
     * toast. Any other code returns false and, if needShowMessage is set, shows its message.
     * Example: status 17 with isCheckJavaStatus false falls through to showError(17), which toasts
     * the text stored under "17".
     */
    public static Boolean checkStatus(int status, Boolean needShowMessage, Boolean isCheckJavaStatus) {
        if (status == 0) {
            return true;
        }
        if (isCheckJavaStatus && (status == 7 || status == 17)) {
            return true;
        }
        if (status == 11 || status == 103) {
        	CLLoginManager.getInstance().logout();
            return false;
        }

        if (needShowMessage) {
            showError(status);
        }

        return false;
    }

    /**
     * Needs ActivityNavigator to have a current activity, because every string is read through it.
     * Codes 1300 to 1306 all share one resource. Several codes have no entry, such as 7, 8 and 28
     * to 32, so they show nothing.
     */
    private static void initErrorMessages() {
        errorMessages = new HashMap<String, String>();
        Context context=ActivityNavigator.getCurrentActivity();
        errorMessages.put("1", context.getString(R.string.marked_words96));
        errorMessages.put("2", context.getString(R.string.marked_words97));
        errorMessages.put("3", context.getString(R.string.marked_words98));
        errorMessages.put("4", context.getString(R.string.marked_words99));
        errorMessages.put("5", context.getString(R.string.marked_words100));
        errorMessages.put("6", context.getString(R.string.marked_words101));
        errorMessages.put("9", context.getString(R.string.marked_words102));

        errorMessages.put("10", context.getString(R.string.marked_words112));
        errorMessages.put("11", context.getString(R.string.marked_words103));
        errorMessages.put("12", context.getString(R.string.marked_words113));
        errorMessages.put("13", context.getString(R.string.marked_words114));
        errorMessages.put("14", context.getString(R.string.marked_words115));
        errorMessages.put("15", context.getString(R.string.marked_words116));
        errorMessages.put("16", context.getString(R.string.marked_words170));
        errorMessages.put("17", context.getString(R.string.marked_words171));
        errorMessages.put("18", context.getString(R.string.marked_words172));
        errorMessages.put("19", context.getString(R.string.marked_words173));
        errorMessages.put("20", context.getString(R.string.marked_words174));
        errorMessages.put("21", context.getString(R.string.marked_words195));
        errorMessages.put("22", context.getString(R.string.marked_words175));
        errorMessages.put("23", context.getString(R.string.marked_words168));
        errorMessages.put("24", context.getString(R.string.marked_words169));
        errorMessages.put("25", context.getString(R.string.marked_words196));
        errorMessages.put("26", context.getString(R.string.marked_words197));
        errorMessages.put("27", context.getString(R.string.marked_words198));
        errorMessages.put("33", context.getString(R.string.phone_banded));

        errorMessages.put("101", context.getString(R.string.marked_words106));
        errorMessages.put("102", context.getString(R.string.marked_words107));
        errorMessages.put("103", context.getString(R.string.marked_words108));
        errorMessages.put("104", context.getString(R.string.marked_words109));
        errorMessages.put("105", context.getString(R.string.marked_words199));

        errorMessages.put("201", context.getString(R.string.marked_words110));
        errorMessages.put("202", context.getString(R.string.marked_words111));

        errorMessages.put("1300", context.getString(R.string.marked_words121));
        errorMessages.put("1301", context.getString(R.string.marked_words121));
        errorMessages.put("1302", context.getString(R.string.marked_words121));
        errorMessages.put("1303", context.getString(R.string.marked_words121));
        errorMessages.put("1304", context.getString(R.string.marked_words121));
        errorMessages.put("1305", context.getString(R.string.marked_words121));
        errorMessages.put("1306", context.getString(R.string.marked_words121));
    }

    /**
     * 错误码对应的提示文字，无此错误码配置时返回null
     */
    public static String getErrorMessage(int errorId) {
        // Shares the lazily built map with showError. A code with no entry, including 0, returns
        // null.
        if (errorMessages == null) {
            initErrorMessages();
        }
        return errorMessages.get(errorId + "");
    }

    public static void showError(int errorId) {
         // Zero is the success code, so nothing is shown or logged for it.
         if (errorId == 0) {
			return;
		}
		
        if (errorMessages == null) {
            initErrorMessages();
        }
        String msg = errorMessages.get(errorId+"");
    
        // A code with no entry, or with an empty text, shows nothing to the user and leaves only a
        // debug log line.
        if (msg != null && !msg.equals("")) {
            // 提示
            ToastUtils.show(msg, Toast.LENGTH_LONG);

        } else {
            // 无此错误码配置
            TourLog.logDebug("[CLProtocolErrorMsg.showErrorMsg]找不到错误码的配置:" + errorId);
        }
       
    }
}
