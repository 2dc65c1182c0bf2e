/*
 * Shows one guide topic post. init inflates the post layout, hides both image rows and registers
 * six thumbnail views with index tags. bind fills the guide avatar, name, text and time, then
 * shows one thumbnail per image URL. The URL list built during bind is kept so that onClick can
 * open the picture preview at the tapped thumbnail's index.
 */
package com.pritanex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.network.netdata.butlerservice.CLGuideTopics;
import com.pritanex.network.netdata.butlerservice.CLImgs;
import com.pritanex.utils.NumberUtils;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class GuideTopicView extends LinearLayout
		implements android.view.View.OnClickListener
{
	private Context context = null;
	private CLGlideHeadImageView headImage = null;
	private TextView contentText = null;
	private TextView digestIcon = null;
	private TextView timeText = null;
	
	private ImageView extraIcon = null;
	private LinearLayout imageLayout1 = null;
	private LinearLayout imageLayout2 = null;

	private List<CLGlideImageView> imageViews = null;
	/**
	 * Recreated on each bind and null until the first bind.
	 */
	private ArrayList<String> imageUrls = null;
	private CLGuideTopics topic = null;
	private List<CLImgs> imgs = null;
	public GuideTopicView(Context context)
	{
		super(context);
		this.init(context);
	}

	private void loadImageUrls(List<CLImgs> imgs)
	{
		// A new list on each call drops the URLs of any earlier topic; a null or empty image list
		// yields an empty list, so no thumbnail shows.
		imageUrls = new ArrayList<String>();
		if (imgs != null && imgs.size() > 0)
		{
			for (int i = 0; i < imgs.size(); ++i)
			{
				String url = (imgs.get(i)).getTopicImg();
				imageUrls.add(url);
			}
		}
	}
	public void init(Context context)
	{
		this.context = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.post_control, null, false);
		this.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		headImage = (CLGlideHeadImageView) view
				.findViewById(R.id.id_post_control_head_image);
		digestIcon = (TextView) view.findViewById(R.id.id_post_control_add_digest_icon);
		timeText=(TextView)view.findViewById(R.id.time_text);
		contentText = (TextView) view.findViewById(R.id.content_text);
		  
		imageLayout1 = (LinearLayout) view
				.findViewById(R.id.id_post_control_image_layout_1);
		imageLayout2 = (LinearLayout) view
				.findViewById(R.id.id_post_control_image_layout_2);

		imageLayout1.setVisibility(View.GONE);
		imageLayout2.setVisibility(View.GONE);

		imageViews = new ArrayList<CLGlideImageView>();
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_0));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_1));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_2));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_3));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_4));
		imageViews.add((CLGlideImageView) view
				.findViewById(R.id.id_post_control_image_5));

		// Tags 0 to 5 match the list order, so the tag that onClick parses is also the index into
		// imageUrls.
		int i = 0;
		for (CLGlideImageView imageView : imageViews)
		{
			imageView.setVisibility(View.GONE);
			imageView.setTag(i);
			imageView.setOnClickListener(this);
			i++;
		}

		this.setOnClickListener(this);
	}

	public void bind(CLGuideTopics topic, Boolean bExtendable)
	{
		if (topic != null)
		{
			this.topic = topic;
			
			headImage.resetLoading();
			headImage.setBitmapSource(topic.getGuideImg());
			// The guide's name goes into the digest field.
			digestIcon.setText(topic.getGuideName());
			contentText.setText(topic.getContent());
			timeText.setText(topic.getCreateTime());
			// Second-row visibility follows the flag first; the count test below can only show it
			// again.
			imageLayout2.setVisibility(bExtendable ? View.VISIBLE : View.GONE);
			imgs = topic.getImgs();

			loadImageUrls(imgs);

			if (imageUrls != null)
			{
				int count = imageUrls.size();
				if (count > 0)
				{
					imageLayout1.setVisibility(View.VISIBLE);
				}

				// For example, 5 URLs with bExtendable false show only the first row while
				// thumbnails 0 to 4 still load; with true, both rows show.
				if (count > 3
						&& bExtendable)
				{
					imageLayout2.setVisibility(View.VISIBLE);
				}

				int index = 0;
				for (CLGlideImageView imageView : imageViews)
				{
					// Each thumbnail is reset to hidden, then shown and reloaded only if its index
					// is below the URL count.
					imageView.setVisibility(View.GONE);
					if (index < count)
					{
						imageView.setVisibility(View.VISIBLE);
						String url = imageUrls.get(index);
						imageView.resetLoading();
						imageView.setBitmapSource(url);
					}
					index++;
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.id_post_control_image_0:
		case R.id.id_post_control_image_1:
		case R.id.id_post_control_image_2:
		case R.id.id_post_control_image_3:
		case R.id.id_post_control_image_4:
		case R.id.id_post_control_image_5:
			// The tag holds an Integer; joining it with an empty string and parsing it restores
			// the index used as the preview's starting position.
			PictureSelector.getInstance().preview(imageUrls,
					NumberUtils.parseInt(v.getTag() + ""));
			break;
		default:
			break;
		}
	}
}
