/*
 * Requests a set of runtime permissions through RxPermissions and reports the combined outcome to
 * a StatusCallback once every permission has answered. Its state lives in static fields that
 * requestPermissions resets at the start of each call, so a new call discards the tallies of one
 * still in progress. Each answer raises grantedCount. An answer that is not granted is either
 * counted as a rationale case or kept in deniedPermissions. notifyPermissionResult acts only when
 * the answer count reaches the number of permissions requested.
 */
package com.obvetor.zhongfuwallet.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obvetor.zhongfuwallet.dialog.MessageDialog;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 权限申请工具类
 */
public class PermissionUtils {


    /**
     * Holds answers that were neither granted nor flagged for showing a rationale, in the order
     * they arrived.
     */
    private static ArrayList<Permission> deniedPermissions = new ArrayList<Permission>();
    private static int grantedCount;
    private static MessageDialog permissionDialog;
    private static int rationaleCount;

    /**
     * Joins a Chinese label for each known denied permission with the enumeration comma, then
     * drops the trailing comma. For example, CAMERA followed by RECORD_AUDIO gives the camera and
     * microphone labels joined by one comma. An empty list, or a list with no recognised
     * permission, yields the generic label instead.
     */
    private static String describeDeniedPermissions() {
        if (PermissionUtils.deniedPermissions == null || PermissionUtils.deniedPermissions.size() == 0) {
            return "相关";
        } else {
            StringBuilder permissions = new StringBuilder();
            for (Permission permission : PermissionUtils.deniedPermissions) {
                Logger.debug("lwd", permission.name);
                switch (permission.name) {
                    case Manifest.permission.CAMERA:
                        permissions.append("相机").append("、");
                        break;
                    case Manifest.permission.CALL_PHONE:
                        permissions.append("电话").append("、");
                        break;
                    case  Manifest.permission.REQUEST_INSTALL_PACKAGES:
                        permissions.append("应用内安装其他应用").append("、");
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        permissions.append("麦克风").append("、");
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        permissions.append("存储").append("、");
                        break;
                    default:
                        break;
                }
            }
            if (TextUtils.isEmpty(permissions.toString())) {
                return "相关";
            } else {
                return permissions.toString().substring(0, permissions.toString().length() - 1);
            }
        }
    }

    private static void notifyPermissionResult(final FragmentActivity activity, int allCount, StatusCallback callback) {
        // Only the final answer gets past this check. If every permission was granted, onStop is
        // called. If there were rationale cases but no hard denials, onReset is called. Any hard
        // denial calls onStart and builds a dialog whose cancel button opens the app settings.
        if (allCount == grantedCount) {
            if (rationaleCount == 0 && PermissionUtils.deniedPermissions.size() == 0) {
                callback.onStop();
            } else if (PermissionUtils.deniedPermissions.size() == 0) {//存在说明权限被拒绝但未勾选始终拒绝
                callback.onReset();
            } else {
                callback.onStart();
                String permissions = describeDeniedPermissions();
                permissionDialog = new MessageDialog(activity, "请前往设置-应用中开启" + permissions + "权限，以确保功能正常使用！");
                permissionDialog.setOnBtnOnClickListener(new MessageDialog.ButtonClickListener() {
                    @Override
                    public void onCancel(View view) {
                        UriUtils.openAppSettings(activity);
                    }

                    @Override
                    public void onConfirm(View view) {

                    }
                });
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void requestPermissions(final FragmentActivity activity, StatusCallback callback, String... permissions) {
        deniedPermissions.clear();
        grantedCount = 0;
        rationaleCount = 0;
        int allCount = permissions.length;
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.requestEach(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    // grantedCount rises on every branch, so it counts answers rather than grants.
                    if (permission.granted) {
                        grantedCount++;
                        notifyPermissionResult(activity, allCount, callback);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        grantedCount++;
                        rationaleCount++;
                        notifyPermissionResult(activity, allCount, callback);
                    } else {
                        grantedCount++;
                        deniedPermissions.add(permission);
                        notifyPermissionResult(activity, allCount, callback);
                    }
                });
    }
}
