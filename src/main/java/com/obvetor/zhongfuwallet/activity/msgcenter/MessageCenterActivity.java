/*
 * Shows the user's messages in a paged pull-to-refresh list, opens a screen that fits each
 * message's business group, and marks messages read one at a time or all at once. Pages are
 * fetched with OkGo adapted to RxJava. The counters total, loadedCount and pageNum are shared by
 * refresh, load-more and the response handler, and together they decide when the list has no more
 * pages. Tapping an item stores its position, and markRead's success handler later uses it to
 * update that row. Leaving the screen posts a "flashNotice" event and cancels requests.
 */
package com.obvetor.zhongfuwallet.activity.msgcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.business.AgencyBusinessActivity;
import com.obvetor.zhongfuwallet.activity.msgcenter.model.PostReadMsg;
import com.obvetor.zhongfuwallet.activity.other.CurrentrecordActivity;
import com.obvetor.zhongfuwallet.activity.other.WalletdetailsActivity;
import com.obvetor.zhongfuwallet.adapter.MessageCenterAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.dto.MessageCentreDTO;
import com.obvetor.zhongfuwallet.fragment.MainFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.ActivityUtil;
import com.obvetor.zhongfuwallet.util.LoadingDialog;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MessageCenterActivity extends MyActivity implements TitlebarView.OnViewClickListener {

    private LRecyclerView recyclerView;


    /**
     * Total message count from the latest successful page response; load-more compares loadedCount
     * against it.
     */
    private int total;
    /**
     * Row count reported to refreshComplete after a page finishes loading.
     */
    private final int pageSize = 20;
    /**
     * Rows appended since the last refresh; onRefresh resets it to 0.
     */
    private int loadedCount = 0;

    /**
     * Page number sent by requestMessages. It starts at 1, is incremented before each load-more
     * and is rolled back when that page fails.
     */
    private int pageNum = 1;//下一页

    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private MessageCenterAdapter messageAdapter = null;
    private TitlebarView titlebar;

    private int currentPosition; //当前点击消息item的位置

    /**
     * Adds a fetched page to the adapter and counts its rows. The empty-state view is shown only
     * when the server reported a total of 0.
     */
    private void appendRows(List<MessageCentreDTO.DataDTO.RowsDTO> rows_date) {
        messageAdapter.addAll(rows_date);
        loadedCount += rows_date.size();
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches page pageNum as a raw string on the io scheduler, sending the stored cookie header,
     * and handles the result on the main thread. The page number is copied into page so that an
     * error can tell whether pageNum has moved on since the request was made.
     */
    private void requestMessages(final boolean showLoading) {
        final int page = pageNum;
        GetRequest<String> request = OkGo.<String>get(ApiUrls.MESSAGE_LIST)
                .params("pageNum", page)
                .params("pageSize", 10)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        ((Observable) request.adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // A loading dialog appears only when asked for; refresh and load-more pass
                        // false and rely on the list's own header and footer.
                        if (showLoading)
                            MessageCenterActivity.this.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The activity holds the subscription so that clearDisposables can dispose
                        // of it.
                        MessageCenterActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        MessageCenterActivity.this.onRequestSuccess(response);
                        MessageCentreDTO messageCentreDTO = JSON.parseObject(response.body(), MessageCentreDTO.class);
                        // A code other than 1 shows the server message and leaves the rows and
                        // counters unchanged.
                        if (messageCentreDTO.getCode() != 1) {
                            showToast(messageCentreDTO.getMessage());
                            return;
                        }
                        // total is taken again from every successful page, so if the server count
                        // changes between pages, load-more stops at a different point.
                        total = messageCentreDTO.getData().getTotal();
                        appendRows(messageCentreDTO.getData().getRows());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        clearDisposables();
                        // Rolls back a failed load-more. If page 3 failed while pageNum is still
                        // 3, pageNum returns to 2 and the next load-more asks for page 3 again.
                        // Page 1, or a pageNum already reset by a refresh, is left alone.
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        MessageCenterActivity.this.onRequestError(null);
                        // The list's loading state has to be ended here too, because RxJava does
                        // not call onComplete after onError.
                        recyclerView.refreshComplete(20);
                    }

                    @Override
                    public void onComplete() {
                        clearDisposables();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    /**
     * Assigned directly by MessageCenterActivity_ViewBinding, so the field must not be private.
     */
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;

    /**
     * Wraps MessageCenterAdapter in an LRecyclerViewAdapter and routes item taps, pull-to-refresh
     * and load-more to this activity's handlers.
     */
    private void initRecyclerView() {
        messageAdapter = new MessageCenterAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(messageAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置头部加载样式
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.tencent);
        recyclerView.setLoadingMoreProgressStyle(22);
        //添加item条目点击相应事件
        messageAdapter.setItemActionListener((view, id, time, position) -> onItemClick(view, id, time, position));
        //添加下拉刷新
        recyclerView.setOnRefreshListener(() -> onRefresh());
        //添加上拉加载更多
        recyclerView.setOnLoadMoreListener(() -> onLoadMore());
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }


    /**
     * Chooses a screen by the tapped row's bizGroup. Group 1 opens the detail screen with id,
     * time, title and content, and group 2 opens WalletdetailsActivity with the row's machine
     * type. Group 5 opens AgencyBusinessActivity, and group 3 opens CurrentrecordActivity with
     * type 1 for machine type "4", 2 for "2" and 0 otherwise. Any other group opens nothing.
     * Unread rows are marked read afterwards.
     */
    private void onItemClick(View view, String id, String time, int position) {
        if (messageAdapter == null && messageAdapter.getItems().size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("message", "true");
        bundle.putString("id", id);
        bundle.putString("time", time);
        bundle.putString("title", messageAdapter.getItems().get(position).getTitle());
        bundle.putString("details", messageAdapter.getItems().get(position).getContent());
        // Stored so that markRead's success handler knows which row to flag as read.
        currentPosition = position;
        if (messageAdapter.getItems().get(position).getBizGroup() == 1) {
            ActivityUtil.startActivity(this, MessageCenterDetailsActivity.class, bundle);
        } else if (messageAdapter.getItems().get(position).getBizGroup() == 2) {
            ActivityNavigator.with(this).to(WalletdetailsActivity.class)
                    .putString("machinetype", messageAdapter.getItems().get(position).getBizMeta().getMachineType()).start();
        } else if (messageAdapter.getItems().get(position).getBizGroup() == 5) {
            // The expiration time arrives as a string and is compared with
            // System.currentTimeMillis(). For example, an expiration of 1000 with a current time
            // of 2000 selects index 1, while a current time of 500 selects 0.
            long expirationTime = Long.parseLong(messageAdapter.getItems().get(position).getBizMeta().getExpirationTime());
            long currentTime = System.currentTimeMillis();
            ActivityNavigator.with(this).putInt("selectIndex", currentTime >= expirationTime ? 1 : 0).to(AgencyBusinessActivity.class).start();
        } else if (messageAdapter.getItems().get(position).getBizGroup() == 3) {
            //分类跳转
            if (messageAdapter.getItems().get(position).getBizMeta().getMachineType().equals("4")) {
                Intent intent = new Intent(activity, CurrentrecordActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "EPOS");
                activity.startActivity(intent);
            } else if (messageAdapter.getItems().get(position).getBizMeta().getMachineType().equals("2")) {
                Intent intent = new Intent(activity, CurrentrecordActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "TPOS");
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CurrentrecordActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("title", "MPOS");
                activity.startActivity(intent);
            }
        }
        // An already-read row sends no request.
        if (messageAdapter.getItems().get(position).getIsRead() == 1) {
            return;
        }
        markRead(messageAdapter.getItems().get(position).getMcid());
    }

    /**
     * Starts over at page 1. Rows, counters and the no-more flag are cleared before fetching, so
     * the first page is not appended to stale rows.
     */
    private void onRefresh() {
        recyclerView.setNoMore(false);
        messageAdapter.clear();
        lRecyclerViewAdapter.notifyDataSetChanged();
        messageAdapter.getItems().clear();
        loadedCount = 0;
        pageNum = 1;
        requestMessages(false);
    }

    /**
     * Asks for another page only while fewer rows are loaded than total. With total 25 and 20
     * loaded it requests the next page; with all 25 loaded it switches the footer to its no-more
     * state.
     */
    private void onLoadMore() {
        if (loadedCount < total) {
            pageNum += 1;
            requestMessages(false);
            return;
        }
        recyclerView.setNoMore(true);
    }

    private void onMarkAllClick(View view) {
        markRead("all");
    }

    /**
     * Marks one message read by its mcid, or every message when given the literal "all". For
     * "all", the create time of the first listed row is also sent as msgTime when the list is not
     * empty.
     */
    private void markRead(final String mcid) {
        PostReadMsg msg = new PostReadMsg();
        msg.setMcid(mcid);
        if (mcid.equals("all")) {
            if (messageAdapter != null && messageAdapter.getItems().size() != 0) {
                msg.setMsgTime(messageAdapter.getItems().get(0).getCreateTime());
            }
        }
        Logger.debug("msg=" + JSON.toJSONString(msg));
        PutRequest<String> request = OkGo.<String>put(ApiUrls.READ_MESSAGE)
                .upJson(JSON.toJSONString(msg))
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        ((Observable) request.adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MessageCenterActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        MessageCenterActivity.this.onRequestSuccess(response);
                        GModel messageCentreDTO = JSON.parseObject(response.body(), GModel.class);
                        if (messageCentreDTO.getCode() != 1) {
                            showToast(messageCentreDTO.getMessage());
                            return;
                        }
                        // currentPosition is read when the response arrives, not when the request
                        // was sent.
                        updateReadState(currentPosition, mcid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the row keeps its unread look.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        MessageCenterActivity.this.clearDisposables();
                    }
                });
    }

    /**
     * For "all", every loaded row is set to read and a confirmation toast is shown; otherwise only
     * the row at position changes. Both cases redraw the whole adapter.
     */
    private void updateReadState(int position, String mcid) {
        if (mcid.equals("all")) {
            for (int index = 0; index < messageAdapter.getItems().size(); index++) {
                messageAdapter.getItems().get(index).setIsRead(1);
            }
            messageAdapter.notifyDataSetChanged();
            ToastUtils2.showLong(activity, "全部已读成功！");
            return;
        }
        messageAdapter.getItems().get(position).setIsRead(1);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Finds and styles the title bar, builds the list, then calls refresh() so the first page
     * loads through the refresh path.
     */
    private void initView() {
        recyclerView = ((LRecyclerView) findViewById(R.id.recyclerView));
        // The title bar id comes from the app's own R class, while the other ids here come from
        // the library's R.
        titlebar = (TitlebarView) findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setRightTextSize(16);
        titlebar.setLeftDrawable(R.drawable.ic_back_blue);
        titlebar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebar.setTitle("消息中心");
        titlebar.setRightDrawable(R.drawable.read_all_msg_icon);
        titlebar.setOnViewClick(this);

        initRecyclerView();
        recyclerView.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the string event "flashNotice" to the default EventBus, then cancels this screen's
        // pending requests.
        EventBus.getDefault().post("flashNotice");
        cancelRequests();
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_center_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public Object createPresenter() {
        // No presenter is used; this screen makes its network calls itself.
        return null;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Reads the static unread count kept by MainFragment. At 0 only a toast appears; otherwise
        // a dialog opens whose click listener calls onMarkAllClick, which marks all messages read.
        if (MainFragment.unreadNoticeCount == 0) {
            ToastUtils2.showLong(MyApplication.getAppContext(), "您暂无未读消息！");
        } else {
            //显示全部已读dialog
            LoadingDialog.show(activity, R.layout.layout_sw_read_all_notices, view -> onMarkAllClick(view));
            LoadingDialog.setTitleText("是否标记所有消息为已读？");
            LoadingDialog.setConfirmText("确定");
        }
    }
}
