/*
 * Reads typed values out of org.json objects without letting lookup or type errors escape, and
 * builds the ad and market models from them. Every reader goes through get, which turns a missing
 * key into null after logging it, and then returns a default when the value has the wrong type.
 * The model builders call the string, boolean and list readers with fixed key names. toAdIdModel
 * pairs strList with strSplit, so each id field may arrive either as a JSON array or as a single
 * string.
 */
package com.callevex.util;

import com.callevex.entry.AdConfigModel;
import com.callevex.entry.AdIdModel;
import com.callevex.entry.MarketModel;
import com.util.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonUtil {
	// get int
	public static int toInt(JSONObject json, String key) {
		// -1 is the fallback for a missing key or any value the three-argument overload cannot
		// convert.
		return toInt(json, key, -1);
	}

	public static int toInt(JSONObject json, String key, int defaultV) {

		Object o = get(json, key);
		// Only Integer and numeric String values are converted: "42" gives 42, while "4.5", a Long
		// or a Double all fall through to defaultV.
		if (o instanceof Integer) {
			return (Integer) o;
		} else {

			try {
				if (o instanceof String) {
					return Integer.parseInt((String) o);
				}
			} catch (Exception e) {

			}
			return defaultV;

		}

	}

	public static long toLong(JSONObject json, String key) {

		Object o = get(json, key);
		// Integer is checked before Long because org.json stores small numbers as Integer, so both
		// are widened to long here.
		if (o instanceof Integer) {
			return (Integer) o;

		} else if (o instanceof Long) {
			return (Long) o;
		} else {
			try {
				if (o instanceof String) {
					return Long.parseLong((String) o);
				}
			} catch (Exception e) {

			}
			return -1;
		}

	}

	public static int toInt(JSONObject json, String key, String ckey) {
		// The key must hold a nested JSONObject whose ckey value is an Integer; a String there,
		// unlike in the flat toInt, yields -1.
		if (get(json, key) instanceof JSONObject
				&& get((JSONObject) MyJsonUtil.get(json, key), ckey) instanceof Integer) {
			return (Integer) get(((JSONObject) MyJsonUtil.get(json, key)),
					ckey);
		}
		return -1;
	}

	public static boolean toBoolean(JSONObject json, String key) {
		boolean value = false;
		Object o = get(json, key);
		// Any nonzero Integer counts as true, so 2 gives true and 0 gives false; a String such as
		// "true" is not recognized and stays false.
		if (o instanceof Integer) {
			value = (Integer) o != 0;
		} else if (o instanceof Boolean) {
			value = (Boolean) o;
		}
		// Each call logs under the ADMODEL tag, including the raw value, which is null when the
		// key was missing.
		MyLog.d("ADMODEL", ">>>>>>>a>>>>>toBoolean " + "" + "get(json,key):"
				+ get(json, key) + "  value:" + value + "   key:" + key);
		return value;

	}
	
	public static boolean toBoolean(JSONObject json, String key,boolean defaultV) {
		// Unlike the two-argument form, a missing or unconvertible value keeps defaultV instead of
		// becoming false.
		boolean value = defaultV;
		if (get(json, key) instanceof Integer) {
			value =  (Integer) get(json, key) != 0;
		} else if (get(json, key) instanceof Boolean) {
			value = (Boolean) get(json, key);
		}
		MyLog.d("ADMODEL", ">>>>>>>a>>>>>toBoolean " + "" + "get(json,key):"
				+ get(json, key) + "  value:" + value + "   key:" + key);
		return value;

	}

	public static Object get(JSONObject json, String key) {
		try {
			// org.json throws JSONException for an absent key, so callers see null for "missing"
			// and test its type with instanceof.
			return json.get(key);
		} catch (JSONException e) {
			MyLog.d("ADMODEL", e.getMessage(), e);
			return null;
		}
	}

	public static boolean toBoolean(JSONObject json, String key, String ckey) {

		boolean value = false;
		if (get(json, key) instanceof JSONObject
				&& get((JSONObject) get(json, key), ckey) instanceof Integer) {
			value = (Integer) get(((JSONObject) get(json, key)), ckey) != 0;
		} else if (get(json, key) instanceof JSONObject
				&& get((JSONObject) get(json, key), ckey) instanceof Boolean) {
			value = (Boolean) get(((JSONObject) get(json, key)), ckey);
		}
		MyLog.d("ADMODEL", ">>>>>>>b>>>>>toBoolean " + "" + "get(json,key):"
				+ get(json, key) + "  value:" + value + "   key:" + key);
		return value;
	}

	public static String toVString(JSONObject json, String key) {
		if (get(json, key) instanceof String) {
			return (String) get(json, key);
		} else {
			return "";
		}
	}

	public static String[] toStrings(JSONObject json, String key) {

		if (get(json, key) instanceof JSONArray) {

			JSONArray arrays = (JSONArray) get(json, key);
			// An element that getString rejects is logged and left as null in its slot, so the
			// array length always equals the JSON array length.
			String[] strings = new String[arrays.length()];
			for (int i = 0; i < arrays.length(); i++) {
				try {
					strings[i] = arrays.getString(i);
				} catch (JSONException e) {
					MyLog.d("", ">>>>>>>>>>>>>>>>>>>toStrings", e);
				}
			}

			return strings;
		} else {
			return new String[0];
		}
	}

	public static boolean containsKey(JSONObject json, String key) {

		Object o = null;
		try {
			o = json.get(key);
		} catch (JSONException e) {
			MyLog.d("ADMODEL", e.getMessage(), e);
			// A missing key is reported as false through the exception path, after logging.
			return false;
		}
		return o != null;

	}

	public static AdConfigModel toAdConfigModel(JSONObject obj) {
		AdConfigModel m = new AdConfigModel();
		m.setAdapterClassName(MyJsonUtil.toVString(obj, "adpater_class"));
		m.setCheckClassName(MyJsonUtil.toVString(obj, "check_class"));
		m.setTagName(MyJsonUtil.toVString(obj, "tag_name"));
		m.setInit(MyJsonUtil.toBoolean(obj, "init"));
		// "open" is the only flag that defaults to true when absent; "init" and "destory" default
		// to false.
		m.setOpen(MyJsonUtil.toBoolean(obj, "open",true));
		m.setDestory(MyJsonUtil.toBoolean(obj, "destory"));
		return m;
	}

	public static AdIdModel toAdIdModel(JSONObject obj) {
		AdIdModel m = new AdIdModel();
		m.setAppid(MyJsonUtil.toVString(obj, "appid"));
		m.setSignkey(MyJsonUtil.toVString(obj, "signkey"));
		m.setTag_name(MyJsonUtil.toVString(obj, "tag_name"));
		// each id list is read as a JSON array, or else as a comma-separated string
		List<String> strList = MyJsonUtil.strList(obj, "bid");
		// An empty JSON array also falls back here, but toVString returns "" for an array, so the
		// list stays empty.
		if (strList.size() < 1) {
			strList.addAll(strSplit(MyJsonUtil.toVString(obj, "bid")));
		}
		m.setBid(strList);

		strList = MyJsonUtil.strList(obj, "spoid");
		if (strList.size() < 1) {
			strList.addAll(strSplit(MyJsonUtil.toVString(obj, "spoid")));
		}
		m.setSpoid(strList);

		strList =MyJsonUtil.strList(obj, "spsid");
		if (strList.size() < 1) {
			strList.addAll(strSplit(MyJsonUtil.toVString(obj, "spsid")));
		}
		m.setSpsid(strList);

		strList =MyJsonUtil.strList(obj, "awardid");
		if (strList.size() < 1) {
			strList.addAll(strSplit(MyJsonUtil.toVString(obj, "awardid")));
		}
		m.setAwardid(strList);

		strList = MyJsonUtil.strList(obj, "nativeid");
		if (strList.size() < 1) {
			strList.addAll(strSplit(MyJsonUtil.toVString(obj, "nativeid")));
		}
		m.setNativeid(strList);

		strList = MyJsonUtil.strList(obj, "nat1280id");
		if (strList.size() < 1) {
			strList.addAll(strSplit(MyJsonUtil.toVString(obj, "nat1280id")));
		}
		m.setNat1280id(strList);

		strList = MyJsonUtil.strList(obj, "natids");
		if (strList.size() < 1) {
			strList.addAll(strSplit(MyJsonUtil.toVString(obj, "natids")));
		}
		m.setNatids(strList);

		strList =MyJsonUtil.strList(obj, "spoidvideo");
		if (strList.size() < 1) {
			strList.addAll(strSplit(MyJsonUtil.toVString(obj, "spoidvideo")));
		}
		m.setSpoidvideo(strList);
		return m;
	}

	private static List<String> strSplit(String str) {
		List<String> list = new ArrayList<String>();
		if (str == null || "".equals(str)) {
			return list;
		}
		// String.split drops trailing empty pieces and does not trim, so "a,b," gives [a, b] while
		// "a, b" gives [a, " b"] and "a,,b" keeps an empty middle entry.
		if (str.contains(",")) {
			String[] sp = str.split(",");
			for (String string : sp) {
				list.add(string);
			}
		} else {
			list.add(str);
		}
		return list;

	}

	public static List<String> strList(JSONObject json, String key) {

		List<String> list = new ArrayList<String>();
		if (get(json, key) instanceof JSONArray) {

			JSONArray arrays = (JSONArray) get(json, key);

			for (int i = 0; i < arrays.length(); i++) {
				try {
					// Appending "" turns every element into text, so a number 123 becomes "123"
					// and a JSON null becomes "null".
					list.add(arrays.get(i) + "");
				} catch (JSONException e) {
					MyLog.d("", ">>>>>>>>>>>>>>>>>>>toStrings", e);
				}
			}

		}
		// The list is new on each call, so toAdIdModel can add fallback ids to it and hand it
		// straight to the model.
		return list;
	}

	public static MarketModel toMarketModel(JSONObject json) {
		// Absent or non-string fields come through as empty strings.
		MarketModel m = new MarketModel();
		m.setMarketName(toVString(json, "market"));
		m.setDetailClass(toVString(json, "detail"));
		m.setPkgName(toVString(json, "pkgName"));
		return m;
	}
}
