/*
 * Lets the user pick one entry from a stored list of web-site configurations and applies it as the
 * app's network endpoints. setupTitle inflates the layout and attaches a ModifyUrlAdapter to the
 * list. onFirstResume fills that adapter from DraftStore's website list. A tap copies the chosen
 * entry's roots and paths into NetworkConfig's static fields, cycles the socket connection and
 * goes back. The adapter is created in setupTitle, so if that has not run first, onFirstResume
 * leaves the list empty.
 */
package com.pritanex.activities.linkaddress;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalsatro.website.CLWebSiteDataInfo;
import com.jalsatro.website.CLWebSiteListDataInfo;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.NetworkConfig;
import com.pritanex.network.socket.SocketServerConfig;
import com.pritanex.utils.DraftStore;
import com.skyours.tourguide.R;

public class CLModifyUrlActivity extends CLBaseActivity implements AdapterView.OnItemClickListener
{
	private ModifyUrlAdapter adapter = null;
	
	@Override
	protected void setupTitle(String t, Boolean s, int l, int r)
	{
		// The incoming t, s and l arguments are ignored: a fixed title string, flag and layout are
		// used, and only r is passed through.
		super.setupTitle(getString(R.string.modify_url), true, R.layout.modify_url_activity, r);
		
		ListView listView = (ListView) this.findViewById(R.id.id_modify_url_activity_listview);
		
		adapter = new ModifyUrlAdapter(this);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void onFirstResume()
	{
		super.onFirstResume();

		// Both the info object and its list may be null; in either case the adapter keeps its
		// empty state and the list shows no rows.
		CLWebSiteListDataInfo info = DraftStore.getWebSiteList();
		if(info != null)
		{
			if(info != null)
			{
				if(info.getList() != null && adapter != null)
					adapter.setItems(info.getList());
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		adapter = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Rows reporting id -1 are skipped. For adapter rows, getItemId returns the position, so
		// the id indexes straight into the adapter's list.
		if(id == -1)
			return;
		CLWebSiteDataInfo item = (CLWebSiteDataInfo)adapter.getItem((int)id);
		if(item != null)
		{
			// Concatenating with "" turns a null getter result into the text "null" rather than a
			// null reference; the same holds for every field below.
			NetworkConfig.socketServer = item.getSOCKET_SERVER() + "";
			NetworkConfig.phpRoot = item.getPHP_ROOT() + "";
			NetworkConfig.webPageRoot = item.getWEB_PAGE_ROOT() + "";
			NetworkConfig.webRoot = item.getWEB_ROOT() + "";
			NetworkConfig.imgRoot = item.getIMG_ROOT() + "";
			NetworkConfig.matchPath = item.getMATCH_PAPTH() + "";
			NetworkConfig.uploadPath = item.getUPLOAD_PAPTH() + "";
			NetworkConfig.ossUploadPath = item.getOSS_UPLOAD_PAPTH() + "";
			
			// This runs after NetworkConfig is updated, so connect receives the newly chosen
			// socketServer value.
			SocketServerConfig.getInstance().setConnecting(false);
			SocketServerConfig.getInstance().connect(NetworkConfig.socketServer);
			SocketServerConfig.getInstance().disconnect();
		}
		
		// Goes back whether or not an item was found.
		onBackClicked();
	}
}
