/*
 * Binds each cash-back stage record to a card showing the assessed device and its machine type,
 * the stage name, the transaction amount and count, the assessment period, the times the target
 * was reached and collected, and the credited profit. bindItem first binds this adapter's
 * annotated view fields to the current item view through ViewBinder. Those fields therefore point
 * at whichever card was bound last and must not be used before that call. Taps on a card go, with
 * the bound position, to the listener set through setRecyclerViewOnItemClickListener.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfuwallet.common.mvp.ViewBinder;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.GStandardCashBackModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.util.DensityUtils;

public class StandardCashBackAdapter extends BaseRecyclerAdapter2<GStandardCashBackModel.DataBean.RowsBean> {


    /**
     * Filled by ViewBinder.bind on every bindItem, so each of these fields holds the views of the
     * most recently bound card.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.machine_tool)
    TextView     machineTool;
    @BindView(R.id.cycle)
    TextView     cycle;
    @BindView(R.id.assessment_amount)
    TextView     assessmentAmount;
    @BindView(R.id.examTime)
    TextView     examTime;
    @BindView(R.id.complianceTime)
    TextView     complianceTime;
    @BindView(R.id.collectionTime)
    TextView     collectionTime;
    @BindView(R.id.status)
    TextView     status;
    @BindView(R.id.assessment_number)
    TextView     assessmentNumber;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener listener;

    Context context2;

    public StandardCashBackAdapter(Context context) {
        super(context);
        this.context2 = context;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_standard_cash;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ViewBinder.bind(this, holder.itemView);
        GStandardCashBackModel.DataBean.RowsBean rowsBean = items.get(position);

        // Every card gets 12dp side margins and a 6dp top margin. Only the last card also gets a
        // 6dp bottom margin, so with three items, position 2 ends the list with a gap below it.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        final int            spacing     = DensityUtils.dpToPx(context2, 12.0F);
        if (position == items.size() - 1) {
            params.setMargins(spacing, DensityUtils.dpToPx(context2, 6.0F), spacing, DensityUtils.dpToPx(context2, 6.0F));
        } else {
            params.setMargins(spacing, DensityUtils.dpToPx(context2, 6.0F), spacing, 0);
        }
        machineTool.setText("考核机具:" + rowsBean.getSnCode() + "(" + getMachineTypeName(rowsBean.getMachineType()) + ")");
        cycle.setText(rowsBean.getStageName());
        assessmentAmount.setText(rowsBean.getSumTransAmount() + "元");
        assessmentNumber.setText(rowsBean.getReachStandardTransNum() + "笔");
        // Keeps only the text before the first space of each time, turning a date with a time into
        // just the date. A value with no space is shown whole.
        examTime.setText(rowsBean.getActivityStartTime().split(" ")[0] + " - " + rowsBean.getActivityEndTime().split(" ")[0]);
        complianceTime.setText(rowsBean.getReachStandardTime());
        // Stage status 2 shows the receive time, status 1 shows the waiting-to-claim label, and
        // any other value shows the activity-ended label.
        if (rowsBean.getStageStatus() == 2) {
            //已领取
            collectionTime.setText(rowsBean.getReceiveTime());
        } else {
            collectionTime.setText(rowsBean.getStageStatus() == 1 ? "待领取" : "活动结束");
        }
        // Credit status 1 labels the profit as credited and colours it brightGreen. Any other
        // value labels it as pending and colours it orange.
        status.setText((rowsBean.getCreditStatus() == 1 ? "已入账：" : "待入账：") + rowsBean.getStageRealProfit() + "元");
        status.setTextColor(rowsBean.getCreditStatus() == 1 ? context2.getResources().getColor(R.color.brightGreen) : context2.getResources().getColor(R.color.orange));
        holder.itemView.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }

            }
        });
    }

    public void setRecyclerViewOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Maps machine type 1 to MPOS, 2 to TPOS, 3 to the self-owned device label and 4 to EPOS. Any
     * other value returns an empty string, which leaves empty parentheses after the device code.
     */
    private String getMachineTypeName(int type) {
        String s;
        switch (type) {
            case 1:
                s = "MPOS";
                break;
            case 2:
                s = "TPOS";
                break;
            case 3:
                s = "自备机";
                break;
            case 4:
                s = "EPOS";
                break;
            default:
                s = "";
        }

        return s;
    }
}
