/*
 * Base support Fragment that records whether its view was created and the last user-visibility
 * hint it received. It unregisters itself from EventBusManager on destroy when it is an
 * EventProducer.
 */
package com.pritanex.baseclass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;

public class CLBaseFragment extends Fragment
{

	private Boolean userVisible = false;

	private boolean viewCreated = false;

	public void setUserVisible(Boolean userVisible)
	{
		this.userVisible = userVisible;
	}

	public void setViewCreated(boolean viewCreated)
	{
		this.viewCreated = viewCreated;
	}

	public Boolean getUserVisible()
	{
		return this.userVisible;
	}

	public boolean isViewCreated()
	{
		return viewCreated;
	}

	protected Boolean visibleFlag = false;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The flag is set before delegating; subclasses that replace this method must set it
		// themselves, as CLBaseWebFragment does.
		this.setViewCreated(true);
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onDestroy()
	{
		// Subclasses that are EventProducers are unregistered before super.onDestroy.
		if (this instanceof EventProducer)
			EventBusManager.unregister((EventProducer) this);

		super.onDestroy();

	}

	@Override
	public void onStop()
	{

		super.onStop();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		// super.setUserVisibleHint is not called, so the hint is kept only in userVisible and read
		// back through getUserVisible.
		this.setUserVisible(isVisibleToUser);
	}

}
