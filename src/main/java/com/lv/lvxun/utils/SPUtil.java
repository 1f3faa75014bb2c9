/*
 * Wraps a single SharedPreferences file behind a lazily created singleton that shares its
 * preferences through static state. getSPUtils must run once before any other method, because it
 * is what opens the file. save stores a value by its runtime type, and the typed getters read
 * values back with caller defaults. The public static strings are key names used with those
 * methods.
 */
package com.lv.lvxun.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences Utils
 */
public class SPUtil {

    private static SPUtil mSPUtil;

    /**
     * The instance is created on the first call only, and later calls ignore their context
     * argument.
     */
    public static SPUtil getSPUtils(Context context){
        if(mSPUtil == null){
            mSPUtil = new SPUtil();
            // The preferences file is private to this app and is opened once, on the first call.
            mSp = context.getSharedPreferences("Ulifestyle", Context.MODE_PRIVATE);
        }
        return mSPUtil;
    }

    /**
     * Shared by all callers and set only inside getSPUtils, so it is null until that method has
     * run.
     */
    private static SharedPreferences mSp;

    public static String IS_GUIDE = "is_guide";
    public static String ACCESSTOKEN = "accessToken";
    public static String USERID = "user_id";
    public static String IM_ACCESSTOKEN = "im_accessToken";

    public static String mailList = "mail_list";
    public static String mDownloadNewVersionSucc = "download_succ";
    //是否接收消息提醒
    public static String mNoticeRemind = "notice_remind";
    //企业订单字段
    public static String mCompanyOrder = "company_order";

    /**
     * Only String, Boolean, Integer and Long are stored, and any other type or a null value is
     * dropped with no error. commit writes synchronously on the calling thread.
     */
    public void save(String key, Object zhi){
        if(zhi instanceof String){
            mSp.edit().putString(key, (String) zhi).commit();
        }else if(zhi instanceof Boolean){
            mSp.edit().putBoolean(key, (boolean) zhi).commit();
        }else if(zhi instanceof Integer){
            mSp.edit().putInt(key, (int) zhi).commit();
        }else if(zhi instanceof Long){
            mSp.edit().putLong(key, (long) zhi).commit();
        }
    }

    public String getString(String key, String defaultValues){
        return mSp.getString(key, defaultValues);
    }

    public Boolean getBoolean(String key, boolean defaultValues){
        return mSp.getBoolean(key, defaultValues);
    }

    public int getInt(String key, int defaultValues){
        return mSp.getInt(key, defaultValues);
    }

    /**
     * The int default is widened to long before the lookup.
     */
    public long getLong(String key, int defaultValues){
        return mSp.getLong(key, defaultValues);
    }

    public void remove(String key){
        mSp.edit().remove(key).commit();
    }

}
