/*
 * Sync status for id 4, shown with an exclamation icon and the SyncStatusRetrieveFailed string.
 */
package com.dalrenex.cloudconn.deviceInfo;

import com.dalrenex.cloudconn.R;

public class SyncStatusRetreiveFailed extends SyncStatus {
    public SyncStatusRetreiveFailed() {
        this.id = 4;
        this.iconId = R.drawable.ic_exclamation_solid;
        this.statusStringId = R.string.SyncStatusRetrieveFailed;
    }
}
