package com.obvetor.zhongfuwallet.scratch;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.obvetor.zhongfuwallet.scratch.ScratchTabs.save;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchMore {
    @Test
    public void more() throws Exception {
        StubServer server = BackEnd.start();
        Activity main = App.start("13800000001", "a123456");
        BackEnd.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        save("notice", notice.getWindow().getDecorView());
        Rows.click(notice.findViewById(R.id.text_action));
        Activity det = App.next(main);
        save("noticedetail", det.getWindow().getDecorView());
        BackEnd.await(() -> false);
        save("home", main.getWindow().getDecorView());
        Rows.click(main.findViewById(R.id.tab_me));
        BackEnd.await(() -> false);
        Rows.click(main.findViewById(R.id.agreement_me));
        Activity agr = App.next(main);
        save("agreement", agr.getWindow().getDecorView());
        Rows.click(main.findViewById(R.id.aboutus_me));
        save("about", App.next(main).getWindow().getDecorView());
        Rows.click(main.findViewById(R.id.top_lly));
        Activity edit = App.next(main);
        BackEnd.await(() -> false);
        save("edit", edit.getWindow().getDecorView());
        Rows.click(edit.findViewById(R.id.avatar_view));
        BackEnd.await(() -> false);
        save("photo", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        com.google.gson.JsonObject v = new com.google.gson.JsonObject();
        v.addProperty("id", "V9"); v.addProperty("os", "android"); v.addProperty("versionNo", 99);
        v.addProperty("versionName", "9.9.9"); v.addProperty("updateType", 1); v.addProperty("path", server.baseUrl() + "download/x.apk");
        v.addProperty("versionDescription", "一&二&三");
        server.data.list("versions").add(v);
        Rows.click(main.findViewById(R.id.updateSystem));
        BackEnd.await(() -> false);
        save("update", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        server.stop();
    }
}
