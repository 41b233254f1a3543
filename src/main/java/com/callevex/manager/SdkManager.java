/*
 * Singleton that routes banner, splash and interstitial ("spot") requests to ad adapters that it
 * loads by reflection. init must run first, because it attaches two overlay containers to the
 * activity and registers every adapter whose classes resolve, keyed by its config tag. Each ad
 * kind keeps a list of tags built from a comma-separated config string and walks it with an
 * iterator that starts over when it runs out, so successive calls rotate through the adapters.
 * showSpot(String) gates the plain showSpot() with per-source counters kept in shared preferences,
 * and each spot display also preloads the next tag through a second iterator over the same list.
 */
package com.callevex.manager;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.callevex.entry.AdConfigModel;
import com.callevex.entry.AdCountCtr;
import com.callevex.entry.RateItem;
import com.callevex.manager.topon.CusNativeLoader;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.EventTypeEnum;
import com.xy.utils.SpUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SdkManager {
    private Activity mAct;
    /**
     * Tag lists per ad kind, each a key of sdks or the "none" placeholder; "none" is added only
     * when no other tag is registered, so sdks.get("none") is null and the show call does nothing.
     */
    List<String> spots;
    List<String> banners;
    List<String> splashs;
    private RelativeLayout bannerContainer;
    private RelativeLayout spotContainer;

    private Iterator<String> spotIterator;

    private Iterator<String> bannerIterator;

    /**
     * Walks spots apart from spotIterator, for preloading; loadSpot advances only this one, which
     * leaves it one tag ahead of spotIterator.
     */
    private Iterator<String> spotIterator_load;

    private Iterator<String> splashIterator;
    /**
     * Raw spots config string the current list was built from, even when that build fell back;
     * showSpot compares it with the live config to decide on a rebuild.
     */
    private String spotsConfig;
    private Map<String, ISdk> sdks = new HashMap<>();

    private static SdkManager manager;
    /**
     * Set by the first loadSpot and never cleared in this class, so loadSpot does its work at most
     * once.
     */
    boolean isLoad;
    boolean isSpotNone = false;
    public static boolean isshowspot = false;
    private String currentBanner = "";
    /**
     * 0 while the banner sits at the bottom, 1 after showTopBanner; read through getBannerGravity.
     */
    private int bannergravity = 0;
    /**
     * System.nanoTime() of the last loadSpot or time-gated spot, the base for the seconds-based
     * interval in showSpot(String).
     */
    long startTime = 0;

    private SdkManager() {

    }

    public static SdkManager getInstance() {
        if (manager == null) {
            manager = new SdkManager();
        }
        return manager;
    }


    /**
     * Configure.init runs before the loop because the loop reads Configure.sdks; the
     * FrameLayout.LayoutParams given to bannerContainer here are what the banner methods later
     * cast to change its gravity.
     */
    public void init(Activity act) {
        this.mAct = act;
        Configure.init(mAct);
        //banner 容器默认贴底居中显示
        bannerContainer = new RelativeLayout(mAct);
        FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bp.bottomMargin = 0;
        bp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        mAct.addContentView(bannerContainer, bp);

        // Full-screen container that adapters receive in showSpot; it is added after the banner
        // container.
        spotContainer = new RelativeLayout(mAct);
        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mAct.addContentView(spotContainer, ps);

        for (Map.Entry<String, AdConfigModel> entry : Configure.sdks.entrySet()) {
            AdConfigModel value = entry.getValue();
            // An adapter is registered only when both its adapter class and its check class
            // resolve and its getInstance() gives one. The map key is the tag used in the config lists.
            if (Utils.cClass(value.getAdapterClassName()) && Utils.cClass(value.getCheckClassName())) {
                // Registration follows the config map's entry order, and each adapter is put in
                // the map before its own init is called.
                ISdk sdk = init(mAct, value.getAdapterClassName());
                if (sdk == null) continue;
                sdks.put(entry.getKey(), sdk);
                sdk.init(mAct);
            }
        }

        log("sdks:" + sdks);
    }

    void addAdapter(String key) {

    }


    /**
     * Calls the class's static getInstance(); any of the listed reflection failures leaves null,
     * which init skips.
     */
    private ISdk init(Activity ctx, String adapterClassName) {
        ISdk adapter = null;
        try {
            adapter = (ISdk) Class.forName(adapterClassName).getMethod("getInstance").invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
        }
        return adapter;
    }


    /**
     * The outer if governs only the inner if. An exhausted iterator over a non-empty list is
     * restarted, one with elements left is kept, and the list is rebuilt from config only when
     * neither holds. Because a build always leaves at least one tag, the config is read once.
     * Example: banners [a, b] gives a, b, then a restart, then a again.
     */
    void fillingBanner() {
        if (banners != null && banners.size() > 0)
            if (bannerIterator != null && !bannerIterator.hasNext()) {//当迭代器遍历完成后，需要再次重新遍历数组
                bannerIterator = banners.iterator();
                return;
            }
        if (bannerIterator != null && bannerIterator.hasNext()) {
            return;
        }
        String val = Configure.getBannerStr(mAct);
        banners = new ArrayList<>();
        // Config entries are kept in config order only if registered, and duplicates stay, so a
        // tag listed twice is shown twice per round.
        String[] vals = val.split(",");
        for (String s : vals) {
            s = getTagStr(s);
            if (sdks.containsKey(s))
                banners.add(s);
        }
        if (banners.size() == 0) {
            // Fallback uses all registered tags except my, my0 and multi, in HashSet order.
            Set<String> bs = new HashSet<>(sdks.keySet());
            bs.remove("my");
            bs.remove("my0");
            bs.remove("multi");
            banners.addAll(bs);
            if (bs.size() == 0) {
                banners.add("none");
            }
        }

        bannerIterator = banners.iterator();
    }

    void fillingSpot() {
        if (spots != null && spots.size() > 0) {
            if (spotIterator != null && !spotIterator.hasNext()) {//当迭代器遍历完成后，需要再次重新遍历数组
                spotIterator = spots.iterator();
                spotIterator_load = spots.iterator();
                return;
            }
        }
        // Skipped after showSpot clears spotIterator, which forces the rebuild below.
        if (spotIterator != null && spotIterator.hasNext()) {
            return;
        }
        String val = Configure.getSpots(mAct);
        // Saved before filtering, so showSpot can see later config changes.
        spotsConfig = val;
        spots = new ArrayList<>();
        String[] vals = val.split(",");
        for (String s : vals) {
            s = getTagStr(s);
            if (sdks.containsKey(s))
                spots.add(s);
        }
        if (spots.size() == 0) {
            Set<String> bs = new HashSet<>(sdks.keySet());
            bs.remove("my");
            bs.remove("my0");
            bs.remove("multi");
            spots.addAll(bs);
            if (spots.size() == 0) {
                spots.add("none");
            }
            // Marks the list as fallback, so showSpot rebuilds it from config once the config changes.
            isSpotNone = true;
        }

        // Both iterators restart together, so each build puts show and preload back in step at the
        // first tag.
        spotIterator = spots.iterator();
        spotIterator_load = spots.iterator();
    }

    /**
     * Returns the tag unchanged once an activity is set, and "" before init.
     */
    public String getTagStr(String a) {
        if (mAct == null) return "";
        return a;
    }

    void fillingSplash() {
        if (splashs != null && splashs.size() > 0)
            if (splashIterator != null && !splashIterator.hasNext()) {//当迭代器遍历完成后，需要再次重新遍历数组
                splashIterator = splashs.iterator();
                return;
            }
        if (splashIterator != null && splashIterator.hasNext()) {
            return;
        }
        String val = Configure.getSplashs(mAct);
        splashs = new ArrayList<>();
        String[] vals = val.split(",");
        for (String s : vals) {
            s = getTagStr(s);
            if (sdks.containsKey(s))
                splashs.add(s);
        }
        if (splashs.size() == 0) {
            Set<String> bs = new HashSet<>(sdks.keySet());
            bs.remove("my");
            bs.remove("my0");
            bs.remove("multi");
            splashs.addAll(bs);
            if (bs.size() == 0) {
                splashs.add("none");
            }
        }

        splashIterator = splashs.iterator();
    }

    void log(String msg) {
        Log.d("SdkManager", msg);
    }

    //出错或点击后切换到下一条 banner
    void errorOrClickNextBanner(boolean is_error) {
        if (banners != null && banners.size() > 1) {//多条如果失败 加载下一条
            showBanner();
        }
    }

    public void showBanner() {
        log("show banner:" + Configure.isOpenOffer(mAct));
        // A banner still in the container blocks a new one; hiding it with HideBanner keeps the
        // view, so this still returns.
        if (bannerContainer.getChildCount() > 0) {
            return;
        }

        if (!Configure.isOpenOffer(mAct)) {
            return;
        }
        // fillingBanner leaves an iterator with at least one element, so next() here always
        // succeeds.
        fillingBanner();
        currentBanner = bannerIterator.next();
        log("banner:" + banners + "  show:" + currentBanner);
        ISdk sdk = sdks.get(currentBanner);
        bannerContainer.removeAllViews();
        ((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannergravity = 0;
        // Counts the attempt in preferences before the adapter is asked, so "none" or a missing
        // adapter still adds one.
        int showcount_banner = SpUtils.getInt(Configure.act, "showcount_banner");
        SpUtils.put(Configure.act, "showcount_banner", showcount_banner + 1);

        if (sdk != null)
            sdk.showBanner(bannerContainer);
    }

    public int getBannerGravity() {
        return bannergravity;
    }

    /**
     * No child-count guard: this replaces any current banner. The TOP gravity stays on the
     * container until showBanner.
     */
    public void showTopBanner() {
        log("show banner:" + Configure.isOpenOffer(mAct));
        if (!Configure.isOpenOffer(mAct)) {
            return;
        }
        fillingBanner();
        currentBanner = bannerIterator.next();
        log("banner:" + banners + "  show:" + currentBanner);
        ISdk sdk = sdks.get(currentBanner);
        bannerContainer.removeAllViews();
        ((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Unlike showBanner, this does not add to showcount_banner.
        bannergravity = 1;

        if (sdk != null)
            sdk.showBanner(bannerContainer);
    }

    public void closeBanner() {
        // Views are removed before the offer check, so the container is emptied even when offers
        // are off; adapter errors on close are dropped.
        bannerContainer.removeAllViews();
        if (!Configure.isOpenOffer(mAct)) {
            return;
        }
        ISdk sdk = sdks.get(currentBanner);
        if (sdk != null) {
            try {
                sdk.closeBanner(bannerContainer);
            } catch (Exception e) {
            }
        }

    }

    public void HideBanner() {
        if (bannerContainer != null)
            bannerContainer.setVisibility(View.GONE);

    }

    public void VisibleBanner() {
        if (bannerContainer != null)
            bannerContainer.setVisibility(View.VISIBLE);

    }

    public boolean showSplash(final ViewGroup view) {
        long splashtime = (long) SpUtils.getKey(mAct, "splashtime", 0L);
        // Skips when the stored splashtime is under 6000 ms old; for example, a value set 2000 ms
        // ago returns false.
        if (System.currentTimeMillis() - splashtime < 6000) {
            return false;
        }
        if (!Configure.isOpenIndex(mAct)) {
            return false;
        }

        fillingSplash();

        String tag = splashIterator.next();
        log("splash:" + splashs + "  show:" + tag);
        ISdk sdk = sdks.get(tag);
        if (sdk != null)
            sdk.showSplash(view);

        // True whenever both gates pass, even if the tag has no adapter.
        return true;
    }

    public void showSpot() {
        // Set before any gate, so it is true even when spots are off.
        isshowspot = true;

        try {
            if (!Configure.isOpenIconAd(mAct)) {
                return;
            }
            // With no list, or only the fallback list, and a non-empty config that the list was not
            // built from, the state is cleared so fillingSpot rebuilds from config.
            if ((spots == null || (spots.size() < 1 || isSpotNone)) &&
                    !"".equals(Configure.getSpots(mAct)) && !Configure.getSpots(mAct).equals(spotsConfig)
            ) {
                spots = null;
                spotIterator = null;
                isSpotNone = false;
            }
            fillingSpot();
            String tag = spotIterator.next();
            ISdk sdk = sdks.get(tag);
            if (sdk != null) {
                log("spot:" + spots + "  show:" + tag + "  has:" + spotIterator.hasNext());
                sdk.showSpot(spotContainer);
                // Preload the next tag. Example with spots [a, b] after loadSpot: show a and
                // preload b; then show b, find the show iterator empty, let fillingSpot restart
                // both and preload a for the next round.
                if (spotIterator.hasNext()) {
                    tag = spotIterator_load.next();
                    sdk = sdks.get(tag);
                    log("spot load:" + spots + "  type:" + tag);
                    if (sdk != null) {
                        sdk.loadSpot();
                    }
                } else {
                    fillingSpot();
                    tag = spotIterator_load.next();
                    sdk = sdks.get(tag);
                    log("spot load:" + spots + "  type:" + tag);
                    if (sdk != null) {
                        sdk.loadSpot();
                    }
                }
            }
        } catch (Exception e) {
            log("spot error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A blank source shows without gating or counting and returns true. Otherwise the counter
     * stored under the source name decides, and it goes up by one on every call, shown or not.
     */
    public boolean showSpot(String source) {

        boolean isShowed = false;
        // 如果没有填sources，则全部按第一套加载
        if ("".equals(source.trim())) {
            showSpot();
            return true;
        }

        AdCountCtr adCount = Configure.getAdCount(mAct);
        RateItem rItem = adCount.getRItem(source);

        int ad_spot_start = rItem.ad_spot_start;
        int count = SpUtils.getInt(mAct, source);
        // No display while the counter is below ad_spot_start.
        if (count >= ad_spot_start) {
            // When ad_interval is above 10 it counts as seconds; the integer division means that
            // with ad_interval 30, a gap of 30.9 s gives 30 and does not show.
            if (adCount.ad_interval > 10) {// 大于10为开启时间间隔
                if ((System.nanoTime() - startTime) / 1000000000 > adCount.ad_interval) {
                    showSpot();
                    startTime = System.nanoTime();
                    isShowed = true;
                }
            } else {// 次数间隔

                // Count mode: rate 1 shows on every call after the first. Otherwise it shows when
                // count % rate == rate - 1; for rate 3 and start 0 that is counts 2, 5 and 8, plus
                // count 0 from the last branch.
                if (count != 0 && rItem.ad_spot_rate == 1) {
                    showSpot();
                    isShowed = true;
                } else if (count != 0 && count % rItem.ad_spot_rate == rItem.ad_spot_rate - 1) {
                    showSpot();
                    isShowed = true;
                } else if (count == 0 && ad_spot_start == 0) {
                    showSpot();
                    isShowed = true;
                }
            }

        }

        // Checked whether or not a spot showed; for a counter of 5 matching adcount, the event
        // sent is "60005".
        if (count == Configure.getAscribeto("adcount")) {
            AdReqUtils.getInstance().setCommonEvent((60000+count)+"");
        }
        if (isShowed) {
            // The first-view event is sent once, with the persisted isOneSpot flag keeping it from
            // repeating.
            if (!SpUtils.getBoolean(mAct, "isOneSpot")) {
                AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.SPOST_VIEW_AD.getType());
                SpUtils.put(mAct, "isOneSpot", true);
            }
            int showcount_spot = SpUtils.getInt(Configure.act, "showcount_spot");
            SpUtils.put(Configure.act, "showcount_spot", showcount_spot + 1);
        }
        log("spots source:" + source + "   intervalCount:" + rItem.ad_spot_rate + "   intervalTime:" + adCount.ad_interval + "  showstart:" + ad_spot_start + "   count:" + count);
        SpUtils.put(mAct, source, count + 1);
        return isShowed;
    }

    public void loadSpot() {
        if (mAct == null || isLoad) return;
        // Sets the time base, so the first time-gated show waits ad_interval seconds after this
        // call.
        startTime = System.nanoTime();
        isLoad = true;
        fillingSpot();

        if (spotIterator_load == null) return;
        if (spotIterator_load.hasNext()) {
            String tag_load = spotIterator_load.next();
            log("load spot:" + spots + "  show:" + tag_load);
            ISdk sdk = sdks.get(tag_load);
            log("spot load:" + spots + "  type:" + tag_load);
            if (sdk != null) {
                sdk.loadSpot();
            }
        }
    }

    /**
     * Goes straight to CusNativeLoader, outside the tag rotation and the sdks map.
     */
    public void showCusNative(String source) {
        CusNativeLoader.getInstance().setCustomShow(mAct, source);
    }

    public void closeCusNative() {
        CusNativeLoader.getInstance().destroy();
    }

    public void onDestory() {
        // Passes destruction to every registered adapter.
        for (Map.Entry<String, ISdk> entry : sdks.entrySet()) {
            entry.getValue().onDestory();
        }
    }


}
