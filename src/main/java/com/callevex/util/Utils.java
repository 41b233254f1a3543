/*
 * Static helpers for an Android app: storage path constants and storage checks, network and
 * media-scanner state, APK archive inspection, installed-package checks and launching, resource
 * lookup by name, runtime permission checks and screen-relative size scaling. No instance state
 * exists; the shared state is a few static caches. The root check caches its result in a tri-state
 * field, and the SD card check caches its result in a pair of flags. Many path constants are
 * computed once at class initialization through getExternalStorageDirectory. They fall back to the
 * internal data directory when external storage is not mounted at that moment.
 */
package com.callevex.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.util.MyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

public class Utils {
 
    public final static String EXT_OBJ = ".obj";
    /**
     * Evaluated once when the class loads, so if external storage is not mounted at that time
     * these paths stay rooted in the data directory for the rest of the process.
     */
    public final static String FILE_LOCAL_FAVORITE = getExternalStorageDirectory()+"/meinv/favorite";
    public final static String FILE_LOCAL_TOPICS = getExternalStorageDirectory()+"/meinv/topics";
	public final static String FILE_SETTING_OBJ = getExternalStorageDirectory() + "/meinv/config/setting.obj";
	public final static String FILE_CONFIG_OBJ = getExternalStorageDirectory() + "/config/config.obj";
	public final static String FILE_ADDATA_OBJ = getExternalStorageDirectory() + "/meinv/config/addata.obj";

	public final static String FILE_SETTING_WELCOMEIMAGE = getExternalStorageDirectory() + "/meinv/config/";
	/**
	 * Not final, unlike its neighbours, so other code may point image storage somewhere else at
	 * runtime.
	 */
	public static String FILE_DIR_IMAGE_DATA = getExternalStorageDirectory() + "/meinv_gril/";
	public final static String FILE_DIR_IMAGE_DATA_TEMP = getExternalStorageDirectory() + "/meinv_gril_temp/";
	/**
	 * Mutable as well; its initial value is only a default.
	 */
	public static String SEARCHWORD = "girl";

	public final static String FILE_LOCAL_APK = getExternalStorageDirectory()+"/meinv/apk/";
    public final static String FILE_IMAGE_PREFIX_HD = "hd_";
    public final static String FILE_IMAGE_PREFIX_THUMB = "thumbnail_";
    public final static String FILE_IMAGE_PREFIX_THUMB_LIVE = "thumbnail_live_";
	public static final String EXT_JPG = ".jpg";
    
	public static final String KEY_CLEARAD = "clear_ad";
	public static final String KEY_START_FIRST = "start_first";
	
    public static final String KEY_CONTRACTPOINTS = "contractPoints";
    public static final String KEY_NEED_POINTS = "need_points";
    
    public static final String KEY_CALLBACK_SPEND = "callback_spend";
    
    

	
	public static final String CALL_ACTION_MAIN = "action.cust.point.process_main";
	public static final String CALL_ACTION_BG = "action.cust.point.process_bg";
	public static final String CALL_ACTION_ANIM = "action.cust.point.process_anim";

	public static final String KEY_FLAGS = "flags";
	  
	public static final String SHARE_NAME="Album";
	
	/**
	 * Uses the application context so the lookup does not depend on the lifetime of the passed
	 * component. Returns true as soon as any reported network is CONNECTED. It returns false for a
	 * missing service, a null or empty array, or no connected entry.
	 */
	public static boolean isNetworkAvailable(Context activity) {
		Context context = activity.getApplicationContext();
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
			if (networkInfo != null && networkInfo.length > 0) {
				for (int i = 0; i < networkInfo.length; i++) {
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}


	
	/**
	 * @return false if the SD card is read-only or has 20 MB or less free, otherwise true
	 */
	public static boolean checkSDCardState() {
		// Only two states are tested. Any other state, such as removed or unmounted, falls through
		// to the final return true.
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			// 表明SD卡正处于mounted_ro状态（SD卡被设备检测到，可以读取SD卡，但是不能写入SD卡）
			return false;
		} else if (state.equals(Environment.MEDIA_MOUNTED)) {
			try {
				// 可用空间以MB为单位
				float sdMemory = 0;
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long totalBlocks = stat.getBlockCount();
				long availableBlocks = stat.getAvailableBlocks();
				// Logs total capacity in bytes; the value is not used in the decision.
				MyLog.d(TAG, "SD: " + (totalBlocks * blockSize));

				// Multiplies as longs first, then converts to float MB. For example, 5000 free
				// blocks of 4096 bytes is 20,480,000 bytes, about 19.53 MB, which is at or below
				// the 20 MB limit, so the method returns false.
				sdMemory = (availableBlocks * blockSize * 1.0f) / (1024.0f * 1024.0f);
				MyLog.d(TAG, "SD: " + sdMemory + "MB");
				if (sdMemory <= 20) {
					return false;
				}
			} catch (IllegalArgumentException e) {
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * @return available bytes in the internal data directory
	 */
	public static long getAvailableInternalMemorySize() {
		// Free space is computed from available blocks times block size. This is the same StatFs
		// approach as the SD card check, but the result is returned in bytes.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}
    public static boolean validatePath(String path) {
    	MyLog.d(TAG,"validatePath path:"+path);
        return true;
    }
    private static final String TAG = "FloatUtils";
	/**
	 * Returns null instead of throwing when the resolver is missing or the provider rejects the
	 * query, so callers only need a null check.
	 */
	private static final Cursor query(final ContentResolver cr, final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
	            final String sortOrder) {
	        try {
	            if (cr == null) {
	                return null;
	            }
	            return cr.query(uri, projection, selection, selectionArgs, sortOrder);
	        } catch (UnsupportedOperationException ex) {
	            return null;
	        }

	}
    
	public static final boolean isMediaScannerScanning(final ContentResolver cr) {
	    boolean result = false;
	    // The scanner URI exposes at most one row naming the volume currently being scanned. The
	    // cursor is closed whether or not it had exactly one row.
	    Cursor cursor = query(cr, MediaStore.getMediaScannerUri(), new String[] {
	        MediaStore.MEDIA_SCANNER_VOLUME
	    }, null, null, null);
	    if (cursor != null) {
	        if (cursor.getCount() == 1) {
	            cursor.moveToFirst();
	            // True only while the external volume is being scanned; any other volume name or
	            // no row gives false.
	            result = "external".equals(cursor.getString(0));
	        }
	        cursor.close();
	    }
	    Log.i(TAG, "==isMediaScannerScanning=result====" + result);

	    return result;
	}
	
	
	

	public static Bitmap getBitmap(Context context, String bgStr, int viewWidth, int viewHeight) {
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass decodes only the header to fill outWidth and outHeight, so no pixel
		// memory is allocated.
		opts.inJustDecodeBounds = true;// then return null

		try (InputStream in = context.getAssets().open(bgStr)) {
			bitmap = BitmapFactory.decodeStream(in, new Rect(), opts);
		} catch (IOException e) {
			e.printStackTrace();
		}

		opts.inJustDecodeBounds = false;

		// The excess ratio per axis is image size over view size minus one, and the larger one is
		// kept. For a 2000x1000 asset in a 500x500 view, widthSc is 3 and heightSc is 1, so the
		// sample size is 3.
		float heightSc = (float) opts.outHeight / viewHeight - 1.0f;
		float widthSc = (float) opts.outWidth / viewWidth - 1.0f;
		float sampleSc = widthSc > heightSc ? widthSc : heightSc;
		// An image no larger than the view gives zero or less. It is raised to 1.1, which
		// truncates to sample size 1 (full resolution).
		if (sampleSc <= 0) {
			sampleSc = 1.1f;
		}
		opts.inSampleSize = (int) sampleSc;

		// The asset is opened again because the first stream has been consumed by the bounds pass.
		try (InputStream in = context.getAssets().open(bgStr)) {
			bitmap = BitmapFactory.decodeStream(in, new Rect(0, 0, viewWidth, viewHeight), opts);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;

	}

    /**
     * Returns an empty array on any failure, or a two-element array holding the label String and
     * the icon Drawable. Callers must check the length before indexing.
     */
    public static Object[] getAppNameIcon (Context ctx, String apkPath) {
        Object[] appnameIcon = new Object[0];
        ApplicationInfo appInfo;
        try {
            PackageManager pm = ctx.getPackageManager();
            MyLog.d("","==========getAppName path:"+apkPath);
            PackageInfo pInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (pInfo == null)
                return appnameIcon;
            appInfo = pInfo.applicationInfo;
            // 取得.apk包的路徑 application info
            appInfo.publicSourceDir = apkPath;

            String appName = pm.getApplicationLabel(appInfo).toString();
            Drawable icon = pm.getApplicationIcon(appInfo);
            appnameIcon = new Object[]{appName,icon};
        } catch (Exception e) {
            return appnameIcon;
        }
        // Only logs the description; a failure here is swallowed and does not affect the returned
        // array.
        try {
            MyLog.d("","==========getAppName loadDescription:"+appInfo.loadDescription(ctx.getPackageManager()));
        } catch (Exception e) {
        }
        return appnameIcon;
    }
    /**
     * Same archive parsing as getAppNameIcon but returns only the label, or an empty string when
     * the archive cannot be read.
     */
    public static String getAppName (Context ctx, String apkPath) {
        String appName = "";
        ApplicationInfo appInfo;
        try {
            PackageManager pm = ctx.getPackageManager();
            MyLog.d("","==========getAppName path:"+apkPath);
            PackageInfo pInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (pInfo == null)
                return appName;
            appInfo = pInfo.applicationInfo;
            // 取得.apk包的路徑 application info
            appInfo.publicSourceDir = apkPath;

            appName = pm.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {
            return appName;
        }
        try {
            MyLog.d("","==========getAppName loadDescription:"+appInfo.loadDescription(ctx.getPackageManager()));
        } catch (Exception e) {
        }
        return appName;
    }
    
    public static String getApkPackageName (Context ctx, String apkPath) {
        PackageManager pm = ctx.getPackageManager();
        MyLog.d("","==========getApkPackageName path:"+apkPath);
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        // An empty string, not null, signals an unreadable or missing archive.
        return packageInfo != null ? packageInfo.applicationInfo.packageName : "";
    }

	public static String getString(Context ctx ,int resId,String url) {
		// Fills the resource's format placeholder with url; for a resource "Open %1$s", the result
		// is "Open " followed by the url.
		return ctx.getString(resId, url);
	}
	/**
	 * Holds one of the three constants below; starts unknown so the first isRootSystem call probes
	 * the filesystem.
	 */
	private static int systemRootState = -1;
	private final static int kSystemRootStateUnknow = -1;
	private final static int kSystemRootStateDisable = 0;
	private final static int kSystemRootStateEnable = 1;
	
	/**
	 * 是否已Root
	 * @return true if an "su" binary is found in a common location
	 */
	public static boolean isRootSystem() {
		// Once a probe has run, the cached answer is returned without touching the filesystem
		// again for the life of the process.
		if (systemRootState == kSystemRootStateEnable) {
			return true;
		} else if (systemRootState == kSystemRootStateDisable) {
			return false;
		}
		File f = null;
		// An su binary in any of these five directories counts as rooted; the first hit ends the
		// search.
		final String kSuSearchPaths[] = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
		try {
			for (int i = 0; i < kSuSearchPaths.length; i++) {
				f = new File(kSuSearchPaths[i] + "su");
				if (f != null && f.exists()) {
					systemRootState = kSystemRootStateEnable;
					return true;
				}
			}
		} catch (Exception e) {
		}
		// Reached after all paths miss or the probe throws; both cases are cached as not rooted.
		systemRootState = kSystemRootStateDisable;
		return false;
	}
	
	private static boolean sdcardAvailabilityDetected;
	private static boolean sdcardAvailable;
	/**
	 * Tests writability by creating and deleting a uniquely named file, using the current time in
	 * milliseconds, in the storage root. createNewFile returns false if the name already exists.
	 */
	public static synchronized boolean detectSDCardAvailability() {
		boolean possible = false;
		try {
			long time = (new Date()).getTime();
			String path = getExternalStorageDirectory() + "/" + time + ".test";
			File file = new File(path);
			possible = file.createNewFile();
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when file creation throws, so a failed probe is still recorded as detected
			// with a false result.
			sdcardAvailabilityDetected = true;
			sdcardAvailable = possible;
		}
		return possible;
	}


	public static  boolean externalMemoryAvailable() {
	     
	     if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	                return true;
	     }
	     return false;
	}
	
	
	/**
	 * Same mount fallback as getExternalStorageDirectory, with the apk subfolder appended and
	 * ending in a slash so callers can join a file name.
	 */
	public static String getApkStoragePath() {
		String path = Environment.getExternalStorageDirectory().toString();
		if (!externalMemoryAvailable())
			path = Environment.getDataDirectory().toString();
		path = path+"/meinv/apk/";
		MyLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>download apkdir:"+path);
		return path;
	}
	
	public static String getIDStoragePath() {
		// No mount check here, unlike the neighbouring path helpers; the path is always under
		// external storage.
		String path = Environment.getExternalStorageDirectory().toString();
		path = path+"/id.dat";
		MyLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>ID dir:"+path);
		return path;
	}
	
	
	/**
	 * The source of the class's path constants. It returns the external root when mounted and the
	 * data directory otherwise.
	 */
	public static String getExternalStorageDirectory() {
		String path = Environment.getExternalStorageDirectory().toString();
		if (!externalMemoryAvailable())
			path = Environment.getDataDirectory().toString();
		return path;
	}
	
	
	public static File getExternalStorageFileDirectory() {
		return Environment.getExternalStorageDirectory();
	}
	
	/**
	 * Performs the write probe at most once per process and returns the cached result afterwards.
	 */
	public static boolean isSDCardAvailable() {
		if (!sdcardAvailabilityDetected) {
			sdcardAvailable = detectSDCardAvailability();
			sdcardAvailabilityDetected = true;
		}
		return sdcardAvailable;
	}
	
	public static String getImageThumbName(String pid) {
		// For pid "42" this yields "thumbnail_42.jpg"; the HD variant below yields "hd_42.jpg".
		return FILE_IMAGE_PREFIX_THUMB+pid+EXT_JPG;
	}
	
	public static String getImageHDName(String pid) {
		return FILE_IMAGE_PREFIX_HD+pid+EXT_JPG;
	}
	

	public static boolean appIsInstalled(Context context, String packagename) {
		try {
			// Throws NameNotFoundException for packages that are not installed, which is the only
			// false case.
			context.getPackageManager().getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	public static boolean existsInstall(Context ctx, String strPac) {
        try {
            // Any exception, not just NameNotFoundException, is treated as not installed.
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(strPac,
                    PackageManager.GET_ACTIVITIES);
            if (pInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
	 /**
	  * Looks up a launchable activity of an installed package and starts it. It returns silently
	  * when the package is missing, no MAIN activity resolves or starting fails.
	  */
	 public static void RunApp(Context ctx, String strPac) {
	        PackageInfo pInfo = null;
	        try {
	            pInfo = ctx.getPackageManager().getPackageInfo(strPac,
	                    0);
	        } catch (PackageManager.NameNotFoundException e1) {
	            e1.printStackTrace();
	            pInfo = null;
	        }
	        if (pInfo == null) {
	            return ;
	        }
	        try {
	            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
	            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	            resolveIntent.setPackage(pInfo.packageName);

	            List<ResolveInfo> resolveinfoList = ctx.getPackageManager()
	                    .queryIntentActivities(resolveIntent, 0);

	            // With no launcher activity the list is empty, and the package's other MAIN activity is started.
	            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.get(0);
	            String pkgName = null;
	            String className = null;
	            Intent intent = new Intent(Intent.ACTION_MAIN);
	            // NEW_TASK is required when ctx is not an Activity, such as an application or
	            // service context.
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            if (resolveinfo != null) {
	                pkgName = resolveinfo.activityInfo.packageName;
	                className = resolveinfo.activityInfo.name;
	                intent.addCategory(Intent.CATEGORY_LAUNCHER);
	            } else {
	                // The second query drops the launcher category, so any MAIN activity of the
	                // package qualifies; with none, nothing is started.
	                Intent resolveIntent2 = new Intent(Intent.ACTION_MAIN, null);
	                resolveIntent2.setPackage(pInfo.packageName);

	                List<ResolveInfo> resolveinfoList2 = ctx.getPackageManager()
	                        .queryIntentActivities(resolveIntent2, 0);
	                ResolveInfo resolveinfo2 = resolveinfoList2.isEmpty() ? null : resolveinfoList2.get(0);
	                if (resolveinfo2 != null) {
	                    pkgName = resolveinfo2.activityInfo.packageName;
	                    className = resolveinfo2.activityInfo.name;
	                } else {
	                    return;
	                }
	            }

	            intent.setComponent(new ComponentName(pkgName, className));

	            ctx.startActivity(intent);
	        } catch (Exception e) {
	        }
	     
	    }
	public static boolean isExistWeChat(Context ctx)
	{
        // Delegates to isInstalled with a fixed package name.
        return isInstalled(ctx, "com.tencent.mm");
	}
	
	public static boolean isInstalled(Context ctx, String pac)
	{
		try {
			// getInstallerPackageName throws IllegalArgumentException for a package that is not
			// installed. A null installer still counts as installed, because only an exception
			// yields false.
			ctx.getPackageManager().getInstallerPackageName(pac);
			return true;
		} catch (Exception e) {
		return false;
		}
		
	}
	public static String getPkgNameByUrl(Context ctx,String url)
	{
		String pkg= "";
		try {
			// Takes the text after the last slash up to and including ".apk". For
			// "dl/files/game.apk?v=2" this gives "game.apk". Invalid bounds make substring throw,
			// and the empty string is returned.
			String apkName = url.substring(url.lastIndexOf("/")+1, url.indexOf(".apk")+4);
			File apkFileName = new File(getApkStoragePath(),  apkName);
			// The package name comes from the downloaded file in the APK folder, not from the URL,
			// so an APK not yet downloaded gives an empty name.
			pkg=getApkPackageName( ctx, apkFileName.getAbsolutePath());
		} catch (Exception e) {
		}
		return pkg;
	}
	public static boolean isInstalledUrl(Context ctx, String url)
	{
		try {
			// An empty or unknown package name makes the installer lookup throw, so the method
			// then returns false.
			ctx.getPackageManager().getInstallerPackageName(getPkgNameByUrl( ctx, url));
			return true;
		} catch (Exception e) {
		return false;
		}
		
	}

	
  public static boolean cClass(String className) {
        try {
            // Only Exception is caught, so a class that is found but fails linking with an Error
            // still propagates to the caller.
            Class.forName(className);
            return true;
        } catch (Exception e) {
            MyLog.d(TAG,"cClass:"+className+"   "+ "msg:"+e.getMessage(), e);
        }
        return false;
    }
  public static boolean cMyClass(Context ctx, String className) {
      try {
          Class.forName(className);
          return true;
      } catch (Exception e) {
          MyLog.d(TAG,"cClass:"+className+"   "+ "msg:"+e.getMessage(), e);
      }
      return false;
  }


	
public static boolean cManifestAct(Context act,String className)
{
	try {
        // Lists the activities declared by this app's own package. A match needs the fully
        // qualified class name exactly as stored in the manifest.
        PackageInfo packageInfo = act.getPackageManager().getPackageInfo(act.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        for(int i=0;i<packageInfo.activities.length;i++)
        {
        	if(className.equals(packageInfo.activities[i].name))
        	{
        		return true;
        	}
        }
        
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
	return false;
}

	  public static int getId(Context ctx,String type, String name)
	    {
	        // getIdentifier returns 0 when no resource of that type and name exists in this
	        // package; the helpers below inherit that contract.
	        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	    }

    public static int getDrawableId(Context ctx,String name)
    {
        return getId(ctx,"drawable", name);
    }
    
    
    public static int getDimenId(Context ctx,String name)
    {
        return getId(ctx,"dimen", name);
    }
    

    public static int getStyleId(Context ctx,String name)
    {
        return getId(ctx,"style", name);
    }
    

    public static int getfindId(Context ctx,String name)
    {
        return getId(ctx,"id", name);
    }
    
    public static int getStringId(Context ctx,String name)
    {
        return getId(ctx,"string", name);
    }
    public static int getLayoutId(Context ctx,String name)
    {
        return getId(ctx,"layout", name);
    }

	/**
	 * @param act
	 * @return true if the phone state permission is granted
	 */
	public static boolean isCanPhoneState(Activity act) {
		return isCanPermission(act, Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * @param act
	 * @return if true  can write,other continue
	 */
	public static boolean isCanWriteSDStorage(Activity act) {
		return isCanPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
    public static int getPhoneVcode(Context act) {
        // Takes the lower of the device SDK level and the app's target SDK. For example, device 30
        // with target 22 yields 22.
        int vcode =  Build.VERSION.SDK_INT;
        int tSdkV= act.getApplicationInfo().targetSdkVersion;
        if (tSdkV <= vcode) {
            vcode=tSdkV;
        }
        return vcode;
    }
	/**
	 * 
	 * @param act
	 * @param permission like: Manifest.permission.READ_PHONE_STATE;
	 * @return if true  the act has permission, other it need to request
	 */
	@TargetApi(23)
	public static boolean isCanPermission(Context act,String permission) {
		int vcode= getPhoneVcode(act);
		// Below API 23, or when targeting below it, permissions are granted at install time, so
		// true is returned without a runtime check.
		if (vcode >= Build.VERSION_CODES.M) {
			return  act.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		} else {
		return	true;
		}
		
	}
	
	
	/**
	 * Requests runtime permissions from an activity (API 23+).
	 * 
	 * @param permission permissions to request
	 */
	@TargetApi(23)
	public  static void requestPermission(Activity mact, String permission[],int requestCode) {
			// The outcome arrives later in the activity's onRequestPermissionsResult, tagged with
			// requestCode.
			mact.requestPermissions(permission, requestCode);
	}
	
	public static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			// cmdline holds the process arguments separated by NUL bytes. Reading the first line
			// gives the name plus any trailing NULs.
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				// trim also strips trailing NUL characters, since it removes every character at or
				// below a space.
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// Reached only after an exception; a successful read returns earlier from inside the try
		// block.
		return null;
	}

	/**
	 * Takes ownership of srcFile and closes it in every case, so callers must not reuse the
	 * stream.
	 */
	public static boolean copyFile(InputStream srcFile, String destPath) {
		FileOutputStream out = null;
		try {
			File destFile = new File(destPath);
			// Creates missing parent folders first. A path with no parent makes getParentFile
			// return null, and the resulting exception yields false.
			destFile.getParentFile().mkdirs();
			destFile.createNewFile();
			out = new FileOutputStream(destPath);

			// Copies in 48 KB chunks until read returns -1, writing only the bytes actually read
			// each time.
			byte[] buffer = new byte[1024 * 48];
			int len = -1;
			while ((len = srcFile.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (srcFile != null) {
				try {
					srcFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
/**
 * Scales dp by the screen's smaller dp dimension relative to dbase and returns pixels.
 * @param act
 * @param dp
 * @return
 */
	public static int dpAdapt(Activity act, float dp,float dbase) {
		// Fills dm from the default display, so the result depends on the current orientation and
		// window size.
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int height = dm.heightPixels;
		int width = dm.widthPixels;
		float density = dm.density;
		float hdp = height  / density;
		float wdp = width  / density;

		// Uses the smaller screen side in dp, so portrait and landscape give the same scaling on a
		// device.
		float minDp = wdp>hdp?hdp:wdp;

		// For a 1080x1920 screen at density 3, minDp is 360. With dp 10 and dbase 360 this gives
		// 10 times 3 plus 0.5, which is 30.5, so 30 pixels are returned.
		return (int) (dp * minDp / dbase * density + 0.5f);
	}
	/**
	 * Scales sp by the screen's smaller dp dimension relative to dbase.
	 * @param act
	 * @param dp
	 * @return
	 */
	public static int spAdapt(Activity act, float dp,float dbase) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int height = dm.heightPixels;
		int width = dm.widthPixels;
		float density = dm.density;
		float hdp = height  / density;
		float wdp = width  / density;

		float minDp = wdp>hdp?hdp:wdp;

		// Same scaling as dpAdapt but without multiplying by density, so the result is in sp-style
		// units. The same example gives 10.5, truncated to 10.
		return (int) (dp * minDp / dbase + 0.5f);
	}
}
