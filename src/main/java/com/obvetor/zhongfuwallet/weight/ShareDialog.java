/*
 * Shows a bottom dialog, full screen width, whose three-column grid lists share targets, and acts
 * on the bitmap given to show. The constructor builds the window, the grid and a WeChat API
 * handle; show stores the share id and bitmap; a tapped grid entry is dispatched by its tag to a
 * WeChat share or to saveBitmap, after which the dialog closes. The menu holds a single save
 * entry, so the WeChat branches run only if other tagged items are added.
 */
package com.obvetor.zhongfuwallet.weight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.dto.HomeMenuItem;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.FileUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.StorageUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.util.UriUtils;
import com.obvetor.zhongfuwallet.util.wechat.WeChatImageShare;
import com.obvetor.zhongfuwallet.weight.recylerview.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.weight.recylerview.NoScrollRecycleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹框
 */

public class ShareDialog implements View.OnClickListener, BaseRecyclerAdapter2.OnItemClickListener {

    private Context context;
    private NoScrollRecycleView recyclerView;
    private HomeMenuAdapter adapter;
    private List<HomeMenuItem> menuItems;
    private int shareId;
    private Dialog dialog;
    private Button cancelButton;
    private final IWXAPI wxApi;

    /**
     * Holds the image from the latest show call; it is null until then, and every menu action
     * reads it.
     */
    private Bitmap bitmap = null;

    public ShareDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_share_pop);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UriUtils.getScreenWidth(context);
        lp.gravity = Gravity.BOTTOM;// 这里可以设置dialog显示的位置
        window.setAttributes(lp);
        recyclerView = (NoScrollRecycleView) window.findViewById(R.id.grid_share);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        cancelButton = window.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        initMenu();
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    private void initMenu() {
        menuItems = new ArrayList<>();
        // Its tag "phone" is what onItemClick matches to route to saving; the grid shows it with
        // the name and icon given here.
        menuItems.add(new HomeMenuItem("phone", R.mipmap.ic_save_phone, "保存"));

        adapter = new HomeMenuAdapter(context, menuItems);
        adapter.setOnItemClickedListener(this);
        recyclerView.setAdapter(adapter);
    }


    @SuppressLint("CheckResult")
    @Override
    public void onItemClick(View recyclerView, int position) {
        String tag = menuItems.get(position).getTag();
        String recommendCode = SpUtils.getString("recommendCode");
        String urlShare = ApiUrls.WEB_BASE_URL + "#/index?recommendCode=" + recommendCode;
        String code = "推荐码：" + recommendCode;
        Logger.debug("bitmap=" + bitmap);
        // Tags compare without case; "wx" shares with scene 0, and any tag other than "wx" or
        // "phone" shares with scene 1.
        if ("wx".equalsIgnoreCase(tag)) {
            WeChatImageShare.shareImage(wxApi, bitmap, 0);
        } else if ("phone".equalsIgnoreCase(tag)) {
            saveBitmap(bitmap);
        } else {
            WeChatImageShare.shareImage(wxApi, bitmap, 1);
        }
        dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void saveBitmap(Bitmap bitmap) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils2.showShort(context, "sdcard未使用");
            return;
        }
        File appDir = null;
        // From Android 11 (API 30) the file goes to the app's media directory from StorageUtils;
        // before that, to the public DCIM folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//11或以上
            appDir = new File(StorageUtils.getMediaDirectory(context) + File.separator);
        } else {
            appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();

        }
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the share id set by show, e.g. id 7 gives "/7shandeshare.jpg"; File
        // resolves it inside appDir, and the same id reuses the same name.
        String fileName = "/" + shareId + "shandeshare.jpg";
        File file = new File(appDir, fileName);
        if (FileUtils.fileExists(fileName)) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100; if opening or writing the file fails, the error is logged and
            // the method returns without the success toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("appDir e=" + e);
            return;
        }

        try {
            // Also inserts the saved file into the system image collection with the file name as
            // title; a FileNotFoundException here is only printed and the success toast still
            // follows.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));

        ToastUtils2.showShort(context, "保存成功");
    }

    /**
     * Must be called before a menu item is tapped, since onItemClick uses the bitmap stored here;
     * the id only shapes the saved file name.
     */
    public void show(int shertId, Bitmap bitma) {
        this.shareId = shertId;
        bitmap = bitma;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener; it closes the dialog without
        // any share or save.
        if (v.getId() == R.id.btn_cancel) {
            dialog.dismiss();
        }
    }


}
