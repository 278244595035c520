/*
 * Sync status for id 5, shown with a calendar icon and the SyncStatusPending string.
 */
package com.dalrenex.cloudconn.deviceInfo;

import com.dalrenex.cloudconn.R;

public class SyncStatusPending extends SyncStatus {
    public SyncStatusPending() {
        this.id = 5;
        this.iconId = R.drawable.ic_calendar_alt_regular;
        this.statusStringId = R.string.SyncStatusPending;
    }
}
