/*
 * Sends files, plate-list, delete and music commands to the band through the OdmHandle singleton,
 * and reports to one registered ICallback. A transfer needs two calls in order. executeFilePrepare
 * reads the whole file into memory; executeFileInit then sends the name and an INIT frame with the
 * type and size. On status 0, sendNext writes the bytes in packets to a separate characteristic,
 * each successful write advancing the offset and reporting percent, until an END frame completes
 * it. Names go out first as a series of NAME frames.
 */
package com.lanriren.api.file;

import android.content.Context;

import com.lanriren.api.Constants;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.JPackageManager;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.PlateListRsp;
import com.lanriren.api.rsp.SimpleStatusRsp;
import com.lanriren.ble.base.BleOperateManager;
import com.lanriren.ble.base.DataTransferUtils;
import com.lanriren.ble.base.OnGattEventCallback;
import com.lanriren.ble.base.request.BaseRequest;
import com.lanriren.ble.base.request.WriteRequest;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

/** Files and music titles to the band; DELETE, INIT and MUSIC act on the name sent before them. */
public class FileHandle {
    private static final UUID UUID_FILE = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
    private static final byte NAME = 0x40;
    private static final byte INIT = 0x41;
    private static final byte END = 0x42;
    private static final byte DELETE = 0x43;
    private static final byte PLATE_LIST = 0x44;
    private static final byte MUSIC = 0x45;

    /**
     * Created lazily; getInstance is synchronized, so only one instance is built.
     */
    private static FileHandle sInstance;
    /**
     * The application context, kept for the singleton's whole life instead of the caller's
     * context.
     */
    private final Context mContext;
    /** Only the screen that registered last hears. */
    private ICallback mCallback = new SimpleCallback();
    /**
     * Bytes read by executeFilePrepare; this stays null after a failed read.
     */
    private byte[] mFile;
    /**
     * The array being sent, captured when INIT succeeds, so a new prepare during a transfer
     * doesn't change it.
     */
    private byte[] mSending;
    /**
     * The count of bytes of mSending whose writes have succeeded.
     */
    private int mOffset;
    /**
     * Size of the packet in flight, added to mOffset only when its write succeeds.
     */
    private int mPacket;

    private FileHandle(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized FileHandle getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FileHandle(context);
        }
        return sInstance;
    }

    public void registerCallback(ICallback callback) {
        mCallback = callback;
    }

    public void startObtainPlate() {
        odm().executeReqCmd(new SimpleKeyReq(PLATE_LIST), new IOdmOpResponse<PlateListRsp>() {
            @Override
            public void onDataResponse(PlateListRsp data) {
                // Status 0 means the list arrived; any other status is passed on as the error
                // code.
                if (data.getStatus() == 0) {
                    mCallback.onUpdatePlate(data.getPlates());
                } else {
                    mCallback.onUpdatePlateError(data.getStatus());
                }
            }

            @Override
            public void onActionResult(int actionResult) {
                // A nonzero action result goes through the same error callback as a bad status.
                if (actionResult != 0) {
                    mCallback.onUpdatePlateError(actionResult);
                }
            }
        });
    }

    public void executeFileDelete(String name) {
        sendName(name);
        odm().executeReqCmd(new SimpleKeyReq(DELETE), new IOdmOpResponse<SimpleStatusRsp>() {
            @Override
            public void onDataResponse(SimpleStatusRsp data) {
                if (data.getStatus() == 0) {
                    mCallback.onDeletePlate();
                } else {
                    mCallback.onDeletePlateError(data.getStatus());
                }
            }

            @Override
            public void onActionResult(int actionResult) {
                if (actionResult != 0) {
                    mCallback.onDeletePlateError(actionResult);
                }
            }
        });
    }

    public boolean executeFilePrepare(String path) {
        // Cleared first, so a failed read leaves no earlier file for executeFileInit.
        mFile = null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            // The buffer is sized from the file length at open time, and readFully fills it or
            // throws, so a file that comes up short makes the prepare return false instead of
            // sending zeros.
            byte[] data = new byte[(int) new File(path).length()];
            in.readFully(data);
            mFile = data;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void executeFileInit(String name, int type) {
        // Needs a prior successful executeFilePrepare (mFile non-null); the local copy keeps the
        // callback sending this array even if mFile changes.
        final byte[] file = mFile;
        byte[] size = DataTransferUtils.intToBytes(file.length);
        sendName(name);
        // The payload is the type byte and then the four size bytes from
        // DataTransferUtils.intToBytes; e.g. type 1 with any size gives a 5-byte payload.
        odm().executeReqCmd(new SimpleKeyReq(INIT, new byte[]{(byte) type, size[0], size[1], size[2], size[3]}),
                new IOdmOpResponse<SimpleStatusRsp>() {
                    @Override
                    public void onDataResponse(SimpleStatusRsp data) {
                        // Only status 0 starts sending; any other status reports nothing to the
                        // callback.
                        if (data.getStatus() == 0) {
                            mSending = file;
                            // The offset is reset so each transfer starts at the first byte.
                            mOffset = 0;
                            sendNext();
                        }
                    }
                });
    }

    /** Sends the play state, position (s), volume (percent) and title of the music playing. */
    public void executeMusicSend(boolean playing, int position, int volume, String title) {
        sendName(title);
        byte[] pos = DataTransferUtils.intToBytes(position);
        // The volume goes in one byte ahead of the four position bytes, and the title frames are
        // queued before this frame.
        odm().executeReqCmd(new SimpleKeyReq(MUSIC, new byte[]{(byte) (playing ? 1 : 0), (byte) volume,
                pos[0], pos[1], pos[2], pos[3]}), null);
    }

    private void sendNext() {
        // Once every byte is acknowledged, END goes out instead of another packet, and completion
        // is reported on status 0. An empty file comes straight here.
        if (mOffset >= mSending.length) {
            odm().executeReqCmd(new SimpleKeyReq(END), new IOdmOpResponse<SimpleStatusRsp>() {
                @Override
                public void onDataResponse(SimpleStatusRsp data) {
                    if (data.getStatus() == 0) {
                        mCallback.onComplete();
                    }
                }
            });
            return;
        }
        // The packet is the band's accepted length or whatever remains; e.g. 45 bytes with a
        // length of 20 go out as 20, 20 and 5.
        mPacket = Math.min(JPackageManager.getInstance().getLength(), mSending.length - mOffset);
        WriteRequest request = new WriteRequest(Constants.UUID_SERVICE, UUID_FILE);
        request.setValue(Arrays.copyOfRange(mSending, mOffset, mOffset + mPacket));
        // Packets go out one at a time: the next one is written only from mPacketCallback, after
        // this one's result.
        BleOperateManager.getInstance(mContext).execute(request, mPacketCallback);
    }

    private final OnGattEventCallback mPacketCallback = new OnGattEventCallback() {
        @Override
        public void onReceivedData(UUID charUUID, byte[] data) {
        }

        @Override
        public void onOpResult(BaseRequest request, int result) {
            // A failed write stops the transfer without a callback, and mOffset stays at the start
            // of the failed packet.
            if (result != 0) {
                return;
            }
            mOffset += mPacket;
            // Percent is integer division of the acknowledged bytes; e.g. 40 of 45 bytes gives 88.
            mCallback.onProgress(mOffset * 100 / mSending.length);
            sendNext();
        }
    };

    private void sendName(String name) {
        byte[] text = name.getBytes(Charset.forName("UTF-8"));
        // Twelve name bytes go in each frame, rounding up, with at least one frame so an empty
        // name still sends one; e.g. a 30-byte name gives 3 frames carrying 12, 12 and 6 bytes.
        int count = Math.max(1, (text.length + 11) / 12);
        for (int i = 0; i < count; i++) {
            // Each frame payload holds the index, the count, then up to 12 name bytes; unused
            // bytes stay zero.
            byte[] sub = new byte[14];
            sub[0] = (byte) i;
            sub[1] = (byte) count;
            System.arraycopy(text, i * 12, sub, 2, Math.min(12, text.length - i * 12));
            // The frames are queued in order, with no response handler.
            odm().executeReqCmd(new SimpleKeyReq(NAME, sub), null);
        }
    }

    private OdmHandle odm() {
        return OdmHandle.getInstance(mContext);
    }
}
