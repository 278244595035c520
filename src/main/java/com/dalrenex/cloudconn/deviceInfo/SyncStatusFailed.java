/*
 * Sync status for id 2, shown with an exclamation triangle icon and the SyncStatusFailed string.
 */
package com.dalrenex.cloudconn.deviceInfo;

import com.dalrenex.cloudconn.R;

public class SyncStatusFailed extends SyncStatus {
    public SyncStatusFailed() {
        this.id = 2;
        this.iconId = R.drawable.ic_exclamation_triangle_solid;
        this.statusStringId = R.string.SyncStatusFailed;
    }
}
