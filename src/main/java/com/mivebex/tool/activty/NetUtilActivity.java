/*
 * Reports on one text view whether the active network is connected, its type and an IPv4 address
 * of the device. getIpAddress is static so the receive screen can show the same address.
 */
package com.mivebex.tool.activty;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络: whether the phone is connected, by Wi-Fi or mobile data, and its IP address.
 */
public class NetUtilActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, NetUtilActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("网络");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // getActiveNetworkInfo gives null when there is no network, which the next check treats as
        // not connected.
        NetworkInfo info = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        String text;
        if (info == null || !info.isConnected()) {
            text = "网络状态：未连接";
        } else {
            // Types other than Wi-Fi and mobile fall back to the platform's own type name.
            String type = info.getType() == ConnectivityManager.TYPE_WIFI ? "Wi-Fi"
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? "移动数据" : info.getTypeName();
            text = "网络状态：已连接\n网络类型：" + type + "\nIP地址：" + getIpAddress();
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }

    /**
     * This phone's first IPv4 address other than loopback.
     */
    public static String getIpAddress() {
        try {
            // Walks every interface and each of its addresses in the order the platform lists
            // them, and returns the first IPv4 that is not loopback. IPv6 addresses are skipped.
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        // Reached when no such address exists or when listing the interfaces throws.
        return "未知";
    }
}
