/*
 * Shows the user's booked classes in a RecyclerView, one item_mylesson row for each entry of the
 * list passed in. onBindViewHolder reads the row's Class, turns its "yyyy-MM-dd HH:mm" start and
 * end strings into a full date and 12-hour times, maps the class type to a localized label, and
 * shows or hides the place and cancel views. Taps on the row go to the OnItemClickListener with
 * the whole Class, and taps on cancel go with its id as text. The list is held by reference, so
 * the caller must notify the adapter after changing it.
 */
package com.taltenex.atom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenex.atom.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyLessonAdapter extends RecyclerView.Adapter<MyLessonAdapter.MyViewHolder> {
    /**
     * The list is read by position at bind time and at click time. The adapter itself never adds
     * to it or removes from it.
     */
    private List<com.taltenex.atom.model.mylessons.Class> data;
    private OnItemClickListener listener;
    private Context mContext;

    public MyLessonAdapter(List<com.taltenex.atom.model.mylessons.Class> data, OnItemClickListener listener, Context context) {
        this.data = data;
        this.listener = listener;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mylesson, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both formats are built for each bind with the device's default locale and time zone, so
        // day and month names follow the device language.
        SimpleDateFormat sdfEnd = new SimpleDateFormat("EEE, d MMM yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // If the start time does not parse, the exception is swallowed and the date text is
        // cleared, so a recycled row shows no earlier date.
        try {
            holder.textViewDate.setText(sdfEnd.format(sdf.parse(this.data.get(position).getStartAt())));
        } catch (Exception e) {
            holder.textViewDate.setText("");
        }
        // Rows are recycled, so both branches set visibility explicitly.
        if (this.data.get(position).getReservationRef() != null) {
            holder.textViewSite.setVisibility(View.VISIBLE);
            holder.textViewSiteNum.setVisibility(View.VISIBLE);
            // The place_class string is shown with every "$" removed. The reservation reference
            // goes into its own view after a leading space.
            holder.textViewSite.setText(this.mContext.getString(R.string.place_class).replace("$", ""));
            holder.textViewSiteNum.setText(" " + this.data.get(position).getReservationRef());
        } else {
            holder.textViewSite.setVisibility(View.GONE);
            holder.textViewSiteNum.setVisibility(View.GONE);
        }
        // getFormatDate turns the same strings into 12-hour times. For example, a time of 18:30
        // shows as "06:30 PM" in an English locale, and a value that does not parse shows as
        // empty.
        holder.textViewStart.setText(getFormatDate(this.data.get(position).getStartAt()));
        holder.textViewEnd.setText(getFormatDate(this.data.get(position).getEndAt()));
        holder.textViewName.setText(this.data.get(position).getTitle());
        holder.textViewDirection.setText(this.data.get(position).getmBranch());
        holder.textViewCoach.setText(this.data.get(position).getCoachName());
        // getFitnessClass() and its class type must be non-null here, or binding throws.
        holder.textViewType.setText(typeClass(this.data.get(position).getFitnessClass().getClassType()));
        // Only rows whose status is exactly "reserved" show the cancel button, and the status must
        // not be null. A click listener set earlier stays on a recycled button, but the button is
        // hidden while the row is not reserved.
        if (this.data.get(position).getStatus().equals("reserved")) {
            holder.buttonAction.setVisibility(View.VISIBLE);
            holder.buttonAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click uses the position captured at bind time, so the id sent is the one
                    // for the item bound to this row then.
                    MyLessonAdapter.this.listener.onItemCancel(String.valueOf(MyLessonAdapter.this.data.get(position).getId()));
                }
            });
        } else {
            holder.buttonAction.setVisibility(View.GONE);
        }
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLessonAdapter.this.listener.onItemClick(MyLessonAdapter.this.data.get(position));
            }
        });
    }

    /**
     * A null or unparseable input returns "" instead of throwing, because every exception from
     * parse is caught.
     */
    private String getFormatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdfEnd = new SimpleDateFormat("hh:mm aa");
        try {
            return sdfEnd.format(sdf.parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Any value other than "online" or "ondemand" falls back to the in-person label. A null type
     * throws.
     */
    private String typeClass(String type) {
        if (type.equals("online")) {
            return this.mContext.getString(R.string.on_line);
        }
        if (type.equals("ondemand")) {
            return this.mContext.getString(R.string.on_demand);
        }
        return this.mContext.getString(R.string.in_person);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Implementers supply all four methods. This adapter calls onItemCancel with the class id as
     * text and onItemClick with the row's Class.
     */
    public interface OnItemClickListener {
        void onInvite(com.taltenex.atom.model.mylessons.Class classModel);

        void onItem(String str);

        void onItemCancel(String id);

        void onItemClick(com.taltenex.atom.model.mylessons.Class classModel);
    }

    /**
     * Each child view is looked up once per inflated row, so binding a recycled row does not
     * search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        Button buttonAction;
        Button buttonInvite;
        ConstraintLayout listItem;
        TextView textViewCoach;
        TextView textViewDate;
        TextView textViewDirection;
        TextView textViewEnd;
        TextView textViewName;
        TextView textViewSite;
        TextView textViewSiteNum;
        TextView textViewStart;
        TextView textViewType;

        public MyViewHolder(View v) {
            super(v);
            this.textViewStart = v.findViewById(R.id.textViewStart);
            this.textViewEnd = v.findViewById(R.id.textViewEnd);
            this.textViewName = v.findViewById(R.id.textViewName);
            this.textViewDate = v.findViewById(R.id.textViewDate);
            this.textViewCoach = v.findViewById(R.id.textViewCoach);
            this.textViewDirection = v.findViewById(R.id.textViewDirection);
            this.textViewSite = v.findViewById(R.id.textViewSite);
            this.buttonAction = v.findViewById(R.id.buttonAction);
            this.textViewSiteNum = v.findViewById(R.id.textViewSiteNum);
            this.textViewType = v.findViewById(R.id.textViewType);
            this.listItem = v.findViewById(R.id.list_item);
            this.buttonInvite = v.findViewById(R.id.buttonInvite);
        }
    }
}
