/*
 * Reads the status query parameter from URLs loaded in the password-recovery web page and reacts
 * to it. Status 0 opens the login web page, with the device id appended to the login URL, and
 * shows a success toast. Status 20 shows a toast message, and any other code shows an ErrorDialog.
 */
package com.pritanex.activities.login;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.pritanex.base.dialog.ErrorDialog;
import com.pritanex.baseclass.CLBaseWebViewActivity;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

public class CLRetrievePasswordWebActivity extends CLBaseWebViewActivity{

	@Override
	protected void setupTitle(String titleString, Boolean backButtonEnable,
			int sidebarButtonEnable, int logoEnable) {
		super.setupTitle(titleString , true, sidebarButtonEnable, logoEnable);
	}
	@Override
	protected void onBackClicked() {
		super.onBackClicked();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected boolean loadUrlInView(WebView webView, String url) {
		TourLog.logDebug(url);
		if(url == null || url.equals("") ){
			return false ; 
		} else {
			Uri uri = Uri.parse(url) ;
			
			String status = uri.getQueryParameter("status") ; 
			
			// URLs without a nonempty status return false, and every URL that has one returns true
			// below, whatever its code.
			if(status == null || status.equals(""))
				return false ;  
			int code = NumberUtils.parseInt(status);
			
			if(code == 0 ){
				Bundle bundle = new Bundle() ; 
				bundle.putString("webUrl", WebUrls.getLoginUrl()+AppConfig.getDeviceId()) ;
				bundle.putString("title", getString(R.string.loced)) ;
				ActivityNavigator.startActivity(CLActivityNames.LOGINWEB,bundle);
				ToastUtils.show(R.string.modify_suss); 
			} else if(code == 20){
				 ToastUtils.show(R.string.marked_words81); 
			} else {
				new ErrorDialog(this,code).show(); 
			}
			return true;
		} 
	}
	
}
