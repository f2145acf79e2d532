/*
 * Hosts a scan fragment and hands its outcome back to the calling screen through setResult.
 * initData creates the ScanFragment, registers it with ScanHelper and attaches scanResultListener
 * before committing it into the fragment container, then wires a torch toggle and a back button. A
 * scan result and a cancel both finish with RESULT_OK; the caller tells them apart by result_type
 * 1 or 2, and result_string carries the scanned text or an empty string.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.scanning.activity.ScanFragment;
import com.obvetor.zhongfuwallet.scanning.activity.ScanHelper;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;

/**
 * 扫码
 * */
public class BarcodeActivity extends BaseActivity {
    private ScanFragment scanFragment;

    ImageView backButton;

    @Override
    protected int getLayoutId() {
        StatusBarHelper.setDarkStatusBar(this, true);
        return 2131427377;
    }

    @Override
    protected void initData() {

        // 扫码 Fragment
        scanFragment = new ScanFragment();
        ScanHelper.addScanFragment(scanFragment, 2131427758);
        // The listener is attached before the commit, so it is already set when the fragment
        // starts.
        scanFragment.setScanResultListener(scanResultListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, scanFragment).commit();

        // 手电筒开关
        LinearLayout flashLamp = findViewById(R.id.left_button);
        flashLamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends the opposite of the stored state to ScanHelper and records it.
                if(!flashlightOn){
                    ScanHelper.setFlashlight(true);
                    flashlightOn=true;
                }else {
                    ScanHelper.setFlashlight(false);
                    flashlightOn=false;
                }
            }
        });

        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Leaving through the back button sets no result, so the caller gets Android's
                // default RESULT_CANCELED with no data.
                finish();
            }
        });

    }

    @Override
    protected void initAfterLayout() {

    }

    /**
     * Static, so it is shared by every instance; only the torch button changes it, and initData
     * does not reset it.
     */
    public static boolean flashlightOn;         //当前手电筒是否是开启的状态

    /**
     * 扫描结果监听器，用于接收扫描的结果
     */
    ScanHelper.ScanResultListener scanResultListener =new ScanHelper.ScanResultListener() {
        @Override
        public void onResult(Bitmap bitmap,String result) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Type 1 marks a decoded result; onCancel uses type 2 with an empty string.
            bundle.putInt("result_type",1);
            bundle.putString("result_string",result);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }

        @Override
        public void onCancel() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type",2);
            bundle.putString("result_string","");
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    };

}
