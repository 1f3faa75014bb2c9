/*
 * Sends the device's most recent known position as a location message without starting a new fix.
 * It checks the fine-location permission, then reads the last known location of every enabled
 * provider and keeps the newest.
 */
package com.netease.nim.uikit.business.session.actions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.Locale;

/**
 * 发送当前位置（系统最近一次定位）
 */
public class LocationAction extends BaseAction {

    public LocationAction() {
        super(R.drawable.nim_action_location, R.string.nim_input_panel_location);
    }

    @Override
    public void onClick() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this tap only asks for it and returns, so nothing is sent on
            // this tap.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, makeRequestCode(1));
            return;
        }
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // Keeps the fix with the largest timestamp, so a 10 s old network fix wins over a 5
            // min old GPS fix.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            ToastHelper.showToast(getActivity(), "无法获取当前位置");
            return;
        }
        // The address is just the coordinates to six decimals: 31.2304 and 121.4737 give
        // "31.230400, 121.473700". The fixed locale keeps a decimal point rather than a comma.
        String address = String.format(Locale.CHINA, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
        sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), location.getLatitude(), location.getLongitude(), address));
    }
}
