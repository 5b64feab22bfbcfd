/*
 * Receives files over a TCP server socket on AppConstants.port, in the format AppConstants.preload
 * writes, and saves them in a 数据互传 folder under rootPath. Once storage permission is granted,
 * listen opens the socket, registers with EventBus and starts a background thread. That thread
 * accepts one sender at a time. Each saved file and each failure is posted as an event, which the
 * main thread appends to the screen. Closing the socket in onDestroy ends the loop.
 */
package com.mivebex.tool.activty;

import android.Manifest;
import android.widget.TextView;
import android.widget.Toast;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;
import com.mivebex.tool.config.AppConstants;
import com.mivebex.tool.entity.event.ReceiveFileEvent;
import com.mivebex.tool.util.PermissionHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

/**
 * 接收文件: shows this phone's address and saves what is sent to it under rootPath, in the byte
 * format of AppConstants.
 */
public class SendMiddleActivity extends BaseActivity {
    private TextView tvInfo;
    private ServerSocket serverSocket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_middle;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("接收文件");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_address)).setText("本机地址：" + NetUtilActivity.getIpAddress());
        tvInfo = findViewById(R.id.tv_info);
        // listen runs only after the permission is granted.
        PermissionHelper.request(this, this::listen, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onPermissionReturn() {
        // On return from the system permission screen, asks again only if the socket was not
        // opened yet.
        if (serverSocket == null)
            PermissionHelper.request(this, this::listen, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private void listen() {
        try {
            serverSocket = new ServerSocket(AppConstants.port);
        } catch (IOException e) {
            Toast.makeText(this, "无法接收：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Registered only after the socket opens, so a failed start finishes without a
        // subscription.
        EventBus.getDefault().register(this);
        new Thread(this::receive).start();
    }

    private void receive() {
        // Ends when onDestroy closes the socket. accept then throws, and the closed check below
        // keeps that from being shown as a failure.
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                // Shared flag for a running receive. The finally block resets it to 0 whether the
                // transfer completes or fails.
                AppConstants.receiveState = 1;
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                File dir = new File(AppConstants.rootPath, "数据互传");
                dir.mkdirs();
                // The file count comes first, then each file's name, size and bytes, in the same
                // order the sender writes them.
                int count = in.readInt();
                Set<String> names = new HashSet<>();
                byte[] buffer = new byte[64 * 1024];
                for (int i = 0; i < count; i++) {
                    // Files of one send may share a name: later ones get (1), (2)... before the extension.
                    String name = new File(in.readUTF()).getName(), unique = name;
                    // names.add returns false for a repeat. The regex then puts the number before
                    // the last extension, or at the end if there is none. Example: a.jpg becomes
                    // a(1).jpg, then a(2).jpg.
                    for (int n = 1; !names.add(unique); n++)
                        unique = name.replaceFirst("(\\.[^.]*)?$", "(" + n + ")$1");
                    File file = new File(dir, unique);
                    // Reads exactly the announced size, at most one buffer per read, so the bytes
                    // of the next file's header are not consumed.
                    long left = in.readLong();
                    try (OutputStream out = new FileOutputStream(file)) {
                        while (left > 0) {
                            int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                            // read gives -1 when the sender closes early. The IOException goes to
                            // the catch below, which reports 接收失败.
                            if (read == -1) throw new IOException("连接已断开");
                            out.write(buffer, 0, read);
                            left -= read;
                        }
                    }
                    EventBus.getDefault().post(new ReceiveFileEvent("已接收：" + file.getAbsolutePath()));
                }
                // The one-byte reply that preload waits for before it posts success.
                socket.getOutputStream().write(1);
            } catch (IOException e) {
                // A closed socket means onDestroy ended the loop, so nothing is reported.
                if (!serverSocket.isClosed()) EventBus.getDefault().post(new ReceiveFileEvent("接收失败！"));
            } finally {
                AppConstants.receiveState = 0;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFileEvent(ReceiveFileEvent event) {
        // Runs on the main thread, so the text view can be changed from events posted by the
        // receive thread.
        tvInfo.append(event.getInfo() + "\n");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Null when listen never ran or could not open the socket.
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
    }
}
