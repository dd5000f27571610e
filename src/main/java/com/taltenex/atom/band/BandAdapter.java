/*
 * Each BluetoothDevice in the list becomes one item_band row showing its name and address. Because
 * onItem() passes nothing, the click handler writes the device with Settings.setBand first, and
 * the listener has to read the chosen band back from Settings. If the two calls were swapped, the
 * listener would see the band stored before the tap.
 */
package com.taltenex.atom.band;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltenex.atom.R;
import com.taltenex.atom.util.Settings;

import java.util.List;

/**
 * Lists the bands found by AddBandActivity. A tapped row is stored in Settings as the band to
 * link before the listener is told, since onItem() carries no device.
 */
public class BandAdapter extends RecyclerView.Adapter<BandAdapter.MyViewHolder> {
    /**
     * The list is kept as passed, not copied, so the rows follow whatever the caller puts in it
     * once the adapter is notified.
     */
    private List<BluetoothDevice> data;
    private OnItemClickListener listener;

    public BandAdapter(List<BluetoothDevice> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_band, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BluetoothDevice device = this.data.get(position);
        // getName() can be null for a device that advertises no name, and the row then shows an
        // empty name.
        holder.txtName.setText(device.getName());
        holder.txtAddress.setText(device.getAddress());
        // A new listener is set on every bind and captures this position's device, so a recycled
        // holder always links the device it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings.setBand(device);
                BandAdapter.this.listener.onItem();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public interface OnItemClickListener {
        void onItem();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtAddress;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.txtName = itemView.findViewById(R.id.txtName);
            this.txtAddress = itemView.findViewById(R.id.txtAddress);
        }
    }
}
