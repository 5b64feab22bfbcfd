package com.mivebex.tool.config;

import com.mivebex.tool.entity.TransmissionStatusModel;
import com.mivebex.tool.entity.event.SendFileEvent;
import com.mivebex.tool.entity.event.TransmissionType;
import com.quexin.pickmedialib.MediaModel;

import org.greenrobot.eventbus.EventBus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State shared by the screens, and the send itself.
 *
 * Byte format of a transfer: the count of files (int), then for each file its name (UTF) and
 * size (long) followed by its bytes; the receiver answers one byte once it has them all.
 */
public class AppConstants {

    /** Port the receiver listens on and the sender connects to. */
    public static int port = 9527;

    /** Shared storage; set when the app starts. */
    public static String rootPath = "";

    /** Media of the running or last send, shown by TransmissionAdapter. */
    public static final ArrayList<MediaModel> mediaModels = new ArrayList<>();

    /** Receiver of the running send; empty when no send runs. */
    public static String address = "";

    /** 1 图片 2 视频 3 音频 */
    public static int transmissionType = 1;

    public static boolean transmissionEnded = true;

    /** Row position to its state; no entry means not started. */
    public static final Map<Integer, TransmissionStatusModel> transmissionStatus = new ConcurrentHashMap<>();

    /** 1 while a transfer is being received. */
    public static int receiveState = 0;

    /**
     * Sends mediaModels to address, posting SendFileEvents for each row and at the end. When the
     * send ends the peer is cleared.
     */
    public static void preload() {
        transmissionStatus.clear();
        int position = 0;
        int progress = 0;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), 5000);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(mediaModels.size());
            byte[] buffer = new byte[64 * 1024];
            for (; position < mediaModels.size(); position++) {
                File file = new File(mediaModels.get(position).getPath());
                progress = 0;
                update(position, TransmissionType.SENDING, 0);
                out.writeUTF(file.getName());
                out.writeLong(file.length());
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress += read;
                        update(position, TransmissionType.PROGRESS, progress);
                    }
                }
                update(position, TransmissionType.SUCCESS, progress);
            }
            out.flush();
            new DataInputStream(socket.getInputStream()).readByte();
            EventBus.getDefault().post(new SendFileEvent(TransmissionType.SUCCESS));
        } catch (IOException e) {
            if (position < mediaModels.size()) update(position, TransmissionType.FAIL, progress);
            EventBus.getDefault().post(new SendFileEvent(TransmissionType.FAIL));
        } finally {
            address = "";
        }
    }

    private static void update(int position, TransmissionType type, int progress) {
        transmissionStatus.put(position, new TransmissionStatusModel(type, progress));
        EventBus.getDefault().post(new SendFileEvent(position, type));
    }
}
