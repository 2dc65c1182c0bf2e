/*
 * Intercepts URLs from the registration web page and acts on them. The user-notes URL opens the
 * policy in a browser screen, and any other URL is read for its status and phone query parameters.
 * Status 0 builds the next registration URL and opens the password web screen, 20 is ignored
 * without a message, and any other code shows an ErrorDialog.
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
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

public class CLRegisterPhoneWebActivity  extends CLBaseWebViewActivity{

	@Override
	protected void setupTitle(String titleString, Boolean backButtonEnable,
			int sidebarButtonEnable, int logoEnable) {
		super.setupTitle(titleString , true, sidebarButtonEnable, logoEnable);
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
			TourLog.logDebug(WebUrls.getUserNotesUrl()) ;
			// The page is reset to this activity's own webUrl before the policy screen opens, so
			// returning shows the starting page.
			if(WebUrls.getUserNotesUrl().equals(url)){
				this.webView.loadUrl(this.webUrl);
				Bundle bundle = new Bundle() ; 
				bundle.putString("webUrl", WebUrls.getUserNotesUrl()) ;
				bundle.putString("title", getString(R.string.privacy_policies2)) ;
				ActivityNavigator.startActivity(CLActivityNames.BROWESER,bundle);
				return false ;
			}else {
				Uri uri = Uri.parse(url) ;
				String status = uri.getQueryParameter("status") ; 
				String phone = uri.getQueryParameter("phone") ; 
				if(status == null || status.equals(""))
					return false ;  
				// Only URLs with a nonempty status reach this point, because those without one
				// return false above.
				int code = NumberUtils.parseInt(status);
				
				if(code == 0){
					this.webView.loadUrl(this.webUrl);
					Bundle bundle = new Bundle() ; 
					StringBuilder registerUrl = new StringBuilder() ; 
					// The phone is appended raw, followed by "&did=" and the device id; with phone
					// 123 the result is the register-2 base followed by "123&did=" and then the
					// id.
					registerUrl.append(WebUrls.getRegister2Url()) ;
					registerUrl.append(phone) ;
					registerUrl.append("&did=") ; 
					registerUrl.append(AppConfig.getDeviceId()) ;
					bundle.putString("webUrl",registerUrl.toString()) ;
					bundle.putString("title", getString(R.string.register)) ;
					bundle.putString("phone", phone) ;
					ActivityNavigator.startActivity(CLActivityNames.REGISTERPASSWORDWEB,bundle);
				} else {
					// status 20 is handled silently
					if(code == 20)
                   	 return true ;
					ErrorDialog error = new ErrorDialog(this,code) ;	
			    	error.show(); 
				}
				// true is returned for every URL that carried a status, whether it succeeded or
				// showed a dialog.
				return true;
			}
		} 
	}
}
