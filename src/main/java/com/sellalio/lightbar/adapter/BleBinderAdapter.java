/*
 * Backs a ListView of BLE device rows, each showing the device name, MAC, a link icon and a light
 * icon. Taps on the icons are posted to the default EventBus as a BleBinderEvent carrying the
 * row's BleBinder and a code: 1 for the link icon, 2 for the light icon, 3 for the loading icon.
 * Rows are recycled through a ViewHolder kept in the view's tag. One rotation animation, built in
 * the constructor, is shared by every row that is loading.
 */
package com.sellalio.lightbar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.entity.BleBinder;
import com.sellalio.lightbar.entity.BleBinderEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleBinderAdapter extends BaseAdapter {

    private Context mContext;
    private List<BleBinder> bleBinders;
    private int mGroup;
    /**
     * Single instance shared by all loading rows, so every spinner in this list runs the same
     * animation object.
     */
    private RotateAnimation rotate;


    public BleBinderAdapter(Context mContext, List<BleBinder> bleBinders, int group) {
        this.mContext = mContext;
        this.bleBinders = bleBinders;
        this.mGroup = group;

        // The 0.5 pivots relative to self spin the icon about its own centre.
        rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(500);//设置动画持续周期
        // A repeat count of -1 is Animation.INFINITE, so the spinner turns once every 500 ms until
        // cleared.
        rotate.setRepeatCount(-1);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
    }

    @Override
    public int getCount() {
        return bleBinders.size();
    }

    @Override
    public BleBinder getItem(int position) {
        return bleBinders.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled view already carries its ViewHolder in its tag, so findViewById runs only when a
     * new row is inflated.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.adapter_devices, null);
            viewHolder = new ViewHolder();
            view.setTag(viewHolder);
            viewHolder.iv_light = view.findViewById(R.id.iv_light);
            viewHolder.iv_loading = view.findViewById(R.id.iv_loading);
            viewHolder.iv_link = view.findViewById(R.id.iv_link);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_mac = view.findViewById(R.id.tv_mac);
        }
        // Final so the click listeners below capture this row's binder. The listeners are replaced
        // on every bind, so a recycled view always posts the item it currently shows.
        final BleBinder bleBinder = bleBinders.get(i);
        viewHolder.tv_name.setText(bleBinder.getBleDeviceName());
        viewHolder.tv_mac.setText(bleBinder.getBleDeviceMac());
        viewHolder.iv_link.setImageResource(bleBinder.isConnected()?R.mipmap.tgconnected:R.mipmap.tgdisconnect);
        viewHolder.iv_light.setImageResource(bleBinder.isLight()?R.mipmap.light_ed:R.mipmap.light_nor);

        viewHolder.iv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleBinderEvent bleBinderEvent = new BleBinderEvent(bleBinder, 1);
                EventBus.getDefault().post(bleBinderEvent);
            }
        });

        viewHolder.iv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleBinderEvent bleBinderEvent = new BleBinderEvent(bleBinder, 2);
                EventBus.getDefault().post(bleBinderEvent);
            }
        });

        viewHolder.iv_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleBinderEvent bleBinderEvent = new BleBinderEvent(bleBinder, 3);
                EventBus.getDefault().post(bleBinderEvent);
            }
        });

        // Connected takes priority over loading. Connected shows the link icon. Not connected and
        // loading hides the link icon and shows the spinning loader. Neither shows the link icon
        // again. Example: connected=false, loading=true gives iv_link GONE and iv_loading VISIBLE
        // with the rotation.
        if (bleBinder.isConnected()) {
            // Clearing is needed because a recycled view may still hold the rotation from a row
            // that was loading.
            viewHolder.iv_loading.clearAnimation();
            viewHolder.iv_link.setVisibility(View.VISIBLE);
            viewHolder.iv_loading.setVisibility(View.GONE);
        } else {
            if (bleBinder.isLoading()) {
                viewHolder.iv_loading.setAnimation(rotate);
                viewHolder.iv_link.setVisibility(View.GONE);
                viewHolder.iv_loading.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_loading.clearAnimation();
                viewHolder.iv_link.setVisibility(View.VISIBLE);
                viewHolder.iv_loading.setVisibility(View.GONE);
            }
        }
        return view;
    }

    static class ViewHolder {
        ImageView iv_light, iv_loading, iv_link;
        TextView tv_name, tv_mac;
    }
}
