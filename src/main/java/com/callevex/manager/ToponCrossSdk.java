/*
 * Adapter that sends banner and spot calls to cross-promotion views, which are obtained per stored
 * activity and draw without the given container, while splash starts SplashLoader with extra type
 * 1. SdkManager gets the singleton by reflection and then calls init. loadSpot and onDestory do
 * nothing.
 */
package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.cross.BannerCrossView;
import com.callevex.cross.SpotsCrossView;
import com.callevex.manager.topon.SplashLoader;

public class ToponCrossSdk implements ISdk{
    private static ToponCrossSdk toponCrossSdk;
    private Activity activity;

    public static ToponCrossSdk getInstance(){
        if(toponCrossSdk ==null){
            toponCrossSdk =new ToponCrossSdk();
        }
        return toponCrossSdk;
    }

    @Override
    public void init(Activity act) {
        // Every later getInstance(activity) call passes this field, so the view lookups get null
        // until init has run.
        this.activity =act;

    }

    @Override
    public void showBanner(ViewGroup container) {
        BannerCrossView.getInstance(activity).showBannerCross();
    }

    @Override
    public void closeBanner(ViewGroup container) {
        BannerCrossView.getInstance(activity).closeBannerCross();
    }

    @Override
    public void showSplash(ViewGroup container) {
        // Same splash launch as the other adapters: the SplashLoader activity with extra type 1.
        Intent intent = new Intent(activity, SplashLoader.class);
        intent.putExtra("type",1);
        activity.startActivity(intent);
    }

    @Override
    public void showSpot(ViewGroup container) {
        SpotsCrossView.getInstance(activity).showSpotsCross();
    }

    @Override
    public void loadSpot() {

    }

    @Override
    public void onDestory() {

    }
}
