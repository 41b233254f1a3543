/*
 * Boots the library the way a host game does, for Robolectric tests. A JSON config is written to a
 * temp file, and its URI becomes the xy.config.url system property. Static state from an earlier
 * test is then cleared, and Configure.initApplication reads the new config. start goes one step
 * further: it builds a resumed activity and runs SdkManager.init on it. config merges overrides
 * into stubs/config.json so each test states only what differs, and the remaining helpers read
 * private fields, drawn TextViews and logged messages.
 */
package com.callevex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the library as a game does, with a remote config document that the test writes.
 */
public class TestSupport {
    /** The remote config of stubs/config.json. */
    public static final String CONFIG = "stubs/config.json";

    /** Writes the config, points xy.config.url at it, and runs Configure.initApplication. */
    public static void startApplication(String configJson) throws Exception {
        File file = File.createTempFile("config", ".json");
        // deleteOnExit removes the file only when the JVM exits, so the URL stays readable for the
        // whole test.
        file.deleteOnExit();
        Files.write(file.toPath(), configJson.getBytes(StandardCharsets.UTF_8));
        System.setProperty("xy.config.url", file.toURI().toString());
        // Nulls the static manager field before Configure is rebuilt, so a manager left by an
        // earlier test in the same JVM does not carry its adapters or containers over.
        setStatic(SdkManager.class, "manager", null);
        Configure.destory();
        // sdks and aids are static collections; without clearing them, entries from earlier
        // starts, or entries a test put in, would sit beside the new config's.
        Configure.sdks.clear();
        Configure.aids.clear();
        // Must run after the property is set and the statics are reset, because it reads the
        // config from that URL.
        Configure.initApplication(RuntimeEnvironment.getApplication());
    }

    /** startApplication, then SdkManager.init on a new activity. */
    public static Activity start(String configJson) throws Exception {
        startApplication(configJson);
        // setup() takes the activity through create, start and resume, so its content view exists
        // for banners and spots to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().init(activity);
        return activity;
    }

    /** stubs/config.json, with the keys of the given object put over it. */
    public static String config(String overrides) throws Exception {
        // The relative path resolves against the process working directory.
        org.json.JSONObject json = new org.json.JSONObject(
                new String(Files.readAllBytes(new File(CONFIG).toPath()), StandardCharsets.UTF_8));
        org.json.JSONObject over = new org.json.JSONObject(overrides);
        // Only top-level keys are replaced. A nested object in overrides replaces the whole value,
        // so {"cross":{"mainSwitch":0}} drops every other cross key. A JSON null override stores
        // JSONObject.NULL under the key instead of removing it.
        for (java.util.Iterator<String> it = over.keys(); it.hasNext(); ) {
            String key = it.next();
            json.put(key, over.get(key));
        }
        return json.toString();
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones; the
        // null target works only because the field is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getField(Object target, String name) throws Exception {
        // Looks the field up on the runtime class, so a field declared in a superclass throws
        // NoSuchFieldException. The unchecked cast means a wrong expected type fails at the
        // caller's assignment, not here.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    /** The texts of the TextViews under root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView v : textViews(root, new ArrayList<>())) out.add(v.getText().toString());
        return out;
    }

    /** The first TextView under root with the given text. */
    public static TextView view(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too. On a miss,
        // the AssertionError lists every text found so the failure shows what was there.
        for (TextView v : textViews(root, new ArrayList<>())) if (text.contentEquals(v.getText())) return v;
        throw new AssertionError("no view " + text + " in " + texts(root));
    }

    /**
     * Pre-order walk: a view is added before its children, and children are visited in index
     * order; the list is filled in place and returned for chaining.
     */
    private static List<TextView> textViews(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The messages logged under tag in this test, one a line. */
    public static String logs(String tag) {
        StringBuilder out = new StringBuilder();
        // ShadowLog holds only this test's entries. Every message gets a trailing newline, which
        // is why callers can use endsWith to check the last message logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.append(item.msg).append('\n');
        return out.toString();
    }
}
