/*
 * Lists merchant rows from MerMposDTO with name, debit and credit separation label, direct name,
 * SN code, creation time and an audit badge, and opens MerchantsDetilActivity when a row is
 * tapped. The machine type given to the constructor is fixed for the adapter and is only sent with
 * the detail intent; badge visibility uses each row's own machine type. Rows come from the items
 * list of BaseRecyclerAdapter2 and use adapter_merchant_mpos_layout.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.MerchantsDetilActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.MerMposDTO;

public class MerchantMposAdapter extends BaseRecyclerAdapter2<MerMposDTO.DataDTO.RowsDTO> {

    /**
     * Copied into every detail intent under the key machineType.
     */
    int machineType = 0;

    Context context;

    public MerchantMposAdapter(Context context,int machineType) {
        super(context);
        this.context = context;
        this.machineType = machineType;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        MerMposDTO.DataDTO.RowsDTO bean = this.items.get(position);
        ImageView flog = holder.findView(R.id.lab);
        TextView name = holder.findView(R.id.merchant_name);
        TextView left = holder.findView(R.id.left);
        TextView right = holder.findView(R.id.right);
        TextView number = holder.findView(R.id.number);
        TextView registrationTime = holder.findView(R.id.registration_time);
        ImageView icon = holder.findView(R.id.icon);
        LinearLayout layoutContent = holder.findView(R.id.layout_merchant);
        LinearLayout layoutIcon = holder.findView(R.id.layout_icon);

        // Mark 1 and 2 choose the lab_icon and lab_icon_red images; any other value leaves the
        // view's background as it was.
        if(bean.getMerchantInfoMark()==1){
            flog.setBackgroundResource(R.mipmap.lab_icon);
        } else if (bean.getMerchantInfoMark()==2) {
            flog.setBackgroundResource(R.mipmap.lab_icon_red);
        }
        name.setText(bean.getMerName());
        // 1 shows the text for debit and credit not separated, 2 the text for separated; any other
        // value keeps the text the view already had.
        if(bean.getLoanSeparation()==1){
            left.setText("借贷不分离");
        }else if (bean.getLoanSeparation()==2){
            left.setText("借贷分离");
        }


        // Row machine type 1 hides the audit badge and its container; every other type shows both.
        if(bean.getMachineType()==1){
           icon.setVisibility(View.GONE);
           layoutIcon.setVisibility(View.GONE);
        }else {
            icon.setVisibility(View.VISIBLE);
            layoutIcon.setVisibility(View.VISIBLE);
        }

        // Audit status -1, 0, 1, 9 and 2 each map to their own badge image; other values keep the
        // previous image, and the image is set even when the badge was hidden above.
        if(bean.getAuditStatus()==-1){
            icon.setBackgroundResource(R.mipmap.bohui);
        }else if(bean.getAuditStatus()==0){
            icon.setBackgroundResource(R.mipmap.wait01);
        }else if (bean.getAuditStatus()==1){
            icon.setBackgroundResource(R.mipmap.tongguo);
        }else if (bean.getAuditStatus()==9){
            icon.setBackgroundResource(R.mipmap.weisubaofei);
        }else if(bean.getAuditStatus()==2){
            icon.setBackgroundResource(R.mipmap.yiyanqi);
        }


        right.setText(bean.getDirectName());
        number.setText(bean.getSnCode());
        registrationTime.setText(bean.getCreateTime());
        // The handler captures the bean from this bind, so the view opens the row it was last
        // bound to.
        layoutContent.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, MerchantsDetilActivity.class);
                // The detail screen receives the adapter's machine type and the row id under the
                // keys machineType and id.
                intent.putExtra("machineType",machineType);
                intent.putExtra("id",bean.getId());
                context.startActivity(intent);
            }
        });
    }



    private ItemClickListener itemClickListener;

    public void setRecyclerViewOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_merchant_mpos_layout;
    }

    public interface ItemClickListener {
    }

}
