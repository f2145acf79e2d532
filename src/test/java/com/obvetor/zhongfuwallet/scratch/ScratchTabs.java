package com.obvetor.zhongfuwallet.scratch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTabs {
    static void save(String name, View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/shots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("SHOT " + name + ": " + Rows.text(root));
    }

    @Test
    public void tabs() throws Exception {
        StubServer server = BackEnd.start();
        Activity main = App.start("13800000001", "a123456");
        BackEnd.await(() -> false);
        save("home", main.getWindow().getDecorView());
        Rows.click(main.findViewById(R.id.equipment_management));
        System.out.println("NEXT " + App.next(main).getClass());
        Rows.click(main.findViewById(R.id.accessory_list));
        System.out.println("NEXT " + App.next(main).getClass());
        Rows.click(main.findViewById(R.id.tab_earnings));
        BackEnd.await(() -> false);
        save("earnings", main.getWindow().getDecorView());
        Rows.click(main.findViewById(R.id.income_fenrun));
        Rows.click(main.findViewById(R.id.tab_me));
        BackEnd.await(() -> false);
        save("me", main.getWindow().getDecorView());
        Rows.click(main.findViewById(R.id.id_7f08017b));
        Rows.click(main.findViewById(R.id.withdrawal_me));
        Rows.click(main.findViewById(R.id.myWarning_me));
        server.stop();
    }
}
