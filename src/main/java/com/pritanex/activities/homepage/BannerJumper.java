/*
 * Turns a clicked banner into navigation. handleBannerClick parses the model's goto value as a
 * JSON object and switches on the banner type. Each type either starts an activity through
 * ActivityNavigator with a Bundle of fields copied from that JSON, or asks the home page activity
 * to show one of its local-city tabs. Missing JSON keys fall back to empty strings or zero. A goto
 * value that is not a JSON object, or a key holding the wrong type, throws JSONException to the
 * caller.
 */
package com.pritanex.activities.homepage;

import android.app.Activity;
import android.os.Bundle;

import com.pritanex.network.netdata.home.CLBannersResponseModel;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按banner的type到指定页面跳转<br>
 */
public class BannerJumper {

    /**
     * 跳转到底部某个tab的某个or某列表某个<br>
     *
     * @param activity 当前activity
     * @param index    那个tab
     * @param bannerGo 需要跳转的地址
     * @throws JSONException
     */
    private static void jumpToHomeTab(Activity activity, int index, JSONObject bannerGo) throws JSONException {
        // Only the home page hosts these tabs, so when the banner is clicked from any other
        // activity the tab types do nothing.
        if (activity instanceof CLHomePageActivity) {
            // With no "cId" key, 0 is passed on, and showLocalCity sets that as the local
            // fragment's city.
            int cityId = 0;
            if (bannerGo.has("cId")) {
                cityId = bannerGo.getInt("cId");
            }
            ((CLHomePageActivity) activity).showLocalCity(index, cityId);
        }
    }

    /**
     * 按banner类型跳转到对应页面<br>
     *
     * @throws JSONException
     */
    public static void handleBannerClick(Activity activity, CLBannersResponseModel model) throws JSONException {
        // A null model is ignored silently, with no navigation and no exception.
        if (model != null) {
            Bundle bundle = new Bundle();
            // String.valueOf turns a null goto into the text "null", which parses to JSON null
            // rather than an object, so this constructor throws JSONException.
            JSONObject bannerGo = new JSONObject(
                    new StringBuilder(String.valueOf(model.getBannerGoto())).toString());
            // Types 2, 5, 7, 9 and 11 select home tabs 0, 1, 3, 4 and 2. Types 3, 6, 8, 10 and 12
            // open detail-style pages keyed by the JSON "id". Type 1 opens the browser, type 4
            // opens the butler list, and any other type does nothing.
            switch (model.getBannerType()) {
                case 1:
                    // 1.H5
                    String url = "";
                    // Missing keys leave empty strings, so the browser activity still starts, with
                    // an empty URL and title.
                    if (bannerGo.has("webUrl")) {
                        url = bannerGo.getString("webUrl");
                    }
                    String webTitle = "";
                    if (bannerGo.has("title")) {
                        webTitle = bannerGo.getString("title");
                    }
                    bundle.putString("webUrl", url);
                    bundle.putString("title", webTitle);
                    ActivityNavigator.startActivity(CLActivityNames.BROWESER, bundle);
                    break;
                case 2:
                    // 2.首页（同功能入口首页）
                    jumpToHomeTab(activity, 0, bannerGo);
                    break;
                case 3:
                    // 3.管家服务
                    String roadId = "";
                    if (bannerGo.has("id")) {
                        roadId = bannerGo.getString("id");
                    }
                    String bannerUrl = "";
                    if (bannerGo.has("url")) {
                        bannerUrl = bannerGo.getString("url");
                    }
                    // A separate Bundle is built here instead of the shared one; both start empty,
                    // so the extras passed are the same either way.
                    Bundle b = new Bundle();
                    b.putString("roadId", roadId);
                    b.putString("bannerUrl", bannerUrl);
                    ActivityNavigator.startActivity(CLActivityNames.CLBUTLERSERVICEACTIVITY, b);
                    break;
                case 4:
                    // 4.管家列表
                    int cityNo = 0;
                    if (bannerGo.has("cId")) {
                        cityNo = bannerGo.getInt("cId");
                    }
                    // The integer city is sent as text under "cityNo", for example {"cId": 12}
                    // becomes "12". Without "cId" it becomes "0".
                    bundle.putString("cityNo", new StringBuilder(String.valueOf(cityNo)).toString());
                    ActivityNavigator.startActivity(CLActivityNames.CLBUTLERLISTACTIVITY, bundle);
                    break;
                case 5:
                    // 5.地道好吃
                    jumpToHomeTab(activity, 1, bannerGo);
                    break;
                case 6:
                    // 6.地道好吃详情
                    String id = "";
                    // Detail types all read the JSON "id" with getString, but each stores it under
                    // its own Bundle key: foodId, sceneId, palyId or hotelId.
                    if (bannerGo.has("id")) {
                        id = bannerGo.getString("id");
                    }
                    bundle.putString("foodId", id);
                    ActivityNavigator.startActivity(CLActivityNames.CLDELICIOUSFOODDETAILACTIVITY, bundle);

                    break;
                case 7:
                    // 7.自己去吧
                    jumpToHomeTab(activity, 3, bannerGo);
                    break;
                case 8:
                    // 8.自己去吧详情
                    String sceneId = "";
                    if (bannerGo.has("id")) {
                        sceneId = bannerGo.getString("id");
                    }
                    bundle.putString("sceneId", sceneId);
                    ActivityNavigator.startActivity(CLActivityNames.CLSCENERYDETAILACTIVITY, bundle);

                    break;
                case 9:
                    // 9.特色体验
                    jumpToHomeTab(activity, 4, bannerGo);
                    break;
                case 10:
                    // 10.特色体验详情
                    String palyId = "";
                    if (bannerGo.has("id")) {
                        palyId = bannerGo.getString("id");
                    }
                    bundle.putString("palyId", palyId);
                    ActivityNavigator.startActivity(CLActivityNames.CLFUNDETAILACTIVITY, bundle);
                    break;
                case 11:
                    // 11.住在本地
                    jumpToHomeTab(activity, 2, bannerGo);
                    break;
                case 12:
                    // 12.住在本地详情
                    String noId = "";
                    if (bannerGo.has("id")) {
                        noId = bannerGo.getString("id");
                    }
                    bundle.putString("hotelId", noId);
                    ActivityNavigator.startActivity(CLActivityNames.CLACCOMMODATIONDETAILACTIVITY, bundle);
                    break;

                default:
                    break;
            }
        }
    }

}
