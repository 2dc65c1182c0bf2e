/*
 * Builds one recommended-guide card by inflating recom_tour_guide_view into this RelativeLayout,
 * and caches its child views in init, which the constructor runs once. setGuideData then fills the
 * cached views from a CLRecGuidesDataInfo. It sets the photo, the name, a sex icon, five star
 * icons parsed from the text form of the rating, and up to three labels. Views that the data does
 * not match keep what they showed before.
 */
package com.pritanex.activities.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.network.netdata.home.CLRecGuidesDataInfo;
import com.pritanex.utils.NumberUtils;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐导游界面
 */
public class RecomGuideView extends RelativeLayout{
	private Context  context = null;
	private CLGlideImageView guideImage = null;
	private TextView nameText = null;
	private ImageView sexIcon = null;
	/**
	 * Five icons in on-screen order; index i is the (i+1)-th star that setGuideData paints.
	 */
	private List<ImageView> starIcons = null;
	/**
	 * Runs parallel to labelTexts: labelLayouts.get(i) wraps labelTexts.get(i), and setGuideData
	 * shows or hides the wrapper for each label.
	 */
	private List<LinearLayout> labelLayouts = null;
	private List<TextView> labelTexts = null;
	
	public RecomGuideView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		this.context=context;
		View view=LayoutInflater.from(context).inflate(R.layout.recom_tour_guide_view, null, false);
		this.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		guideImage = (CLGlideImageView)view.findViewById(R.id.id_recom_tour_guide_view_guide_imageview);
		nameText = (TextView)view.findViewById(R.id.id_recom_tour_guide_view_guide_nametext);
		sexIcon = (ImageView)view.findViewById(R.id.id_recom_tour_guide_view_guide_sex_icon);
		starIcons = new ArrayList<ImageView>();
		starIcons.add((ImageView)view.findViewById(R.id.id_recom_tour_guide_view_guide_star_icon_0));
		starIcons.add((ImageView)view.findViewById(R.id.id_recom_tour_guide_view_guide_star_icon_1));
		starIcons.add((ImageView)view.findViewById(R.id.id_recom_tour_guide_view_guide_star_icon_2));
		starIcons.add((ImageView)view.findViewById(R.id.id_recom_tour_guide_view_guide_star_icon_3));
		starIcons.add((ImageView)view.findViewById(R.id.id_recom_tour_guide_view_guide_star_icon_4));
		
		labelLayouts = new ArrayList<LinearLayout>();
		labelLayouts.add((LinearLayout)view.findViewById(R.id.id_recom_tour_guide_view_guide_labellayout_1));
		labelLayouts.add((LinearLayout)view.findViewById(R.id.id_recom_tour_guide_view_guide_labellayout_2));
		labelLayouts.add((LinearLayout)view.findViewById(R.id.id_recom_tour_guide_view_guide_labellayout_3));
		
		labelTexts = new ArrayList<TextView>();
		labelTexts.add((TextView)view.findViewById(R.id.id_recom_tour_guide_view_guide_labeltext_1));
		labelTexts.add((TextView)view.findViewById(R.id.id_recom_tour_guide_view_guide_labeltext_2));
		labelTexts.add((TextView)view.findViewById(R.id.id_recom_tour_guide_view_guide_labeltext_3));
	}
	
	public void setGuideData(CLRecGuidesDataInfo info){
		if(info!=null){
			guideImage.resetLoading();
			guideImage.setBitmapSource(info.getBackImg()+"");
			nameText.setText(info.getName()+"");
			// Only the two exact sex values change the icon; any other value leaves the previous
			// icon in place.
			if(info.getSex().equals("男")){
				sexIcon.setImageResource(R.drawable.nan);
			}else if(info.getSex().equals("女")){
				sexIcon.setImageResource(R.drawable.nv);
			}
			// Splits the rating's text at its first dot, so 3.5 gives the parts 3 and 5. A value
			// written without a dot yields one part, and the stars are left unchanged.
			String []nums=new StringBuilder().append(info.getSysNum()).toString().split("\\.",2);
			if(nums.length>=2){
				int num=NumberUtils.parseInt(nums[0]);
				int xnum=NumberUtils.parseInt(nums[1]);
				// Every icon is reset to evaluate_icon_6 first, so nothing from an earlier fill
				// remains.
				for(ImageView view:starIcons){
					view.setImageResource(R.drawable.evaluate_icon_6);
				}
				
				int i=0;
				for(i=0;i<num;i++){
					starIcons.get(i).setImageResource(R.drawable.evaluate_icon_4);
				}
				// With 3.5, icons 0 to 2 get evaluate_icon_4, icon 3 gets evaluate_icon_5 because
				// the fraction is nonzero, and icon 4 stays evaluate_icon_6. With 4.0 the fraction
				// is 0, so only icons 0 to 3 change. The i<5 check skips the extra icon when all
				// five are already set.
				if(xnum>0&&i<5){
					starIcons.get(i).setImageResource(R.drawable.evaluate_icon_5);
				}
				
			}
			List<String> lables=info.getLables();
			int sizelen=labelTexts.size();
			int len=lables.size();
			// Fills the three label slots. The first min(3, label count) slots are shown with
			// their text, the rest are set to GONE, and labels beyond the third are not displayed.
			for(int i=0;i<sizelen;i++){
				TextView view=labelTexts.get(i);
				LinearLayout view2=labelLayouts.get(i);
				if(i<len){
					view2.setVisibility(View.VISIBLE);
					view.setText(new StringBuilder().append(lables.get(i)).toString());
				}else{
					view2.setVisibility(View.GONE);
				}
			}
			
		}
	}
}
