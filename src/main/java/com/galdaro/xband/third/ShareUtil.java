/*
 * Turns share requests into page URLs and hands each one to the private share method, which writes
 * the URL to the log under the "ShareSDK" tag. The step, sleep, heart-rate, blood-oxygen,
 * blood-pressure and fatigue methods build a query string on a fixed share page from their
 * arguments. shareCode and shareHealth pass a caller's URL through unchanged, and shareDefault
 * sends a fixed home address.
 */
package com.galdaro.xband.third;

import android.content.Context;
import android.util.Log;

import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.utils.LogUtil;

public class ShareUtil {
    private static final String TAG = "ShareSDK";
    private Context mContext;

    public ShareUtil(Context context){
        mContext = context;
    }

    /**
     * Every public method that produces a URL ends here, so this is the single place where the
     * finished address is seen.
     */
    private void share(String pUrl){
        Log.i(TAG, "ShareUtil -> share.. url: "+pUrl);
    }

    @Deprecated
    public void shareFacebook(){
    }
    @Deprecated
    public void shareQQ(){
        Log.d(TAG,"分享到QQ");
    }
    public void shareDefault(){
        share("http://www.vendor.example/");
    }
    public void shareCode(String pUrl){
        share(pUrl);
    }
    public void shareStep(String pLanguage,int pSteps,int pMeters,int pCalories,int pMin,String pUnit,String pDate){
        LogUtil.log("shareStep() date = "+pDate);
        // The unit parameter comes from the system-unit setting: 0 gives "metric" and any other
        // value gives "imperial". For example, language "en", 5000 steps, 3600 meters, 180
        // calories and 45 minutes give
        // "step.html?language=en&steps=5000&meters=3600&calories=180&minutes=45&type=..." followed
        // by date and unit.
        share("http://download.vendor.example/apps/Watch/share/step.html?language="+pLanguage+"&steps=" + pSteps + "&meters=" + pMeters + "&calories=" + pCalories + "&minutes=" + pMin + "&type=" + pUnit + "&date=" + pDate + "&unit=" + (AppConfig.getSystemUnit() == 0 ?"metric":"imperial"));
    }
    public void shareSleep(String pLanguage,int pTotal_minute,int pQuality,String pUnit,String pDate){
        LogUtil.log("shareSleep() date = "+pDate);
        // Unlike shareStep, this URL carries no unit parameter; pUnit only fills the type field.
        share("http://download.vendor.example/apps/Watch/share/sleep.html?language="+pLanguage+"&total_minutes=" + pTotal_minute + "&quality=" + pQuality + "&type=" + pUnit + "&date=" + pDate );
    }
    public void shareRun(){
    }

    public void shareHealth(String pHealthUrl){
        share(pHealthUrl);
    }

    public void shareHR(String pLanguage,int pBpm){
        share("http://download.vendor.example/apps/Watch/share/heart_rate.html?language="+pLanguage+"&bpm=" + pBpm);
    }

    public void shareOxygen(String pLanguage,int pVaule){
        share("http://download.vendor.example/apps/Watch/share/blood_oxygen.html?language="+pLanguage+"&soa2=" + pVaule);
    }
    public void shareBloodPressure(String pLanguage,int pSBP,int pDBP){
        share("http://download.vendor.example/apps/Watch/share/blood_pressure.html?language="+pLanguage+"&sbp=" + pSBP + "&dbp=" + pDBP);
    }
    public void shareFatigue(String pLanguage,int pValue){
        share("http://download.vendor.example/apps/Watch/share/fatigue.html?language="+pLanguage+"&score=" + pValue);
    }
}
