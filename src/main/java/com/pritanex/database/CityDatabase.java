/*
 * Lazily created singleton over the bundled cityInfo.db that answers lookups across the Province,
 * City and District tables.
 */
package com.pritanex.database;

import com.pritanex.utils.AppConfig;

import java.util.Comparator;

public class CityDatabase extends BaseDatabase {
	
	
	private static CityDatabase instance;
	
	/**
	 * Compares NamedItem objects by name and anything else by its string form; because the class
	 * check is exact, a NamedItem subclass is compared by toString.
	 */
	Comparator<Object> comparator = new Comparator<Object>() {

		@Override
		public int compare(Object first, Object second) {
			
			Object left = first.getClass().equals(NamedItem.class) ? ((NamedItem)first).name:""+first;
			Object right = second.getClass().equals(NamedItem.class) ? ((NamedItem)second).name:""+second;
			return left.toString().compareTo(right.toString());
		}
		
	};
	
	public static CityDatabase getInstance() {
		if (instance == null) {
			instance = new CityDatabase();
		}
		return instance;
	}
	
	/**
	 * Names go into the SQL with single quotes doubled, so O'Hare becomes 'O''Hare'; a null name
	 * becomes the text null.
	 */
	public int queryDistrictId(int cityId, String districtName)
	{
		// 转义单引号
		return queryInt("select id from District where cID = "+cityId+" and DistrictName = '" + String.valueOf(districtName).replace("'", "''") + "'");
	}	
	
	
	public int queryCityId(String sCityName)
	{
		return queryInt("SELECT id FROM City where CityName = '" + String.valueOf(sCityName).replace("'", "''") + "'");
	}
	
	public String queryProvinceName(int nProvinceId)
	{
		return queryString("select ProvinceName from Province where id = " + nProvinceId);
	}
	
	public int queryParentCityId(int cityId)
	{
		return queryInt("select pID from City where id = " + cityId);
	}
	
	@Override
	protected void initPath() {
		// context must be set before super.initPath, which reads it to build the path; raising
		// version makes checkVersion replace the existing file on the next start.
		context = AppConfig.appContext;
		super.initPath();
		databaseName = "cityInfo.db";
		version = "DB_CITY_4";
	}
	
}
