/*
 * Holds the ad SDK's shared static configuration. It counts launches and records channel metadata,
 * loads ad network definitions and ad IDs from bundled raw JSON merged with the remote config, and
 * answers switch and value queries by delegating to HttpjsonUtils. initApplication starts the HTTP
 * helpers and fills the ad maps, and init(Activity) sets act and the counters on each launch;
 * getEnterCount and getAdCount depend on both having run. Every field is static and shared,
 * including the cached AdCountCtr, which destory clears together with act. The remaining helpers
 * open dialogs, share intents and market pages for rating, exiting and cross-promotion.
 */
package com.callevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.callevex.entry.AdConfigModel;
import com.callevex.entry.AdCountCtr;
import com.callevex.entry.AdIdModel;
import com.callevex.entry.MarketModel;
import com.callevex.entry.RateItem;
import com.callevex.manager.SdkManager;
import com.callevex.util.IOUtils;
import com.callevex.util.MyJsonUtil;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.MyLog;
import com.xy.httpreq.HttpReqUtils;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.AppMarketUtils;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Configure {
    /**
     * Set by init and cleared by destory; while it is null, getEnterCount returns 1 instead of
     * reading storage.
     */
    public static Activity act;
    public static Map<String, MarketModel> markets = new HashMap<String, MarketModel>();
    /**
     * These five maps are keyed by tag name and filled only by addConfig, which accepts only
     * models whose isAdEmbed is true.
     */
    public static Map<String, AdConfigModel> spots = new HashMap<String, AdConfigModel>();
    public static Map<String, AdConfigModel> rewards = new HashMap<String, AdConfigModel>();
    public static Map<String, AdConfigModel> banners = new HashMap<String, AdConfigModel>();
    public static Map<String, AdConfigModel> splashs = new HashMap<String, AdConfigModel>();
    public static Map<String, AdConfigModel> sdks = new HashMap<String, AdConfigModel>();
    /**
     * Ad ID models keyed by tag name: local entries go in first, then a remote entry whose tag
     * equals an existing key replaces that entry.
     */
    public static Map<String, AdIdModel> aids = new HashMap<String, AdIdModel>();
    /**
     * Union of every tag name that addConfig accepted across all five lists; getAdTypes uses it as
     * the fallback list.
     */
    private static Set<String> adtypes = new HashSet<String>();
    /**
     * When true, getEnterCount reads the persisted count on every call instead of the cached
     * field.
     */
    public static boolean LOG_ON = false;
    //安装了应用，进入应用的次数
    private static int enterCount;
    private static boolean UMENG_GLOBAL_ON;// 友盟全局接口开关
    private static boolean UMENG_CONFIG_ON;
    /**
     * Starts as "ads" and is overwritten by initMetaData or getChannel.
     */
    private static String CURRENT_CHANNEL = "ads";
    /**
     * Built lazily by getAdCount and reused until destory sets it back to null.
     */
    private static AdCountCtr ac;

    /**
     * Falls back to "other" when the lookup throws (for example, when the metadata bundle is
     * absent) and to "googleplay" when the key is missing. The result is persisted under the key
     * "CURRENT_CHANEL", spelled exactly as written.
     */
    private static void initMetaData(Context context) {
        try {
            CURRENT_CHANNEL = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            CURRENT_CHANNEL = "other";
        }
        if (CURRENT_CHANNEL == null) {
            CURRENT_CHANNEL = "googleplay";
        }
        SpUtils.put(context, "CURRENT_CHANEL", CURRENT_CHANNEL);
    }

    /*
     * 获取渠道
     */
    public static String getChannel(Context context) {
        try {
            // getMetaByKey catches its own exceptions, so this catch normally does nothing. The
            // call still replaces the shared CURRENT_CHANNEL, and if the key is missing it sets it
            // to null, discarding the fallback chosen by initMetaData.
            CURRENT_CHANNEL = getMetaByKey(context, "UMENG_CHANNEL");
        } catch (Exception e) {
        }

        return CURRENT_CHANNEL == null ? "" : CURRENT_CHANNEL;
    }

    /**
     * Returns null when the key is missing and "" when any step of the lookup throws, so callers
     * must handle both values.
     */
    public static String getMetaByKey(Context context, String key) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Object variant for metadata that is not a string, such as numbers. It returns the same ""
     * when the lookup fails.
     */
    public static Object getMetaByKeyO(Context context, String key) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Bumps the persisted launch counter and keeps per-day counts. On the first launch of a day,
     * the "days_yyMMdd" key reads 0, so dayCount rises by one and the day key becomes 1. A second
     * launch that day sets the day key to 2 and leaves dayCount unchanged.
     */
    public static void init(Activity context) {
        act = context;
        enterCount = SpUtils.getInt(context, "enterCount") + 1;
        //设置
        SpUtils.put(act, "enterCount", enterCount);
        int dc = 0;
        // Uses the device's default time zone, so the day boundary is local midnight.
        String today = "days_" + new SimpleDateFormat("yyMMdd").format(new Date());
        int count = SpUtils.getInt(context, today);
        if (count == 0) {
            dc = SpUtils.getInt(context, "dayCount");
            SpUtils.put(act, "dayCount", dc + 1);
        }
        SpUtils.put(act, today, ++count);
        try {
            // Written only while empty, so it keeps the first launch time in milliseconds as a
            // string.
            if (TextUtils.isEmpty(SpUtils.getStr(context, "firsttime"))) {
                SpUtils.put(act, "firsttime", System.currentTimeMillis() + "");
            }
        } catch (Exception ex) {

        }
        initMetaData(context);
    }

    /**
     * 非调试模式下
     * 优化读取硬盘操作
     * 数据从缓存中读取
     *
     * @return
     */
    public static int getEnterCount() {
        // Guards calls made before init or after destory.
        if (act == null)
            return 1;
        if (LOG_ON) {
            return SpUtils.getInt(act, "enterCount");
        } else {
            return enterCount;
        }

    }

    /**
     * Picks the audit interval config while isAudit is open, falling back to ad_interval when that
     * value is empty. The instance is assigned before parsing, so if a JSONException occurs it
     * stays cached with only the fields set so far.
     */
    public static AdCountCtr getAdCount(Activity act) {
        if (ac == null) {
            String adInterval;
            if (isOpen(act, "isAudit")) {

                adInterval = HttpjsonUtils.getInstance().getString("ad_interval_audit");
                if (adInterval == null || adInterval.equals("")) {
                    adInterval = HttpjsonUtils.getInstance().getString("ad_interval");
                }
            } else {
                adInterval = HttpjsonUtils.getInstance().getString("ad_interval");
            }
            JSONObject interval;
            JSONArray array;
            JSONObject jsonObject;
            RateItem ri;
            try {
                ac = new AdCountCtr();
                // An empty remote value is replaced by a built-in default object so parsing still
                // produces counts.
                if ("".equals(adInterval)) {
                    adInterval = "{\"pause\":3,\"result\":3,\"resume\":2,\"spot_rate\":3,\"showstart\":0,\"rate\":3,\"mi_rate\":3}";
                }
                interval = new JSONObject(adInterval);
                // The third argument to MyJsonUtil.toInt is passed as the default value for that
                // key.
                ac.ad_gamepause_ad = MyJsonUtil.toInt(interval, "pause", 3);
                ac.ad_gameresult_ad = MyJsonUtil.toInt(interval, "result", 3);
                ac.ad_gamerate = MyJsonUtil.toInt(interval, "rate", 3);
                ac.ad_resume_ad = MyJsonUtil.toInt(interval, "resume", 2);
                ac.ad_mi_rate = MyJsonUtil.toInt(interval, "mi_rate", 3);
                // The built-in default string has no "interval" key, so this field takes the
                // passed default of 0 in that case.
                ac.ad_interval = MyJsonUtil.toInt(interval, "interval", 0);
                // Each entry of "rates" becomes a RateItem keyed by its "name". For example,
                // {"name":"x","index":2,"rate":4} maps "x" to start 2 and rate 4.
                if (!interval.isNull("rates")) {
                    array = interval.getJSONArray("rates");
                    for (int i = 0; i < array.length(); i++) {
                        jsonObject = array.getJSONObject(i);
                        ri = new RateItem();
                        ri.ad_spot_start = MyJsonUtil.toInt(jsonObject, "index", 0);
                        ri.ad_spot_rate = MyJsonUtil.toInt(jsonObject, "rate", 2);
                        ac.rates.put(MyJsonUtil.toVString(jsonObject, "name"), ri);
                    }
                }
            } catch (JSONException e) {
                MyLog.d("", e.getMessage(), e);
            }
        }
        return ac;
    }

    public static void destory() {
        // Clearing the cache makes the next getAdCount re-read the remote interval settings.
        ac = null;
        MyLog.d("Configure", ">>>>>Configure>>>>>>>>>>destory>>>>>>>>>>>");
        act = null;
    }


    /**
     * 初始化Ad 模块 核心配置
     */
    public static void initAdCoreConfig(Context context) {
        // Only the tag set is reset here; the five maps keep older entries, and new ones overwrite
        // them by tag.
        adtypes.clear();
        // Loads ad IDs before the module list; its failures are handled inside it and do not stop
        // this method.
        initIds(context);
        InputStream in = null;
        String r = null;
        try {
            int aid = Utils.getId(context, "raw", "base_cccore");
            in = context.getResources().openRawResource(aid);
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            r = new String(buffer);
            JSONObject json = new JSONObject(r);
            // All five arrays are required: if one is missing, a JSONException is thrown and none
            // of the maps are filled from this file.
            JSONArray banner = json.getJSONArray("banners");
            JSONArray spot = json.getJSONArray("spots");
            JSONArray splash = json.getJSONArray("splashs");
            JSONArray reward = json.getJSONArray("rewards");
            JSONArray sdk = json.getJSONArray("sdks");
            addConfig(sdk, sdks);
            addConfig(banner, banners);
            addConfig(spot, spots);
            addConfig(splash, splashs);
            addConfig(reward, rewards);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * 加载模块Json数据并赋予相应的MAP
     *
     * @param arr
     * @param maps
     */
    private static void addConfig(JSONArray arr, Map<String, AdConfigModel> maps) {
        // Each element has its own try, so one malformed entry is skipped without losing the rest.
        for (int i = 0; i < arr.length(); i++) {
            try {
                AdConfigModel model = MyJsonUtil.toAdConfigModel(arr.getJSONObject(i));
                if (model.isAdEmbed()) {
                    maps.put(model.getTagName(), model);
                    adtypes.add(model.getTagName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns HashSet.toString output such as "[a, b]", with no defined order.
     */
    public static String getAdTypes() {

        return adtypes.toString();
    }

    private static void initIds(Context context) {
        //后台广告ID
        String json = HttpjsonUtils.getInstance().getAdConfig();
        InputStream in = null;
        try {
            int aid = Utils.getId(context, "raw", "base_idconfig");
            in = context.getResources().openRawResource(aid);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            String local = new String(buffer);
            JSONObject localJson = new JSONObject(local);
            JSONArray arr = localJson.getJSONArray("ids");
            for (int i = 0; i < arr.length(); i++) {
                AdIdModel model = MyJsonUtil.toAdIdModel(arr.getJSONObject(i));
                if (model.isEffective()) {
                    aids.put(model.getTag_name(), model);
                }
            }
            //后台有可能会线在新增广告ID
            if (json != null && !"".equals(json)) {
                JSONObject netj = new JSONObject(json);
                // Tags the remote entry with the channel metadata, so it replaces any local ID
                // under that channel tag. A failed lookup tags it with "".
                netj.put("tag_name", getMetaByKeyO(context, "UMENG_CHANNEL"));
                AdIdModel netConfig = MyJsonUtil.toAdIdModel(netj);
                if (netConfig.isEffective()) {
                    aids.put(netConfig.getTag_name(), netConfig);
                }
            }
        } catch (Exception e) {
            // Reached when the raw resource or its JSON fails; the remote entry is still applied
            // so ad IDs are not left empty.
            try {
                if (json != null && !"".equals(json)) {
                    JSONObject netj = new JSONObject(json);
                    netj.put("tag_name", getMetaByKeyO(context, "UMENG_CHANNEL"));
                    AdIdModel netConfig = MyJsonUtil.toAdIdModel(netj);
                    if (netConfig.isEffective()) {
                        aids.put(netConfig.getTag_name(), netConfig);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Uses reflection on framework internals in two independent try blocks, so a failure in the
     * first does not skip the second. The first only makes a PackageParser$Package constructor
     * accessible; the second sets mHiddenApiWarningShown to true on the current ActivityThread.
     */
    private static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The order matters: the request helper is initialised and the remote config fetched before
     * initAdCoreConfig, whose initIds reads HttpjsonUtils.getAdConfig.
     */
    public static void initApplication(Context applicationContext) {
        HttpReqUtils.getInstance().init();
        HttpjsonUtils.getInstance().gethttp();
        closeAndroidPDialog();
        initAdCoreConfig(applicationContext);
    }

    public static String getSpots(Context context) {
        // Returns the remote list string, or the locally loaded tag set when the remote value is
        // empty; the next three getters follow the same rule.
        String ss = HttpjsonUtils.getInstance().getString("spots");
        return "".equals(ss) ? getAdTypes() : ss;
    }

    public static String getSplashs(Context context) {
        String splashs = HttpjsonUtils.getInstance().getString("splashs");
        return "".equals(splashs) ? getAdTypes() : splashs;
    }

    public static String getBannerStr(Context context) {
        String banners = HttpjsonUtils.getInstance().getString("banners");
        return "".equals(banners) ? getAdTypes() : banners;
    }

    public static String getAwards(Context context) {
        // The remote key is "awards", not "rewards".
        String rewards = HttpjsonUtils.getInstance().getString("awards");
        return "".equals(rewards) ? getAdTypes() : rewards;
    }


    /**
     * 获取init方法中远程设置项的值
     *
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        return HttpjsonUtils.getInstance().getString(key);
    }

    /**
     * 远程开关是否打开；"isAudit" 根据本地审核状态判断
     *
     * @param key
     * @return
     */
    public static boolean isOpen(Context context, String key) {
        boolean re;
        // "isAudit" is derived locally instead of from remote switches. With inAudit 0, it is true
        // while the launch count is at most 6 and the server version is below this app's version
        // code. For example, with version 12, server 11 and 3 launches it is true, and from the
        // seventh launch it is false. inAudit 2 forces true; any other value forces false.
        if ("isAudit".equals(key)) {
            int inAuditType = SpUtils.getInt(context, "inAudit");
            if (inAuditType == 0) {
                int versionCode = DeviceUtils.getAppVersionCode(context);
                int serverVersion = HttpjsonUtils.getInstance().getInt("serverVersion");
                if (SpUtils.getInt(context, "enterCount") <= 6 && serverVersion < versionCode) {
                    re = true;
                } else {
                    re = false;
                }
            } else if (inAuditType == 2) {
                re = true;
            } else {
                re = false;
            }
        } else {
            re = HttpjsonUtils.getInstance().isopen(key);
        }
        return re;
    }

    /**
     * 获取init方法中远程设置项的值
     *
     * @param key
     * @return
     */
    public static int getInt(Context context, String key) {

        return HttpjsonUtils.getInstance().getInt(key);
    }

    public static int getIntDefine(Context context, String key) {

        // Passes -1 as the default value for keys the remote config lacks.
        return HttpjsonUtils.getInstance().getIntDefine(key, -1);
    }

    public static String getConfigParams(Context context, String key) {
        return HttpjsonUtils.getInstance().getString(key);
    }

    /**
     * Never returns null: an unknown tag yields an empty AdIdModel.
     */
    public static AdIdModel getIdModel(String tagName) {
        AdIdModel res = aids.get(tagName);
        if (res == null) {
            res = new AdIdModel();
        }
        return res;
    }

    static long startTimes;

    public static void toSplash(Activity activity, String splashStr) {
        // Records the splash start time in milliseconds.
        startTimes = new Date().getTime();
        RelativeLayout rl = new RelativeLayout(activity);
        // Adds a full-screen layout over the existing content so SdkManager can render the splash
        // into it.
        activity.addContentView(rl,
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        SdkManager.getInstance().showSplash(rl);
    }


    /**
     * Returns the raw integer setting rather than a boolean, so callers can tell apart values
     * other than on and off.
     */
    public static int isOpenExitAd(Context context) {
        return getInt(context, "ad_exit");
    }

    public static boolean isOpenOffer(Context context) {
        return isOpen(context, "ad_offer");
    }

    public static boolean isOpenIndex(Context context) {
        return isOpen(context, "ad_index");
    }

    /**
     * 是否显示小图标广告
     *
     * @param context
     * @return
     */
    public static boolean isOpenIconAd(Context context) {
        return isOpen(context, "ad_icon");
    }

    public static boolean isOldUser(Context context) {
        // True only when the remote oldverifieds value is 0 and the device has a positive stored
        // spot show count or level count.
        return getInt(context, "oldverifieds") == 0 && (SpUtils.getInt(context, "showcount_spot") > 0 || SpUtils.getInt(context, "levelCount") > 0);
    }

    /**
     * Reads the integer for adtag from the remote "superh" JSON object. A missing key, an empty
     * value or malformed JSON all yield 0.
     */
    public static int isSuperh(String adtag) {
        int ss = 0;
        try {
            String superh = HttpjsonUtils.getInstance().getString("superh");
            JSONObject json = new JSONObject(superh);
            ss = json.getInt(adtag);
        } catch (Exception e) {

        }
        return ss;
    }

    /**
     * Same lookup as isSuperh, applied to the remote "ascribeto" object.
     */
    public static int getAscribeto(String adtag) {
        int ss = 0;
        try {
            String ascribeto = HttpjsonUtils.getInstance().getString("ascribeto");
            JSONObject json = new JSONObject(ascribeto);
            ss = json.getInt(adtag);
        } catch (Exception e) {

        }
        return ss;
    }

    /**
     * 是否开启互推
     *
     * @return
     */
    public static boolean isCross() {
        // Master cross-promotion switch. Each of the following checks also requires it and a
        // non-null data-play payload.
        return HttpjsonUtils.getInstance().getCrossSwitch("mainSwitch");

    }

    public static boolean isCrossBanner() {
        return isCross() && HttpjsonUtils.getInstance().getDataPlay() != null && HttpjsonUtils.getInstance().getCrossSwitch("bannerPlay");
    }

    public static boolean isCrossSpot() {
        return isCross() && HttpjsonUtils.getInstance().getDataPlay() != null && HttpjsonUtils.getInstance().getCrossSwitch("morePlay");
    }

    public static boolean isCroosFloat() {
        return isCross() && HttpjsonUtils.getInstance().getDataPlay() != null && HttpjsonUtils.getInstance().getCrossSwitch("floatPlay");
    }

    /**
     * Uses the legacy android.content.ClipboardManager text API and trims surrounding whitespace
     * before copying.
     */
    public static void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        cmb.setText(content.trim());
    }

    /**
     * 生成一个随机数
     *
     * @param length
     * @return
     */
    public static int random(int length) {
        // Returns a value from 0 inclusive to length exclusive; Random.nextInt throws for a length
        // of 0 or less.
        return new Random().nextInt(length);
    }

    /**
     * Without a dialog, it marks the app as rated and opens the market at once. With a dialog, it
     * shows nothing once "rate" is set. The neutral button closes the dialog without setting the
     * flag, so the prompt can appear again.
     */
    public static void toRate(final Activity act, boolean dialog) {

        if (!dialog) {
            SpUtils.put(act, "rate", true);
            AppMarketUtils.gotoMarket(act);
        } else if (!SpUtils.getBoolean(act, "rate")) {
            new AlertDialog.Builder(act)
                    .setTitle("Tips")
                    .setMessage(
                            Utils.getStringId(act, "str_msg_rate_tips"))
                    .setNegativeButton(
                            Utils.getStringId(act, "str_msg_rate_ok"),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    SpUtils.put(act, "rate", true);
                                    AppMarketUtils.gotoMarket(act);
                                }
                            })
                    .setNeutralButton(
                            Utils.getStringId(act, "str_msg_rate_cancel"),
                            null).setCancelable(false).show();
        }
    }

    /**
     * Opens the market when the stored result count is a multiple of ad_gamerate. For example,
     * with a rate of 3, counts 3 and 6 trigger it and 4 does not; rates and counts of 1 or less
     * never do.
     */
    public static void showRate(Activity act) {
        AdCountCtr ac = getAdCount(act);
        if (ac.isRateOpen()) {
            int i = ac.ad_gamerate;
            int s = SpUtils.getInt(act, "ad_gameresult_ad");
            if (i > 1 && s > 1 && s % i == 0) {
                toRate(act, false);
            }
        }
    }

    public static void exitAd(final Activity ctx, boolean exit) {
        // The positive button finishes the given activity; the negative button only dismisses the
        // dialog.
        new AlertDialog.Builder(ctx)
                .setMessage(Utils.getStringId(ctx, "msg_message_exit"))
                .setTitle(Utils.getStringId(ctx, "msg_title_notify"))
                .setPositiveButton(Utils.getStringId(ctx, "msg_comfirm"),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                ctx.finish();

                            }
                        })
                .setNegativeButton(Utils.getStringId(ctx, "msg_message_chanel"),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    public static void toShare(Activity act) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");

        // The subject and text formats receive the app name, and the text also receives the remote
        // shareUrl value.
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format(
                act.getString(Utils.getStringId(act,
                        "str_msg_share_subject")),
                act.getString(Utils.getStringId(act, "app_name"))));
        String shareUrl = getConfigParams(act, "shareUrl");
        intent.putExtra(
                Intent.EXTRA_TEXT,
                String.format(
                        act.getString(Utils.getStringId(act,
                                "str_msg_share_content")),
                        act.getString(Utils.getStringId(act,
                                "app_name")), shareUrl));

        // Sent through a chooser, and records a "share" analytics event after launching it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        act.startActivity(Intent.createChooser(intent, "share"));
        MobclickAgent.onEvent(act, "share");
    }

    public static void toMore(Activity act) {

        // Logs the analytics event before leaving for the market page.
        MobclickAgent.onEvent(act, "more");

        AppMarketUtils.gotoMarket(act);
    }

    public static void toRandomAdDetail(Activity act) {
        AppMarketUtils.gotoMarket(act);
    }

    /*
     * 应用详情页面地址
     * @param pkg 应用的包名
     * @return 应用详细页面地址
     */
    public static String getPlayUrl(Context ctx, String pkg, Boolean insert) {
        return "market://details?id=" + pkg;
    }

}
