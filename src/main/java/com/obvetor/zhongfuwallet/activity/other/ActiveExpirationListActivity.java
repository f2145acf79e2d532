/*
 * Shows a paged list of devices whose activity period has expired for one partner, above a header
 * of per-category counts that the calling screen supplies. initData wires the title bar, the tab
 * strip, the sort arrow and an LRecyclerView. Its pull-to-refresh listener clears the list and
 * requests page 1, and its load-more listener requests the next page until loadedCount reaches the
 * server total. Tab and sort clicks only set the filter fields machineType and rankType and then
 * call recyclerView.refresh(), so every reload goes through that refresh listener and then
 * requestPage. requestPage posts a JSON query with OkGo, parses the reply with Gson on the main
 * thread and appends the rows. Each subscription is registered with addDisposable and cleared in
 * onDestroy.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.ActivityExpireAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.ActivityExpireVO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.List;

public class ActiveExpirationListActivity extends BaseActivity {

  // ====== 顶部总览 ======
  LinearLayout tabAll;
  LinearLayout tabType1;
  LinearLayout tabType4;
  LinearLayout tabType2;
  TextView totalCountText;

  // MPOS/EPOS/TPOS/总量
  TextView mposTitleText;
  TextView mposCountText;
  TextView eposTitleText;
  TextView eposCountText;
  TextView tposTitleText;
  TextView tposCountText;
  TextView totalTitleText;

  // ====== 列表相关 ======
  ImageView toggleImage;   // 升/降序切换

  LinearLayout emptyLayout;

  String copartnerId = "";              // 合伙人 ID（上个页面传进来）
  String copartnerName="";
  private LRecyclerView recyclerView = null;

  private ActivityExpireAdapter adapter = null;

  private LRecyclerViewAdapter wrapperAdapter = null;

  private final int pageSize = 20;      // 与 LRecyclerView.refreshComplete(...) 保持一致
  /**
   * Counts rows actually received, not pages, and is compared with total in the load-more
   * listener; it is reset to 0 both in onRefresh and when a page-1 response arrives.
   */
  private int loadedCount = 0;          // 已加载条数
  private int pageNum = 1;              // 当前页码

  // 筛选/排序
  int rankType = 1;
  /**
   * Starts true to match rankType 1; the arrow click flips it and sets rankType to 1 when
   * descending and 2 when ascending.
   */
  private boolean sortDescending = true;
  /**
   * Starts on the all tab, which initData also marks as selected; a click on the tab already
   * stored here is ignored, so tapping the current tab again does not reload.
   */
  private int selectedTabId = R.id.tab_all;

  /**
   * null for the all tab, otherwise "1", "2" or "4" as set by selectTab; it is read when each
   * request body is built.
   */
  String machineType = null;


  /**
   * Set only by the sort arrow and cleared by the next successful response, which then installs
   * the layout animation; tab switches leave it false and reload without it.
   */
  private boolean pendingRefresh;
  /**
   * Total row count reported by the latest successful response; it starts at 0, so a load-more
   * before any success shows the no-more footer instead of requesting.
   */
  private int total;
  /**
   * Per-category counts from the intent extras mpos, epos and tpos; they only feed the header text
   * and are never sent with a request.
   */
  int mPosition=0;
  int ePosition=0;
  int tPosition=0;

  @Override
  protected int getLayoutId() {
    return 2131427465;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    StatusBarHelper.setDarkStatusBar(this, true);
    super.onCreate(savedInstanceState);
    StatusBarColorUtils.setTransparentStatusBar(this);
    StatusBarColorUtils.setStatusBarDarkMode(this, true, true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the subscriptions that requestPage's onSubscribe collected through addDisposable.
    clearDisposables();
  }

  @Override
  protected void initData() {
    // 取上个页面传进来的 copartnerId
    copartnerId = getIntent().getStringExtra("copartnerId");
    // getStringExtra returns null for an absent extra, so both the title and the copartnerId sent
    // in the body can be null.
    copartnerName = getIntent().getStringExtra("copartnerName");
    // Missing count extras default to 0; for example mpos 3 and tpos 5 with no epos show a header
    // total of 8.
    mPosition = getIntent().getIntExtra("mpos",0);
    ePosition = getIntent().getIntExtra("epos",0);
    tPosition = getIntent().getIntExtra("tpos",0);

    TitlebarView titleBar = (TitlebarView) findViewById(com.obvetor.zhongfuwallet.R.id.title);
    titleBar.setTitleSize(18);
    titleBar.setLeftDrawable(2131558414);
    titleBar.setBackgroundResource(2131034564);
    titleBar.setTitle(copartnerName);
    titleBar.setTitleColor(getResources().getColor(2131034556));
    titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
      @Override
      public void onLeftClick() { finish(); }
      @Override
      public void onRightClick() { }
    });



    // 顶部 Tab
    tabAll = (LinearLayout) findViewById(R.id.tab_all);
    tabType1 = (LinearLayout) findViewById(R.id.tab_type_1);
    tabType4 = (LinearLayout) findViewById(R.id.tab_type_4);
    tabType2 = (LinearLayout) findViewById(R.id.tab_type_2);

    totalCountText=(TextView)findViewById(R.id.total_count_text);
    mposTitleText=(TextView)findViewById(R.id.mpos_title_text);
    mposCountText=(TextView)findViewById(R.id.mpos_count_text);
    eposTitleText=(TextView)findViewById(R.id.epos_title_text);
    eposCountText=(TextView)findViewById(R.id.epos_count_text);
    tposTitleText=(TextView)findViewById(R.id.tpos_title_text);
    tposCountText=(TextView)findViewById(R.id.tpos_count_text);
    totalTitleText=(TextView)findViewById(R.id.total_title_text);

    recyclerView = (LRecyclerView)findViewById(R.id.rec_people_list);

    // 升/降序
    toggleImage = (ImageView) findViewById(R.id.toggle_image);
    emptyLayout=(LinearLayout)findViewById(R.id.list_null_view);

    // 初始化适配器
    adapter = new ActivityExpireAdapter(this);


    // The wrapper is what the list displays, so changes to adapter are announced through
    // wrapperAdapter.notifyDataSetChanged, as in onRefresh and the page-1 branch.
    wrapperAdapter = new LRecyclerViewAdapter(adapter);


    recyclerView.setAdapter(wrapperAdapter);

    // 分割线
    new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
            .setHeight(2131099744)
            .setPadding(2131099745)
            .setColorResource(2131034537)
            .build();

    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    // 下拉刷新/加载更多 样式
    recyclerView.setRefreshProgressStyle(23);
    recyclerView.setArrowImageView(2131165402);
    recyclerView.setLoadingMoreProgressStyle(22);

    recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Re-enables loading more, which onLoadMore switches off with setNoMore(true) once every
        // row is loaded.
        recyclerView.setNoMore(false);

        pageNum = 1;

        // Clears at once so rows from the previous filter or order are not shown while page 1
        // loads.
        adapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        requestPage(pageNum);
      }
    });

    recyclerView.setLoadMoreEnabled(true);
    recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Example: with a total of 45 and pageSize 20, pages 1 to 3 give loadedCount 20, 40 and
        // 45; the next load-more finds 45 < 45 false and shows the no-more footer without a
        // request.
        if (loadedCount < total) {
          // pageNum advances before the request; onError moves it back if that page fails.
          pageNum++;
          requestPage(pageNum);
        } else {
          recyclerView.setNoMore(true);
        }
      }
    });

    recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
      @Override
      public void onScrollUp() {}
      @Override
      public void onScrollStateChanged(int state) {}
      @Override
      public void onScrolled(int firstVisibleItem, int visibleItemCount) {}
      @Override
      public void onScrollDown() {}
    });

    // 刷新/加载颜色
    recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
    recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270,
            android.R.color.white);
    // Footer hints, in order: loading, end of list, and network failure with tap to retry.
    recyclerView.setFooterViewHint(
            "拼命加载中",
            "我是有底线的",
            "网络不给力啊，点击再试一次吧"
    );

    // 排序箭头
    toggleImage.setImageResource(2131558631);
    toggleImage.setOnClickListener(new BaseFragment.SingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        // Both branches reset pageNum and call recyclerView.refresh(), which, like the tab switch,
        // re-triggers loading from page 1 through the refresh listener.
        pendingRefresh=true;
        // Because the flip happens before the branch, the first tap switches from descending
        // (rankType 1) to ascending (rankType 2).
        sortDescending = !sortDescending;
        if (sortDescending) {
          pageNum = 1;
          rankType = 1;
          recyclerView.refresh();
          toggleImage.setImageResource(2131558632);
        } else {
          pageNum = 1;
          rankType =2;
          recyclerView.refresh();
          toggleImage.setImageResource(2131558631);
        }
      }
    });

    // Tab 点击
    tabAll.setOnClickListener(tabClickListener);
    tabType4.setOnClickListener(tabClickListener);
    tabType2.setOnClickListener(tabClickListener);
    tabType1.setOnClickListener(tabClickListener);

    // Matches the initial selectedTabId and the null machineType, so the first request loads all
    // categories.
    tabAll.setSelected(true);

    // 顶部展示的总览数字
    totalCountText.setText(String.valueOf(mPosition+ePosition+tPosition));

    mposCountText.setText(String.valueOf(mPosition));
    eposCountText.setText(String.valueOf(ePosition));
    tposCountText.setText(String.valueOf(tPosition));

  }

  /**
   * Issues the first request directly with pageNum 1 instead of through recyclerView.refresh(), so
   * onRefresh is not involved and the page-1 branch of onNext does the reset.
   */
  @Override
  protected void initAfterLayout() {
    // 进入页面即查询一次（第一页）
    requestPage(pageNum);
  }

  private View.OnClickListener tabClickListener = new BaseFragment.SingleClickListener() {
    @Override
    public void onSingleClick(View v) {
      if (v.getId() == selectedTabId) {
        return;
      }
      // Re-enables loading more before the reload, since the previous tab may have reached its
      // end.
      recyclerView.setNoMore(false);
      selectTab(v.getId());
      selectedTabId = v.getId();
    }
  };

  /**
   * Tab 切换：同步筛选字段并重拉
   */
  private void selectTab(int resId) {
    // All four tabs are cleared first so only the matching one ends up selected; an id outside the
    // switch leaves none selected and triggers no reload.
    tabAll.setSelected(false);
    tabType4.setSelected(false);
    tabType2.setSelected(false);
    tabType1.setSelected(false);

    switch (resId) {
      case R.id.tab_all:
        tabAll.setSelected(true);
        machineType = null;        // 全部
        pageNum = 1;
        // Each tab switch also puts rankType back to 1.
        rankType = 1;
        recyclerView.refresh();
        break;
      case R.id.tab_type_4:
        tabType4.setSelected(true);
        // The category codes "4", "1" and "2" are sent as strings in the machineType field.
        machineType = "4";
        pageNum = 1;
        rankType = 1;
        recyclerView.refresh();
        break;
      case R.id.tab_type_1:
        tabType1.setSelected(true);
        machineType = "1";
        pageNum = 1;
        rankType = 1;
        recyclerView.refresh();
        break;
      case R.id.tab_type_2:

        tabType2.setSelected(true);
        machineType = "2";
        pageNum = 1;
        rankType = 1;
        recyclerView.refresh();
        break;
    }
  }

  /**
   * 拉取详情列表
   * */
  private void requestPage(final int page) {
    // queryType is always 2; rankType, machineType and copartnerId are read when this runs, so
    // callers set them before triggering refresh.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("queryType", 2);
    jsonObject.put("rankType", rankType);
    jsonObject.put("copartnerId", copartnerId);
    jsonObject.put("machineType", machineType);
    jsonObject.put("pageNum", page);
    jsonObject.put("pageSize", pageSize);

    // The stored session cookie goes in a header; the post is only built here and is executed when
    // subscribed below.
    PostRequest<String> request = OkGo.<String>post(ApiUrls.ACTIVITY_EXPIRE_LIST)
            .upJson(jsonObject.toJSONString())
            .headers("cookie", SpUtils.getString("cookie"));

    // StringConvert yields the raw body text, subscribeOn(io) runs the network call off the main
    // thread, and observeOn(mainThread) delivers the callbacks on the UI thread where views are
    // updated.
    request.converter(new StringConvert())
            .adapt(new ObservableResponse<>())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Consumer<Disposable>() {
              @Override
              public void accept(Disposable disposable) throws Exception {
                showProgress();
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Response<String>>() {
              @Override
              public void onNext(Response<String> stringResponse) {
                // onRequestSuccess runs on every response before parsing; a body that does not parse
                // into ActivityExpireVO is handled as a failed request.
                onRequestSuccess(stringResponse);
                // 处理返回数据
                final Gson gson = new Gson();
                Logger.debug("活动到期库存机具"+stringResponse.body());
                ActivityExpireVO activityExpireVO = null;
                try {
                  activityExpireVO = gson.fromJson(stringResponse.body(), ActivityExpireVO.class);
                } catch (com.google.gson.JsonParseException e) {
                  e.printStackTrace();
                }
                if (activityExpireVO == null) {
                  // This calls the observer's own onError, so an unparseable body also rolls back
                  // pageNum and shows the network toast.
                  onError(new com.google.gson.JsonParseException("unparseable response body"));
                  return;
                }
                // 业务响应
                if (activityExpireVO.getCode() == 1) {
                  // 首页加载时重置
                  if (page == 1) {
                    // Needed besides the clearing in onRefresh because the first load from
                    // initAfterLayout never passes through onRefresh.
                    adapter.clear();
                    wrapperAdapter.notifyDataSetChanged();
                    loadedCount=0;
                  }
                  // total is overwritten on every successful page, so a server count that changes
                  // between pages immediately changes the load-more limit.
                  total = activityExpireVO.getData().getTotal();
                  List<ActivityExpireVO.DataDTO.RowsDTO> rows = activityExpireVO.getData().getRows();
                  // 追加
                  appendRows(rows);

                  // The animation plays on the list's next layout, after the rows above have been
                  // added.
                  if (pendingRefresh) {
                    pendingRefresh = false;
                    runLayoutAnimation(); // 列表刷新动画
                  }

                  recyclerView.refreshComplete(pageSize);
                  // 空态
                  emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                  // The sort arrow is hidden whenever total is 0 and shown again once a non-empty
                  // result arrives.
                  toggleImage.setVisibility(total == 0 ? View.GONE : View.VISIBLE);

                } else {
                  // For any code other than 1, only the server message is shown; the list, total
                  // and loadedCount stay as they were.
                  showToast(activityExpireVO.getMessage());
                }
              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                // Rolls back only a load-more page that is still the current one; for example, a
                // failed page 3 with pageNum still 3 sets it to 2, so the next load-more asks for
                // page 3 again. Page 1 is never rolled back.
                if (page > 1 && pageNum == page) {
                  pageNum = page - 1;
                }
                recyclerView.refreshComplete(pageSize);
                recyclerView.setPullRefreshEnabled(true);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);
              }

              @Override
              public void onComplete() {
                // Hides the progress shown in doOnSubscribe after a normal finish; onError does
                // the same on failure.
                dismissProgress();
                recyclerView.refreshComplete(pageSize);
              }

              @Override
              public void onSubscribe(Disposable d) {
                // Registering here lets onDestroy release the request through clearDisposables.
                addDisposable(d);
              }
            });
  }

  /**
   * rows must be non-null, because its size is read.
   */
  private void appendRows(List<ActivityExpireVO.DataDTO.RowsDTO> rows) {
    adapter.addAll(rows);
    loadedCount += rows.size();
  }



  /**
   * 列表刷新动画
   */
  private void runLayoutAnimation() {
    // The 0.2 delay starts each child a fifth of the animation's duration after the one before,
    // first to last in ORDER_NORMAL.
    final Animation animation = AnimationUtils.loadAnimation(activity, 2130772014);
    final LayoutAnimationController controller = new LayoutAnimationController(animation);
    controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
    controller.setDelay(0.2f);
    recyclerView.setLayoutAnimation(controller);
  }

}
