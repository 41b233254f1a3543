/*
 * Adapter that sends the manager's calls to the TopOn loaders: banners load into and are removed
 * from the given container through BannerLoader, spots go to InterLoader.showad, and splash starts
 * SplashLoader with extra type 1. SdkManager gets the singleton by reflection and calls init once,
 * at registration. loadSpot and onDestory do nothing.
 */
package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.manager.topon.BannerLoader;
import com.callevex.manager.topon.InterLoader;
import com.callevex.manager.topon.SplashLoader;

public class TopOnSdk implements ISdk {
    public static String TAG ="taptap";
    private static TopOnSdk topOnSdk;
    private Activity activity;
    public static TopOnSdk getInstance(){
        if(topOnSdk ==null){
            topOnSdk =new TopOnSdk();
        }
        return topOnSdk;
    }


    @Override
    public void init(Activity activity) {
        this.activity =activity;
        // Runs the same call as showSpot, so registering this adapter in SdkManager.init already
        // triggers InterLoader once.
        InterLoader.getInstance().showad(activity);
    }

    @Override
    public void showBanner(ViewGroup container) {
        BannerLoader.getInstance().load(activity,container);
    }

    @Override
    public void closeBanner(ViewGroup container) {
        // Gets the same container the banner was loaded into.
        BannerLoader.getInstance().destory(container);
    }

    @Override
    public void showSplash(ViewGroup container) {
        Intent intent = new Intent(activity, SplashLoader.class);
        intent.putExtra("type",1);
        activity.startActivity(intent);
    }

    @Override
    public void showSpot(ViewGroup container) {
        InterLoader.getInstance().showad(activity);
    }

    @Override
    public void loadSpot() {

    }

    @Override
    public void onDestory() {

    }

}
