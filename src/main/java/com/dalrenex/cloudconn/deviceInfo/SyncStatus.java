package com.dalrenex.cloudconn.deviceInfo;

import android.graphics.Color;

/**
 * Base for device sync states. Subclass constructors set the id and the icon and string resource
 * ids.
 */
public abstract class SyncStatus {

    protected int iconId;
    protected Color color;
    protected int statusStringId;
    protected int id;

    public int getId() {
        return id;
    }

    public int getIcon() {
        return iconId;
    }

    public Color getColor() {
        return color;
    }

    public int getStatusStringId() {
        return statusStringId;
    }

    /**
     * Ids 1 to 3 map to Synced. Id 0 and every other id map to Unknown. Each call returns a new
     * instance.
     */
    public static SyncStatus getSyncStatus(int id){
        switch(id) {
            case 0: return new SyncStatusUnknown();
            case 1:
            case 2:
            case 3: return new SyncStatusSynced();
            default: return new SyncStatusUnknown();
        }
    }

    @Override
    public String toString() {
        return "SyncStatus{" +
                "iconId=" + iconId +
                ", color=" + color +
                ", statusStringId=" + statusStringId +
                ", id=" + id +
                '}';
    }
}
