/*
 * Sync status for id 6, shown with a pause icon and the SyncStatusPaused string.
 */
package com.dalrenex.cloudconn.deviceInfo;

import com.dalrenex.cloudconn.R;

public class SyncStatusPaused extends SyncStatus {
    public SyncStatusPaused() {
        this.id = 6;
        this.iconId = R.drawable.ic_pause_solid_24dp;
        this.statusStringId = R.string.SyncStatusPaused;
    }
}
