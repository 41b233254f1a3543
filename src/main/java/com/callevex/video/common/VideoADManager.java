/*
 * Picks and drives one reward-video adapter at a time. init reads a raw JSON resource, and
 * putClass registers into the shared static mapClass each tag whose check_class and adpater_class
 * both resolve by reflection. loadVideoAD destroys any current container, creates the class mapped
 * to a tag, and hands it the stored activity and the listener. The overload without a tag prefers
 * tags mapped from Configure.getAwards and picks one at random. show, destroy and the lifecycle
 * methods act only on the current container, so init must run before any load.
 */
package com.callevex.video.common;

import android.app.Activity;
import android.util.Log;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.util.MyJsonUtil;
import com.callevex.util.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoADManager {
    /**
     * Static, so the activity from init is shared by all calls and cleared only by destroyAll.
     */
    private static Activity activity;
    /**
     * Tag to adapter class name, shared by every call on the singleton.
     */
    private static Map<String, String> mapClass = new HashMap<String, String>();
    /**
     * The single live container; each load destroys and replaces it.
     */
    private VideoContainer videoContainer;

    private VideoADManager() {
    }

    private static void putClass(String s) {
        // Only an empty map is filled, so a second init keeps the first entries until destroyAll
        // clears them.
        if (mapClass != null && mapClass.size() <= 0) {
            try {
                JSONObject object = new JSONObject(s);
                JSONArray array = object.getJSONArray("adapter");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        object = array.getJSONObject(i);
                        // A tag is registered only if its check_class loads and then checkClass
                        // finds adpater_class loadable too. Example: check_class present but
                        // adpater_class absent leaves that tag out.
                        if (ReflexUtils.getClass(MyJsonUtil.toVString(object,
                                "check_class")) != null) {
                            checkClass(MyJsonUtil.toVString(object, "tag_name"),
                                    MyJsonUtil.toVString(object, "adpater_class"));
                        }
                    }
                }
            } catch (Exception e) {
                // A JSON error ends the loop, keeping entries added before it.
                e.printStackTrace();
            }
        }

    }

    private static void checkClass(String tag, String classname) {
        if (ReflexUtils.getClass(classname) != null) {
            // A repeated tag_name overwrites the earlier class name.
            mapClass.put(tag, classname);
        }
    }

    public static VideoADManager getInstance() {
        return VideoADManagerFactory.instance;
    }

    /**
     * Holder idiom: the JVM builds the instance once, on first getInstance.
     */
    private static class VideoADManagerFactory {
        private static VideoADManager instance = new VideoADManager();
    }

    /**
     * Reads the raw resource as UTF-8 in 1024-char chunks, strips newlines, tabs and carriage
     * returns, then registers adapters. A read error is logged and leaves the buffer partial or
     * empty, and putClass then catches the parse error.
     */
    public VideoADManager init(Activity activity) {
        this.activity = activity;
        InputStream in = null;
        int resId;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        StringBuffer s = new StringBuffer();
        try {
            resId = Utils.getId(activity, "raw", "base_raward");
            in = this.activity.getResources().openRawResource(resId);
            reader = new InputStreamReader(in, "utf-8");
            bufferedReader = new BufferedReader(reader);
            char[] cs = new char[1024];
            int len;
            while ((len = bufferedReader.read(cs)) != -1) {
                s.append(cs, 0, len);
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.log("UnsupportedEncodingException", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LogUtils.log("IOException", e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                reader.close();
                in.close();
            } catch (Exception e) {
                LogUtils.log("IOException222", e.getMessage());
                e.printStackTrace();
            }
        }

        String jsonStr = s.toString();
        jsonStr = jsonStr.replaceAll("\n", "");

        jsonStr = jsonStr.replaceAll("\t", "");
        jsonStr = jsonStr.replaceAll("\r", "");
        putClass(jsonStr);
        // Returns the singleton so init can be chained with a load.
        return getInstance();
    }

    public void show() {
        if (videoContainer != null) {
            videoContainer.show();
        }
    }

    public void destroy() {
        if (videoContainer != null) {
            videoContainer.destroy();
        }
        // Cleared so later show and lifecycle calls do nothing.
        videoContainer = null;
    }

    public void destroyAll() {
        if (videoContainer != null) {
            videoContainer.destroy();
        }
        videoContainer = null;
        // Emptying the map lets the next init register adapters again.
        mapClass.clear();
        activity = null;
    }

    /**
     * Returns null when the tag is unregistered or reflection could not build the class; otherwise
     * returns the new container after its loadVideoAD call.
     */
    public VideoContainer loadVideoAD(String tag_name, VideoADListener videoADListener) {
        destroy();
        if (mapClass.get(tag_name) == null) {
            return null;
        }
        videoContainer = (VideoContainer) ReflexUtils.newInstance(mapClass.get(tag_name));
        if (videoContainer != null) {
            videoContainer.loadVideoAD(activity, videoADListener);
        }
        return videoContainer;
    }

    public VideoContainer loadVideoAD(final VideoADListener videoADListener) {
        // By default every registered tag is a candidate.
        String[] arrays = mapClass.keySet().toArray(new String[]{});
        if (arrays.length == 0) {
            return null;
        }
        //优先广告平台请求
        String[] tag_name_awards = Configure.getAwards(activity).split(",");
        // split yields at least one element, so this block runs on every call.
        if (tag_name_awards.length > 0) {
            List<String> name = new ArrayList<>();
            for (String tag_name : tag_name_awards) {
                // Each configured name goes through getTagStr; empty results and those starting
                // with wait are skipped.
                String item_tag = SdkManager.getInstance().getTagStr(tag_name);
                if (!"".equals(item_tag) && !item_tag.startsWith("wait")) {
                    if (mapClass.containsKey(item_tag)) {
                        name.add(item_tag);
                    }
                }
            }
            // Example: awards "a,b" mapping to tags x and y with only x registered leaves
            // candidates [x]; if none are registered, all registered tags stay candidates.
            if (name.size() > 0) {
                arrays = name.toArray(new String[]{});
            }
            Log.d("VideoAdManager", "award keys:" + name);
        }


        //从map后全平台随机中中加载一个进行播放
        Random random = new Random();
        // Uniform pick; the array holds at least one tag, as checked above.
        String tag_name_award = arrays[random.nextInt(arrays.length)];
        Log.d("VideoAdManager", "award:" + tag_name_award);
        // Only the chosen key matches, so at most one load happens.
        for (String key : mapClass.keySet()) {
            if (key.equals(tag_name_award)) {
                loadVideoAD(key, videoADListener);
                if (videoContainer != null) {
                    break;
                }
            }
        }
        return videoContainer;
    }


    //生命周期
    public void onResume() {
        // Only a VivoRewardVideoContainer gets the call, found by name and invoked reflectively;
        // other containers ignore it, and reflection errors are just printed.
        if (videoContainer == null) return;
        try {
            String classname = videoContainer.getClass().getName();
            if (classname.equals("com.callevex.video.vivo.VivoRewardVideoContainer")) {
                Method method = ReflexUtils.getDeclaredMethod("com.callevex.video.vivo.VivoRewardVideoContainer",
                        "onResume", new Class[0]);
                if (method == null) {
                    return;
                }
                ReflexUtils.invoke(method, videoContainer, new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        // Same reflective forwarding as onResume, for pause.
        if (videoContainer == null) return;
        try {
            String classname = videoContainer.getClass().getName();
            if (classname.equals("com.callevex.video.vivo.VivoRewardVideoContainer")) {
                Method method = ReflexUtils.getDeclaredMethod("com.callevex.video.vivo.VivoRewardVideoContainer",
                        "onPause", new Class[0]);
                if (method == null) {
                    return;
                }
                ReflexUtils.invoke(method, videoContainer, new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onBackPressed() {
        // Same pattern for back presses; a missing method makes this a no-op.
        if (videoContainer == null) return;
        try {
            String classname = videoContainer.getClass().getName();
            if (classname.equals("com.callevex.video.vivo.VivoRewardVideoContainer")) {
                Method method = ReflexUtils.getDeclaredMethod("com.callevex.video.vivo.VivoRewardVideoContainer",
                        "onBackPressed", new Class[0]);
                if (method == null) {
                    return;
                }
                ReflexUtils.invoke(method, videoContainer, new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
