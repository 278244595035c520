/*
 * Lists the user's devices: the view model supplies the device list as LiveData, and the fragment
 * feeds each update to a DevicesAdapter. A progress container shows until the first update.
 * setListShown then swaps it for the list container, and the empty text appears when the list has
 * no rows. mListShown records which container is visible, so repeated calls do nothing.
 */
package com.dalrenex.cloudconn.deviceInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.client.WcfClientLibStorage;
import com.dalrenex.cloudconn.R;

public class DevicesFragment extends Fragment {

    private DevicesViewModel viewModel;
    private DevicesAdapter devicesAdapter;
    private RecyclerView deviceRV;
    private TextView mEmptyText;
    private View mProgressContainer;
    View mListContainer;
    boolean mListShown;

    public static DevicesFragment newInstance() {
        return new DevicesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.devices_fragment, container, false);
        deviceRV = view.findViewById(R.id.devices);
        mEmptyText = view.findViewById(R.id.emptyText);
        mProgressContainer = view.findViewById(R.id.progressContainer);

        // Rows stack vertically with a divider line between them.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        deviceRV.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        deviceRV.addItemDecoration(dividerItemDecoration);
        devicesAdapter = new DevicesAdapter(getActivity());
        deviceRV.setAdapter(devicesAdapter);

        mListContainer = view.findViewById(R.id.listContainer);
        // The empty text stays hidden but keeps its layout space until the first update decides
        // whether there are rows.
        mEmptyText.setVisibility(View.INVISIBLE);
        // A new view starts with the progress container shown, whatever an earlier view showed.
        mListShown = false;

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to this fragment, so it and its loaded list survive a recreated
        // view; getDevices starts loading only on first access.
        viewModel = new ViewModelProvider(this).get(DevicesViewModel.class);
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not gain a second observer.
        viewModel.getDevices().observe(getViewLifecycleOwner(), userDevices -> {
            devicesAdapter.setDeviceList(userDevices);
            // The first update swaps out the progress container without animation.
            setListShown(true, false);

            if (devicesAdapter.getItemCount() == 0) {
                mEmptyText.setVisibility(View.VISIBLE);
            } else {
                mEmptyText.setVisibility(View.GONE);
            }
        });
    }

    public void setListShown(boolean shown, boolean animate) {
        // The early return when already in the requested state keeps animations from replaying,
        // and it means the flag must match what the layout shows.
        if (mListShown == shown) {
            return;
        }
        mListShown = shown;
        if (shown) {
            if (animate) {
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_out));
                mListContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
            }
            mProgressContainer.setVisibility(View.GONE);
            mListContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
                mListContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_out));
            }
            mProgressContainer.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the list's space in the layout.
            mListContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void setListShown(boolean shown) {
        // Animates the swap by default.
        setListShown(shown, true);
    }

    private void setDeviceInfo(WcfClientLibStorage client, String userGuid)
    {

    }
}
