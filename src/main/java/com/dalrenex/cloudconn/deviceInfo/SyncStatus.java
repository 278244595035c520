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
     * Ids 1 and 3 map to Synced, 2 to Failed, 4 to RetreiveFailed, 5 to Pending and 6 to Paused.
     * Id 0 and every other id map to Unknown. Each call returns a new instance.
     */
    public static SyncStatus getSyncStatus(int id){
        switch(id) {
            case 0: return new SyncStatusUnknown();
            case 1:
            case 3: return new SyncStatusSynced();
            case 2: return new SyncStatusFailed();
            case 4: return new SyncStatusRetreiveFailed();
            case 5: return new SyncStatusPending();
            case 6: return new SyncStatusPaused();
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
