/*
 * Fragment that inflates a web layout, passes the "url" argument to its CLBaseWebViewLayout, and
 * releases that layout on destroy.
 */
package com.pritanex.baseclass;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLMetaballView;
import com.skyours.tourguide.R;

public class CLBaseWebFragment extends CLBaseFragment
{

	protected ProgressBar progressBar = null;
	protected CLBaseWebViewLayout webViewLayout = null;
	protected CLMetaballView metaballView = null;

	@SuppressLint(
	{ "SetJavaScriptEnabled", "InflateParams" })
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Sets the inherited flag directly, because this override never calls super.onCreateView.
		this.setViewCreated(true);

		final Bundle bundle = this.getArguments();

		// Missing arguments or a missing "url" key give an empty string, which is still passed to
		// setWebViewUrl.
		final String url = bundle != null && bundle.containsKey("url") ? bundle.getString("url") : "";

		// Inflated with no parent, so the XML root's layout parameters are not applied at this
		// point.
		View view = inflater.inflate(R.layout.base_web_fragment, null, false);

		webViewLayout = (CLBaseWebViewLayout) view.findViewById(R.id.webView);

		metaballView = (CLMetaballView) view.findViewById(R.id.metaball);

		webViewLayout.setWebViewUrl(url);

		return view;
	}

	@Override
	public void onDestroy()
	{
		// release runs only if a view was created, and it runs before super.onDestroy; the fields
		// are cleared afterwards.
		if (webViewLayout != null)
		{
			webViewLayout.release();
		}
		super.onDestroy();
		progressBar = null;
		webViewLayout = null;
		metaballView = null;
	}

}
