// Part of the Baidu map SDK stand-in (not an SDK class): the small table of real places that its searches
// know, around the location stand-in's fixed position (Shenzhen Civic Center), nearest first from a point.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {

	private static final String[][] PLACES = {
			{ "市民中心", "广东省深圳市福田区福中三路", "22.5431", "114.0579" },
			{ "深圳图书馆", "广东省深圳市福田区福中一路2001号", "22.5487", "114.0571" },
			{ "深圳音乐厅", "广东省深圳市福田区福中一路2016号", "22.5478", "114.0583" },
			{ "中心书城", "广东省深圳市福田区福中一路2014号", "22.5462", "114.0572" },
			{ "莲花山公园", "广东省深圳市福田区红荔路6030号", "22.5560", "114.0563" },
			{ "会展中心", "广东省深圳市福田区福华三路", "22.5364", "114.0580" },
			{ "华强北步行街", "广东省深圳市福田区华强北路", "22.5466", "114.0855" },
			{ "红树林自然保护区", "广东省深圳市福田区滨河大道", "22.5265", "114.0105" },
			{ "东门老街", "广东省深圳市罗湖区东门中路", "22.5473", "114.1196" },
			{ "欢乐谷", "广东省深圳市南山区侨城西街18号", "22.5413", "113.9807" },
			{ "世界之窗", "广东省深圳市南山区深南大道9037号", "22.5362", "113.9730" },
			{ "深圳湾公园", "广东省深圳市南山区滨海大道", "22.5206", "113.9478" },
			{ "梧桐山", "广东省深圳市罗湖区望桐路", "22.5786", "114.2157" },
			{ "大梅沙海滨公园", "广东省深圳市盐田区盐梅路", "22.5958", "114.3088" } };

	private PlaceTable() {
	}

	/** The places whose name or address holds the keyword (all for an empty one), nearest to the point first. */
	public static List<PoiInfo> search(String keyword, final LatLng point) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] place : PLACES) {
			if (keyword == null || place[0].contains(keyword) || place[1].contains(keyword)) {
				PoiInfo poi = new PoiInfo();
				poi.uid = place[0];
				poi.name = place[0];
				poi.address = place[1];
				poi.location = new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
				found.add(poi);
			}
		}
		if (point != null) {
			Collections.sort(found, new Comparator<PoiInfo>() {
				@Override
				public int compare(PoiInfo a, PoiInfo b) {
					return Double.compare(distance(a.location, point), distance(b.location, point));
				}
			});
		}
		return found;
	}

	/** Squared distance in degrees, longitude scaled for the latitude: enough to order nearby places. */
	private static double distance(LatLng a, LatLng b) {
		double dx = (a.longitude - b.longitude) * Math.cos(Math.toRadians(b.latitude));
		double dy = a.latitude - b.latitude;
		return dx * dx + dy * dy;
	}
}
