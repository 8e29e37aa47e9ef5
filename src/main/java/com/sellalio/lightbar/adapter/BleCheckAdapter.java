/*
 * Lists BleCheck entries as rows of device name, MAC and a check mark, reusing the adapter_devices
 * layout. The name is not stored in the entry; it is looked up from TGBluetoothManager by MAC on
 * every bind. The check mark shows only for checked entries.
 */
package com.sellalio.lightbar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.ble.TGBluetoothManager;
import com.sellalio.lightbar.entity.BleCheck;

import java.util.List;

public class BleCheckAdapter extends BaseAdapter {

    private Context mContext;
    private List<BleCheck> bleChecks;
    private int mGroup;


    public BleCheckAdapter(Context mContext, List<BleCheck> bleChecks, int group) {
        this.mContext = mContext;
        this.bleChecks = bleChecks;
        this.mGroup = group;
    }

    @Override
    public int getCount() {
        return bleChecks.size();
    }

    @Override
    public BleCheck getItem(int position) {
        return bleChecks.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only three child views are looked up and cached, because this list uses just the link icon,
     * the name and the MAC.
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
            viewHolder.iv_link = view.findViewById(R.id.iv_link);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_mac = view.findViewById(R.id.tv_mac);
        }
        // The link icon slot is repurposed as a check mark, so its image is set on every bind.
        viewHolder.iv_link.setImageResource(R.mipmap.check);
        final BleCheck bleCheck = bleChecks.get(i);
        String mac = bleCheck.getMacAddress();
        // The lookup result is dereferenced directly, so every MAC in the list must resolve to a
        // device, or deviceName() throws a NullPointerException.
        String name = TGBluetoothManager.INSTANCE.findBarlightByMac(mac).deviceName();
        viewHolder.tv_name.setText(name);
        viewHolder.tv_mac.setText(mac);
        // INVISIBLE rather than GONE keeps the icon's space in the row whether or not it is
        // checked.
        if (bleCheck.isCheck())
            viewHolder.iv_link.setVisibility(View.VISIBLE);
        else
            viewHolder.iv_link.setVisibility(View.INVISIBLE);
        return view;
    }

    static class ViewHolder {
        ImageView iv_link;
        TextView tv_name, tv_mac;
    }
}
