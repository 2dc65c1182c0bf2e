/*
 * Enum of navigation choices, each carrying the Android package name of its map app, with no
 * package name for the web choice.
 */
package com.pritanex.utils.navigate;

public class CLNavigateUtil 
{

	public enum NavigateType
	{
		NavigateType_GaoDe("com.autonavi.minimap"),
		NavigateType_BaiDu("com.baidu.BaiduMap"),
		NavigateType_Tencent("com.tencent.map"),
		
		//网页方式，没有对应的应用包名
		NavigateType_BaiDuWeb("");
		
		private String packageName = "";
		
		NavigateType(String name)
		{
			this.packageName = name;
		}
		
		public String getPackageName()
		{
			return packageName;
		}
		
	}
	
}
