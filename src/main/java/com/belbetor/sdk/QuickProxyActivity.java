/*
 * Sets up the third-party Sdk when the host activity is created and forwards each activity
 * lifecycle event to it, taking the activity from BelbeTorSDK each time. On the first launch,
 * which is recorded in shared preferences, it asks for phone-state and storage permissions when
 * either is missing and leaves initialization to the permission result. On later launches, or when
 * both permissions are already granted, it initializes at once. initQuickSdk runs the Sdk init at
 * most once per process by checking and setting the init flag kept in QuickProxySDK.
 */
package com.belbetor.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.belbetor.sdk.log.Log;
import com.dalvirix.Platform;
import com.dalvirix.Sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickProxyActivity extends BelbeTorActivityCallback{

    private static final String TAG = QuickProxyActivity.class.getSimpleName();

    /**
     * 权限请求码
     */
    private static final int PERMISSION_REQUEST_CODE = 0x03;

    /**
     * These two permissions are requested together under PERMISSION_REQUEST_CODE, and
     * onRequestPermissionResult takes its first branch only for that code.
     */
    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };


    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate ---------->");
        //设置横屏为true
        Platform.getInstance().setIsLandScape(true);

        Activity activity = BelbeTorSDK.getInstance().getContext();

        SharedPreferences sharedPreferences = activity.getSharedPreferences("wansdksy", 0);
        // The default is true, so a fresh install or cleared preferences takes the permission
        // path.
        boolean isfirst = sharedPreferences.getBoolean("isfirst", true);
        Log.e("isfirst", "...." + isfirst);
        if (isfirst) {
            try {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Initialization is deferred here, and onRequestPermissionResult calls
                    // initQuickSdk once the user answers.
                    ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
                } else {
                    initQuickSdk();
                }
            } catch (Exception e) {
                // Any exception from the permission check falls back to requesting both
                // permissions, which again leaves init to the result callback.
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
            }
            // This is written after either branch, so the permission check happens on the first
            // launch only; commit writes synchronously.
            sharedPreferences.edit().putBoolean("isfirst", false).commit();
        } else {
            initQuickSdk();
        }

        //通知QuickSdk生命周期onCreate
        Sdk.getInstance().onCreate(activity);
    }

    /**
     * The flag in QuickProxySDK means repeated calls from onCreate and the permission callbacks
     * init the Sdk only once. The flag is set right after init is called, before the init notifier
     * reports, so a failed init is not retried here. The product code and key are read from the
     * SDK params with surrounding whitespace trimmed.
     */
    private void initQuickSdk() {
        if (!QuickProxySDK.getInstance().isInitSuccess()){
            BelbeTorSDKParams sdkParams = BelbeTorSDK.getInstance().getSDKParams();
            String productCode = sdkParams.getString("QuickProductCode").trim();
            String productKey = sdkParams.getString("QuickProductKey").trim();
            Sdk.getInstance().init(BelbeTorSDK.getInstance().getContext(), productCode, productKey);
            QuickProxySDK.getInstance().setInitSuccess(true);
            Log.d(TAG, "onCreate ---------->productCode:" + productCode);
        }
    }


    /**
     * Each lifecycle override below passes the activity held by BelbeTorSDK to the Sdk method of
     * the same name; onNewIntent passes only the intent.
     */
    @Override
    public void onStart() {
        Sdk.getInstance().onStart(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onPause() {
        Sdk.getInstance().onPause(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onResume() {
        Sdk.getInstance().onResume(BelbeTorSDK.getInstance().getContext());
    }


    @Override
    public void onNewIntent(Intent newIntent) {
        Sdk.getInstance().onNewIntent(newIntent);
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = BelbeTorSDK.getInstance().getContext();
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionResult =====> requestCode: " + requestCode);
        Log.d(TAG, "onRequestPermissionResult =====> permissions: " + Arrays.toString(permissions));
        Log.d(TAG, "onRequestPermissionResult =====> grantResults: " + Arrays.toString(grantResults));

        // For its own request it gathers the denied permissions other than WRITE_SETTINGS, but the
        // all-granted and the denied branches both call initQuickSdk, so initialization goes ahead
        // either way.
        if (PERMISSION_REQUEST_CODE == requestCode && permissions != null && grantResults != null) {//本类发起的权限请求
            List<String> tempPermissions = new ArrayList<>();
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED
                ) {
                    String permission = permissions[index];
                    if (!TextUtils.equals(permission, Manifest.permission.WRITE_SETTINGS))
                        tempPermissions.add(permission);
                }
            }
            if (tempPermissions.isEmpty()) { //用户同意所有权限

                initQuickSdk();
            } else {//用户拒绝权限
                initQuickSdk();

            }
        } else {//其他请求码
            // For other request codes it re-checks both permissions itself and calls initQuickSdk
            // only if at least one is still not granted; when both are granted nothing happens
            // here.
            List<String> tempPermissions = new ArrayList<>();
            Activity activity = BelbeTorSDK.getInstance().getContext();
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                tempPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                tempPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!tempPermissions.isEmpty()) {
                //仍有未授予的权限
                initQuickSdk();
            }
        }
    }

}
