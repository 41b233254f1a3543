/*
 * Adapter that sends the manager's calls to native-style loaders: banners go to
 * BannerNativeLoader, spot displays to NativeLoader.load, and splash starts the SplashLoader
 * activity with extra type 1. The singleton from getInstance is what SdkManager gets by
 * reflection, and init stores the activity that every later call uses, so it must come first.
 * loadSpot and onDestory do nothing.
 */
package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.manager.topon.BannerNativeLoader;
import com.callevex.manager.topon.NativeLoader;
import com.callevex.manager.topon.SplashLoader;

public class TopOnNativeSdk implements ISdk{
    private static TopOnNativeSdk topOnNativeSdk;
    private Activity activity;
    /**
     * Reached by reflection from SdkManager, so its name and static no-argument form must stay.
     */
    public static TopOnNativeSdk getInstance(){
        if(topOnNativeSdk ==null){
            topOnNativeSdk =new TopOnNativeSdk();
        }
        return topOnNativeSdk;
    }


    @Override
    public void init(Activity activity) {
        this.activity =activity;
    }

    @Override
    public void showBanner(ViewGroup container) {
        // Gets the container to draw into; closing goes through the loader's own destroy, without
        // the container.
        BannerNativeLoader.getInstance().setBannerShow(activity,container);
    }

    @Override
    public void closeBanner(ViewGroup container) {
        BannerNativeLoader.getInstance().destory();
    }

    @Override
    public void showSplash(ViewGroup container) {
        Intent intent = new Intent(activity, SplashLoader.class);
        intent.putExtra("type",1);
        activity.startActivity(intent);
    }

    @Override
    public void showSpot(ViewGroup container) {
        NativeLoader.getInstance().load(activity);
    }

    @Override
    public void loadSpot() {

    }

    @Override
    public void onDestory() {

    }

}
