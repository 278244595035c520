package com.dalrenex.cloudconn.deviceInfo;

import com.dalrenex.cloudconn.R;

public class SyncStatusSynced extends SyncStatus {
    /**
     * Status with id 1. color is never assigned, so getColor returns null.
     */
    public SyncStatusSynced() {
        this.id = 1;
        this.iconId = R.drawable.ic_check_solid;
        this.statusStringId = R.string.SyncStatusSynced;
    }
}
