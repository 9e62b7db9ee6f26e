/*
 * Fills one list row per Bluetooth device. The base adapter calls convert for each item, and the
 * row shows the device name only when that name is non-empty and starts with "WYN". Any other
 * device keeps its row, but the name view is hidden.
 */
package com.example.ehome.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;

import com.example.ehome.R;
import com.example.ehome.framework.base.BaseAdapter;
import com.example.ehome.framework.base.BaseViewHolder;
import com.example.ehome.util.StringUtil;

import java.util.List;

public class BLEAdapter extends BaseAdapter<BluetoothDevice, BaseViewHolder> {
    private Context mContext;
    private OnItemConnectListener mListener;

    public interface OnItemConnectListener {
    }

    public BLEAdapter(Context context, int layout, List<BluetoothDevice> data) {
        super(context, layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BluetoothDevice item) {
        // A device that fails the prefix test is not removed from the list; its row simply has the
        // name view set to GONE, so it can appear blank.
        if (!StringUtil.isEmpty(item.getName()) && item.getName().startsWith("WYN")) {
            holder.getTextView(R.id.device_name).setText(item.getName());
            holder.getTextView(R.id.device_name).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.device_name).setVisibility(View.GONE);
        }
    }
}
