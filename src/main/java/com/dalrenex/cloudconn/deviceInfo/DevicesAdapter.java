/*
 * Shows one row per UserDevice in a RecyclerView. Each inflated device_row is filled with the
 * device's host name, type, OS, client version, sync icon and two relative times. The list comes
 * in through setDeviceList, which replaces the adapter's list and redraws every row. getTime turns
 * a UTC timestamp string into text such as a count of days, hours or minutes ago. It reads those
 * strings from MainActivity.mThisActivity, so that activity must be set before rows bind.
 */
package com.dalrenex.cloudconn.deviceInfo;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.cloudconn.MainActivity;
import com.dalrenex.cloudconn.R;
import com.dalrenex.cloudconn.UserDevice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder> {
    private List<UserDevice> userDevices = new ArrayList<>();
    private Context context;
    private static final String TAG = "DevicesAdapter";

    public DevicesAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_row, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        UserDevice device = userDevices.get(position);
        holder.hostName.setText(device.getHostName());
        holder.clientType.setText(device.getDeviceType());
        holder.os.setText(device.getOsVersion());
        holder.clientVersion.setText(device.getClientVersion());
        holder.lastLoginTime.setText(getTime(device.getLastLogin()));
        // The sync status supplies a drawable id for the icon.
        holder.syncStatus.setImageResource(device.getSyncStatus().getIcon());
        holder.syncStatusReportTime.setText(getTime(device.getLastReport()));
    }

    public void  setDeviceList(List<UserDevice> userDevices)
    {
        // The given list is held by reference, so later changes to it show only after another
        // notify call.
        this.userDevices = userDevices;
        this.notifyDataSetChanged();
    }

    /**
     * Returns how long ago the given yyyy-MM-dd HH:mm:ss'Z' time, read as UTC, was, using the
     * largest nonzero whole unit: days, then hours, then minutes, else less than a minute. More
     * than 10000 days, or a time a day or more in the future, gives the never string; a time less
     * than a day ahead shows as less than a minute.
     */
    private String getTime(String time)
    {
        Date givenDate = null;
        Date currentDate = null;
        try {
            // current local time is read as a plain timestamp, the given time as UTC
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.getDefault());
            // The zone switch must follow this parse: with the default zone still set, the
            // formatted local clock reading parses back to the current instant.
            currentDate = sdf.parse(DateFormat.format("yyyy-MM-dd HH:mm:ss'Z'", Calendar.getInstance().getTime()).toString());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            givenDate = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = 0;

        if(currentDate != null && givenDate != null) {
            diff = currentDate.getTime() - givenDate.getTime();
        }

        // Integer division truncates: a diff of 90,000,000 ms gives 1 day, while 5,400,000 ms
        // gives 0 days and then 1 hour.
        long days = diff / DateUtils.DAY_IN_MILLIS;
        if (days <= 10000 && days >= 0) {
            if (days > 0) {
                return days + " " + MainActivity.mThisActivity.getString(R.string.days_ago);
            } else {
                long hours = diff / DateUtils.HOUR_IN_MILLIS;
                if (hours > 0) {
                    return hours + " " + MainActivity.mThisActivity.getString(R.string.hours_ago);
                } else {
                    long minutes = diff / DateUtils.MINUTE_IN_MILLIS;
                    if(minutes > 0) {
                        return minutes + " " + MainActivity.mThisActivity.getString(R.string.minutes_ago);
                    } else {
                        return MainActivity.mThisActivity.getString(R.string.less_than_1_minute);
                    }
                }
            }
        } else {
            return MainActivity.mThisActivity.getString(R.string.never);
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list, which setDeviceList accepts, counts as no rows.
        return userDevices == null ? 0 : userDevices.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row, so binding only sets values.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView hostName;
        public TextView clientType;
        public TextView os;
        public TextView ipAddress;
        public TextView clientVersion;
        public TextView lastLoginTime;
        public TextView syncStatusReportTime;
        public ImageView syncStatus;
        public TextView tokenExpirationTime;
        public TextView clientTypeTitle;
        public TextView osTitle;

        public DeviceViewHolder(View v) {
            super(v);
            hostName = v.findViewById(R.id.hostName);
            clientTypeTitle = v.findViewById(R.id.clientTypeTitle);
            clientType = v.findViewById(R.id.clientType);
            osTitle = v.findViewById(R.id.osTitle);
            os = v.findViewById(R.id.os);
            clientVersion = v.findViewById(R.id.clientVersion);
            lastLoginTime = v.findViewById(R.id.lastLoginTime);
            syncStatus = v.findViewById(R.id.syncStatus);
            syncStatusReportTime = v.findViewById(R.id.statusReportTime);
            ipAddress = v.findViewById(R.id.ipAddress);
            tokenExpirationTime = v.findViewById(R.id.tokenExpirationTime);
        }
    }


}
