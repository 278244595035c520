/*
 * Holds the device list for the devices screen and loads it once, on first request. The load runs
 * GetUserDevicesTask through a TaskRunner with the app's shared client and the stored user GUID.
 * The result is set into LiveData, which passes it to observers.
 */
package com.dalrenex.cloudconn.deviceInfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrenex.client.WcfClientLibStorage;
import com.dalrenex.cloudconn.GetUserDevicesTask;
import com.dalrenex.cloudconn.GladSettings;
import com.dalrenex.cloudconn.MainApplication;
import com.dalrenex.cloudconn.TaskRunner;
import com.dalrenex.cloudconn.UserDevice;

import java.util.List;

public class DevicesViewModel extends AndroidViewModel {
    private MutableLiveData<List<UserDevice>> devices;
    private WcfClientLibStorage client;
    private TaskRunner taskRunner = new TaskRunner();
    private static final String TAG = "AndroidViewModel";

    public DevicesViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the app's Application class to be MainApplication.
        client = ((MainApplication) application).getClient();
    }

    public LiveData<List<UserDevice>> getDevices() {
        // Lazy creation gives one load per view model; later calls return the same LiveData, even
        // while the load is pending.
        if (devices == null) {
            devices = new MutableLiveData<List<UserDevice>>();
            loadDevices();
        }
        return devices;
    }

    private void loadDevices() {
        String userGuid = getUserGuid();
        taskRunner.executeAsync(new GetUserDevicesTask(client, userGuid), (result) -> {
            // setValue may only be called on the main thread.
            devices.setValue(result.getUserDevices());
        });
    }

    private String getUserGuid()
    {
        GladSettings settings = new GladSettings();
        String userGuid = settings.GetSetting("UserGuid");
        settings.Close();
        return userGuid;
    }
}
