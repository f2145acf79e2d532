/*
 * Template chooser opened from the cash-back filter with request code 101. It asks its presenter
 * to load templates, and bindTemplates turns the loaded entries into a single-choice list. Tapping
 * a row clears every check, marks that row and stores its id and name in selectedId and
 * selectedName. The title bar's right button returns those two values with result code 101, and
 * the left button closes without a result.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.GTemplatModel;
import com.obvetor.zhongfuwallet.activity.earnings.model.TemplatMdoel;
import com.obvetor.zhongfuwallet.activity.earnings.presenter.ScreenTemplatePresenter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScreenTemplatActivity extends MyActivity<ScreenTemplatePresenter> {



  @BindView(R.id.title)
  TitlebarView titlebarView;

  @BindView(R.id.recycler)
  RecyclerView recycler;

  /**
   * Title text passed by the opener in the title extra.
   */
  String title;

  /**
   * Row models for the adapter; each row's check flag decides whether its tick shows.
   */
  private List<TemplatMdoel> templateList = new ArrayList<>();

  /**
   * Stay null until a row is tapped, in which case confirm sends back null id and name.
   */
  private String selectedId;
  private String selectedName;



  @Override
  public int getLayoutId() {
    return R.layout.activity_screen_template;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initTitleBar();
    getPresenter().loadTemplates();
  }

  private void initTitleBar() {
    Intent intent = getIntent();
    title = intent.getStringExtra("title");
    titlebarView = (TitlebarView) findViewById(R.id.title);
    titlebarView.setTitleSize(18);
    titlebarView.setLeftDrawable(R.mipmap.chevron_back);
    titlebarView.setBackgroundResource(R.color.white);

    titlebarView.setRightTextSize(18);
    titlebarView.setRightTextColor(getResources().getColor(R.color.colorAccent));
    titlebarView.setRightText("确认");
    titlebarView.setTitle(title);
    titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
      @Override
      public void onLeftClick() {
        finish();
      }

      @Override
      public void onRightClick() {
        // Confirms the current selection; the caller reads the id and name extras from this
        // intent.
        Intent i = new Intent();
        i.putExtra("id",selectedId);
        i.putExtra("name",selectedName);
        setResult(101,i);
        finish();
      }
    });

  }

  @Override
  public ScreenTemplatePresenter createPresenter() {
  return new ScreenTemplatePresenter();
  }

  /**
   * Turns each loaded entry into a row model with its check cleared and appends it to
   * templateList, then sets a new layout manager and adapter over that list.
   */
  public void bindTemplates(List<GTemplatModel.DataBean> data) {
    for (GTemplatModel.DataBean item : data) {
      TemplatMdoel model = new TemplatMdoel();
      model.setName(item.getTemplateName());
      model.setId(item.getId());
      model.setCheck(false);
      templateList.add(model);
    }

    recycler.setLayoutManager(new LinearLayoutManager(activity));
    CommonAdapter<TemplatMdoel> aTypeAdapter = new CommonAdapter<TemplatMdoel>(activity, R.layout.item_template_type, templateList) {
      @Override
      protected void convert(ViewHolder holder, TemplatMdoel item, int position) {



        RelativeLayout rl_root = holder.getView(R.id.rl_root);
        ImageView iv_check = holder.getView(R.id.iv_check);
        View line=holder.getView(R.id.line);
        TextView tv_name = holder.getView(R.id.tv_name);





        // A resource id of 0 clears the image, so unchecked rows show no tick.
        iv_check.setImageResource(item.isCheck() ? R.mipmap.gou_title_22 : 0);
        tv_name.setText(item.getName());


        // Hides the divider under the last row only.
        if (position==templateList.size()-1){
          line.setVisibility(View.GONE);
        }else {
          line.setVisibility(View.VISIBLE);
        }

        // Uses the position captured when the row was bound. notifyDataSetChanged rebinds every
        // row, so the old tick goes away and the new one shows.
        rl_root.setOnClickListener(v -> {
          for (TemplatMdoel ei : templateList) {
              ei.setCheck(false);
            }

            // 选中当前
            selectedId=templateList.get(position).getId();
            selectedName=templateList.get(position).getName();
            templateList.get(position).setCheck(true);
            if (recycler.getAdapter() != null) {
              recycler.getAdapter().notifyDataSetChanged();
            }
        });
      }

    };

    recycler.setAdapter(aTypeAdapter);
  }
}
