package com.dalrenex.cloudconn.deviceInfo;

import com.dalrenex.cloudconn.R;

public class SyncStatusUnknown extends SyncStatus {
    /**
     * Status with id 0. color is never assigned, so getColor returns null.
     */
    public SyncStatusUnknown() {
        this.id = 0;
        this.iconId = R.drawable.ic_question_solid;
        this.statusStringId = R.string.SyncStatusUnknown;
    }
}
