/*
 * Shows a chooser of installed navigation apps and launches the chosen one with a driving route to
 * a given point. start rebuilds the shared mapUtilsStr list from the installed packages and adds
 * one action-sheet item per entry. The click handler maps the picked item back to its label to
 * choose a launcher. Input coordinates are treated as BD-09: two launchers convert them to GCJ-02
 * with bd_decrypt before building their URI, while the launcher for com.baidu.BaiduMap passes them
 * unchanged.
 */
package com.altedor.dalverix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renrira.widget.ActionSheetDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具类
 */

public class MapUtils {


    private MapUtils() {
    }


    public static void start(final Context context, final double lat, final double lng, final String name) {


        // Cleared on each call so only apps found now are listed; the click handlers read this
        // same static list when an item is tapped.
        mapUtilsStr.clear();
        if (isInstalled(context, "com.tencent.map")) {
            mapUtilsStr.add("腾讯地图");
        }
        if (isInstalled(context, "com.baidu.BaiduMap")) {
            mapUtilsStr.add("百度地图");
        }
        if (isInstalled(context, "com.autonavi.minimap")) {
            mapUtilsStr.add("高德地图");
        }
        // If none of the three packages is installed, no dialog is shown and the call does
        // nothing.
        if (mapUtilsStr.size() == 0) return;

        ActionSheetDialog dialog = new ActionSheetDialog(context).builder();

        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener =
                which -> {
                    // The handler treats which as 1-based and subtracts one to index the list in
                    // the order the items were added.
                    if ("腾讯地图".equals(mapUtilsStr.get(which - 1))) {
                        goToTencentMap(context, new LatLng(lat, lng), name);
                    }
                    if ("百度地图".equals(mapUtilsStr.get(which - 1))) {
                        goToBaiduMap(context, new LatLng(lat, lng), name);
                    }
                    if ("高德地图".equals(mapUtilsStr.get(which - 1))) {
                        goToGaodeMap(context, new LatLng(lat, lng), name);
                    }
                };
        dialog.setCancelable(true);
        // Back press can dismiss the sheet, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        for (String str : mapUtilsStr) {
            dialog.addSheetItem(str,
                    ActionSheetDialog.SheetItemColor.Gray1, onSheetItemClickListener);
        }
        dialog.show();

    }

    /**
     * π·3000/180, the scale used inside the sine and cosine terms of both BD-09 conversions.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     */
    private static LatLng bd_decrypt(LatLng latLng) {
        double gg_lat;
        double gg_lon;
        // Removes the fixed BD-09 offsets, then undoes the small radius and angle perturbations in
        // polar form; e.g. lon 116.4065 and lat 39.906 start from x = 116.4, y = 39.9.
        double x = latLng.longitude - 0.0065, y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
        return new LatLng(dataDigit(6, gg_lon), dataDigit(6, gg_lat));
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换
     * 即谷歌、高德 转 百度
     */
    private static LatLng bd_encrypt(LatLng latLng) {
        double bd_lon;
        double bd_lat;
        double x = latLng.longitude, y = latLng.latitude;
        // The inverse direction: perturbs radius and angle first, then adds the same 0.0065 and
        // 0.006 offsets.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(dataDigit(6, bd_lon), dataDigit(6, bd_lat));
    }


    /**
     * Rounds half-up to six decimal places from the exact binary value of d; e.g. 116.40399987
     * becomes 116.404.
     */
    private static double dataDigit(int i, double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private static boolean isInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        // Scans every installed package name for an exact match; a null list counts as not
        // installed.
        List<PackageInfo> pinfo = manager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) return true;
            }
        }
        return false;
    }

    private static void goToTencentMap(Context context, LatLng startLatLng, String name) {

        startLatLng = bd_decrypt(startLatLng);


        // Driving route-plan URI with the converted point as tocoord in lat,lng order, followed by
        // name exactly as given.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(startLatLng.latitude).append(",").append(startLatLng.longitude)
                .append("&to=" + name);

        // The cast means the context passed to start must be an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        ((Activity) context).startActivity(intent);


    }

    /**
     * 导航到百度地图
     */
    private static void goToBaiduMap(Context context, LatLng endLatLng, String name) {
        Intent intent = new Intent();
        // Uses the coordinates without conversion, latitude first, with name as the destination
        // label and this app's package as src.
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "destination=latlng:" +
                endLatLng.latitude + "," + endLatLng.longitude
                + "|name:" + name +        //终点
                "&mode=driving&src=" + context.getPackageName()));
        ((Activity) context).startActivity(intent);

    }

    /**
     * 导航到高德地图
     */
    private static void goToGaodeMap(Context context, LatLng startLatLng, String name) {

        startLatLng = bd_decrypt(startLatLng);

        // Navigation URI with the converted lat and lon, name as keywords, dev 0 and style 2;
        // setPackage below sends it only to com.autonavi.minimap.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap").append("&lat=")
                .append(startLatLng.latitude).append("&lon=")
                .append(startLatLng.longitude).append("&keywords=" + name)
                .append("&dev=").append(0).append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        ((Activity) context).startActivity(intent);
    }

    /**
     * Labels of the detected apps in detection order; filled by start and read by its click
     * handler.
     */
    private static List<String> mapUtilsStr = new ArrayList<>();
}
