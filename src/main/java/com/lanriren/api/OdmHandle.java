/*
 * Connects the app to a Bluetooth band. It turns command objects into write requests, sends them
 * through the BLE manager, and checks each frame the band sends back for length and checksum. A
 * frame goes to the pending request whose first byte matches, or else to the listener registered
 * for that command. A response that spans several frames is built up in a per-command map shared
 * by both paths until the response object reports that it is complete. Built-in listeners send
 * media keys, change volume, send broadcasts, reject calls and change packet length. Text pushes
 * are filtered, cut to 128 characters, UTF-8 encoded and sent as numbered 11-byte packets.
 */
package com.lanriren.api;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.telecom.TelecomManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.android.internal.telecom.ITelecomService;
import com.android.internal.telephony.ITelephony;
import com.iwown.awlog.AwLog;
import com.lanriren.api.entity.MessagePushBean;
import com.lanriren.api.file.FileHandle;
import com.lanriren.api.req.BaseReqCmd;
import com.lanriren.api.req.PushMsgUnitReq;
import com.lanriren.api.req.SetTimeReq;
import com.lanriren.api.rsp.BaseRspCmd;
import com.lanriren.api.rsp.CameraNotifyRsp;
import com.lanriren.api.rsp.MusicCommandRsp;
import com.lanriren.api.rsp.PackageLengthRsp;
import com.lanriren.api.rsp.PhoneNotifyRsp;
import com.lanriren.api.rsp.SimpleStatusRsp;
import com.lanriren.ble.base.BleOperateManager;
import com.lanriren.ble.base.DataTransferUtils;
import com.lanriren.ble.base.IBleManagerSrv;
import com.lanriren.ble.base.OnGattEventCallback;
import com.lanriren.ble.base.SimpleConnectionChangeListener;
import com.lanriren.ble.base.request.BaseRequest;
import com.lanriren.ble.base.request.EnableNotifyRequest;
import com.lanriren.ble.base.request.WriteRequest;
import com.lanriren.ble.base.util.DateUtil;
import com.lanriren.ble.base.util.ThreadUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class OdmHandle {

    private static final String TAG = "OdmHandle";

    /**
     * Static because the static helpers rejectCall and endCall and the static call task have no
     * instance; it is overwritten each time a handle is constructed.
     */
    private static Context mContext;
    private static OdmHandle odmHandle;

    public static final String MUSIC_COMMAND = "music_command";

    private IBleManagerSrv iBleManagerSrv;
    private SimpleConnectionChangeListener mConnectionListener;
    /**
     * Holds only requests sent with a callback. Incoming frames are matched against it in
     * insertion order. It is cleared on disconnect and whenever a send is tried while
     * disconnected.
     */
    private ConcurrentLinkedQueue<LocalWriteRequest> localWriteRequestQueue;
    /**
     * Maps a command number to exactly one listener for frames that no pending request claims;
     * putting a key again replaces its listener.
     */
    private SparseArray<IOdmOpResponse> notifySparseArray;
    /**
     * Half-built responses keyed by command. Both the request path and the notify path use it, so
     * a request and a notification with the same command share one in-progress object.
     */
    private SparseArray<BaseRspCmd> tempRspDataSparseArray;
    private InnerCameraNotifyListener innerCameraNotifyListener;

    /**
     * One request object is reused for every enable, which is why openNotify sets the flag again
     * before each execute.
     */
    private EnableNotifyRequest enableNotifyRequest = new EnableNotifyRequest(
            Constants.UUID_SERVICE, Constants.UUID_READ
    );

    String logPath = Environment.getExternalStorageDirectory() + "/QC/" + new DateUtil().getY_M_D() + "sleep.txt";

    /**
     * 本地回调监听，用来接受蓝牙连接之后的数据通知
     * 这里要注意消息的分流：需要判断 ‘是否是某一条请求的响应，还是响应通知中的某一种类型’
     */
    private OnGattEventCallback localEventCallback = new OnGattEventCallback() {
        @Override
        public void onReceivedData(UUID charUUID, byte[] data) {
            AwLog.i("BandLog", "device->app：" + DataTransferUtils.getHexString(data));
            // Null frames and frames of any length other than CMD_DATA_LENGTH are dropped before
            // the checksum is looked at.
            if(data == null
                    || data.length != Constants.CMD_DATA_LENGTH){
                AwLog.i("BandLog", "协议格式错误");
                return;
            }
            if(!checkCrc(data)){
                Log.e(TAG, "onReceivedData: CRC 错误，丢弃 data="
                        + DataTransferUtils.getHexString(data));
                return;
            }
            // Pending requests get the first chance. A frame reaches the notify listeners only
            // when no queued request has the same command, so a notify listener never sees a reply
            // that a queued request claims.
            if(!parserAndDispatchReqData(data)){
                parserAndDispatchNotifyData(notifySparseArray, data);
            }
        }

        @Override
        public void onOpResult(BaseRequest request, int result) {
            if(request instanceof LocalWriteRequest){
                 LocalWriteRequest localWriteRequest = (LocalWriteRequest)request;
                if(localWriteRequest.iOpResponse != null){
                    localWriteRequest.iOpResponse.onActionResult(result);
                }
            }
        }
    };

    /**
     * 解析请求数据
     * @param data
     * @return
     */
    private boolean parserAndDispatchReqData(byte[] data){
        // The error bits of the first byte become the status of a newly created response object.
        // The other bits form the command key that is compared with the request's first byte.
        int command = data[0] & ~Constants.FLAG_MASK_ERROR;
        int error = data[0] & Constants.FLAG_MASK_ERROR;
        Iterator<LocalWriteRequest> iterator = localWriteRequestQueue.iterator();
        for(;iterator.hasNext();){
            LocalWriteRequest localWriteRequest = iterator.next();
            // Masking with 0xFF turns the signed byte into 0..255 before the comparison.
            int request = localWriteRequest.getValue()[0] & 0xFF;
            if(request == command){
                IOdmOpResponse op = localWriteRequest.iOpResponse;
                // A response object left over from an earlier frame of the same command is reused,
                // so frames keep adding to it.
                BaseRspCmd baseRspCmd  = tempRspDataSparseArray.get(command);
                if(baseRspCmd == null){
                    // The response class is read from the first generic interface of the
                    // callback's class, so the callback must declare IOdmOpResponse<X> first with
                    // a concrete X that has a public no-arg constructor, as the anonymous
                    // callbacks in this class do. A raw or lambda implementation fails the
                    // ParameterizedType cast.
                    Type type = op.getClass().getGenericInterfaces()[0];
                    ParameterizedType pt = (ParameterizedType)type;
                    Class rspClass = (Class)pt.getActualTypeArguments()[0];
                    try {
                        baseRspCmd = (BaseRspCmd)rspClass.newInstance();
                        // Status is set only when the object is created, so error bits on later
                        // frames of the same response are not recorded.
                        baseRspCmd.setStatus(error);
                    } catch (Exception e) {
                        e.printStackTrace();
                        localWriteRequestQueue.clear();
                    }
                }
                // The payload drops the command byte and the trailing checksum byte, so an n-byte
                // frame gives n-2 bytes.
                byte[] acceptData = Arrays.copyOfRange(data,1, data.length - 1);
                // acceptData returning true means more frames are expected, so the object is
                // parked. False means the response is complete: it is delivered, its slot is
                // cleared, and the request leaves the queue.
                if(baseRspCmd.acceptData(acceptData)){
                    tempRspDataSparseArray.put(command, baseRspCmd);
                }else{
                    op.onDataResponse(baseRspCmd);
                    tempRspDataSparseArray.delete(command);
                    localWriteRequestQueue.remove(localWriteRequest);
                }
                // Returns true even for a partial frame, so a frame claimed by a request never
                // also reaches the notify path.
                return true;
            }
        }
        return false;
    }

    /**
     * 解析接受通知的数据
     * @param notifySparseArray
     * @param data
     * @return
     */
    private boolean parserAndDispatchNotifyData(SparseArray<IOdmOpResponse> notifySparseArray, byte[] data){
        boolean acceptStatus = false;

        int command = data[0] & ~Constants.FLAG_MASK_ERROR;
        int error = data[0] & Constants.FLAG_MASK_ERROR;

        // At most one listener per command; with none, the frame is dropped after the log line.
        IOdmOpResponse iOpResponse = notifySparseArray.get(command);

        AwLog.i("BandLog", "notifyKey: " + DataTransferUtils.getHexString(DataTransferUtils.intToBytes(command)));

        if(iOpResponse != null){
            BaseRspCmd baseRspCmd = tempRspDataSparseArray.get(command);
            if(baseRspCmd == null) {
                Type type = iOpResponse.getClass().getGenericInterfaces()[0];
                ParameterizedType pt = (ParameterizedType)type;
                Class rspClass = (Class)pt.getActualTypeArguments()[0];
                try {
                    baseRspCmd = (BaseRspCmd)rspClass.newInstance();
                    baseRspCmd.setStatus(error);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    notifySparseArray.delete(command);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    notifySparseArray.delete(command);
                }
            }
            acceptStatus = true;
            byte[] acceptData = Arrays.copyOfRange(data,1, data.length - 1);
            // Unlike requests, a notify listener stays registered after a completed response, so
            // it receives every later notification for that command.
            if(baseRspCmd.acceptData(acceptData)){
                tempRspDataSparseArray.put(command, baseRspCmd);
            }else{
                iOpResponse.onDataResponse(baseRspCmd);
                tempRspDataSparseArray.delete(command);
            }
        }
        return acceptStatus;
    }

    /**
     * CRC 校验是否通过
     * @param data
     * @return
     */
    private boolean checkCrc(byte[] data){
        // Adds every byte except the last as signed values and keeps the low 8 bits, which equals
        // the unsigned sum modulo 256. For example, 0x80 (-128) plus 0x90 (-112) is -240; -240 &
        // 0xFF is 0x10, so the last byte must be 0x10.
        int sum = 0;
        for(int i = 0;i<data.length - 1;i++){
            sum += data[i];
        }
        byte crc = (byte)(sum & 0xFF);
        if(data[data.length - 1] == crc){
            return true;
        }
        return false;
    }

    /**
     * 打开 notify
     */
    private void openNotify(){
        enableNotifyRequest.setEnable(true);
        iBleManagerSrv.execute(enableNotifyRequest, localEventCallback);
    }

    /**
     * Synchronized lazy singleton. The context is needed only for the first construction, but null
     * is rejected on every call, and a different context on later calls is ignored.
     */
    public static synchronized OdmHandle getInstance(Context context){
        if(context == null){
            throw new IllegalArgumentException("context 不能为null");
        }
        if(odmHandle == null){
            odmHandle = new OdmHandle(context);
        }
        return odmHandle;
    }

    public static synchronized void reset(){
        // The old handle stops listening, and the next getInstance builds a new handle.
        if(odmHandle != null){
            odmHandle.iBleManagerSrv.removeOnConnectionChangeListener(odmHandle.mConnectionListener);
        }
        odmHandle = null;
    }


    /**
     * Order matters here: the stored context and BLE manager come first, then the connection
     * listener, then the collections, notifications and built-in listeners.
     */
    private OdmHandle(Context context){
        mContext = context;
        iBleManagerSrv = BleOperateManager.getInstance(context);
        Context applicationContext = context.getApplicationContext();
        iBleManagerSrv.addOnConnectionChangeListener(mConnectionListener = new SimpleConnectionChangeListener(){
            @Override
            public void onConnected() {
                // Notifications are enabled before the set-time request so its reply can arrive.
                // The set-time request has no callback and so is not queued, and any reply to it
                // takes the notify path.
                openNotify();
                SetTimeReq setTimeReq = new SetTimeReq();
                executeReqCmd(setTimeReq, null);
            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onDisconnected() {
                // Half-built responses are thrown away. Each queued request gets
                // onActionResult(-2) before the queue is emptied, and the packet length goes back
                // to 20. Every queued request has a callback, because only those are queued.
                tempRspDataSparseArray.clear();
                //状态的回调，现只回调请求命令。
                Iterator<LocalWriteRequest> iterator = localWriteRequestQueue.iterator();
                for(;iterator.hasNext();){
                    LocalWriteRequest localWriteRequest = iterator.next();
                    localWriteRequest.iOpResponse.onActionResult(-2);
                }
                localWriteRequestQueue.clear();
                JPackageManager.getInstance().setLength(20);
            }

            @Override
            public void onConnectedFailed(int errorCode) {
            }
        });
        localWriteRequestQueue = new ConcurrentLinkedQueue<>();
        notifySparseArray = new SparseArray<>();
        tempRspDataSparseArray = new SparseArray<>();
        // Enabling notifications here as well covers a handle created while a connection already
        // exists.
        openNotify();
        innerCameraNotifyListener = new InnerCameraNotifyListener(applicationContext);
        // Built-in listeners are keyed by command number. The key-2 camera listener is also kept
        // in a field, so addNotifyListener can attach an outer listener to it without replacing
        // it.
        notifySparseArray.put(2, innerCameraNotifyListener);
        notifySparseArray.put(29,
                new MusicCommandListener(applicationContext));
        notifySparseArray.put(84, new GpsOnlineListener(applicationContext));
        notifySparseArray.put(17, new PhoneNotifyListener());
        notifySparseArray.put(47, new PackageLengthListener());
    }

    /**
     * 是否为中文环境
     * @param context
     * @return
     */
    private boolean isChineseLanguage(Context context){
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if(language.endsWith("zh")){
            return true;
        }
        return false;
    }

    /**
     * 添加通知的监听回调
     * @param notifyKey 通知类型
     * @param iOpResponse 数据解析回调
     * @return
     */
    public boolean addNotifyListener(int notifyKey, IOdmOpResponse iOpResponse){
        // A null listener is refused with false. Key 2 attaches a forward target to the camera
        // listener. Any other key overwrites its entry, including the built-in listeners for 29,
        // 84, 17 and 47.
        if(iOpResponse == null){
            return false;
        }
        if(notifyKey == 2){
            innerCameraNotifyListener.outRspIOdmOpResponse = iOpResponse;
        }else{
            notifySparseArray.put(notifyKey, iOpResponse);
        }
        return true;
    }

    /**
     * 删除通知的监听回调
     * @param notifyKey 通知类型
     * @param iOpResponse 数据解析回调
     */
    public void removeNotifyListener(int notifyKey, IOdmOpResponse iOpResponse){
        // The listener argument is not compared. For keys other than 2 the whole entry is deleted,
        // built-in ones included. For key 2 only the forward target is cleared, so the built-in
        // camera broadcast takes over again.
        if(notifyKey == 2){
            innerCameraNotifyListener.outRspIOdmOpResponse = null;
        }else{
            notifySparseArray.delete(notifyKey);
        }
    }


    /**
     * 构建写请求
     * @param data 请求的原始数据
     * @param iOpResponse 数据回调监听
     * @return
     */
    private LocalWriteRequest getWriteRequest(byte[] data, IOdmOpResponse iOpResponse){
        // Each request targets the write characteristic of UUID_SERVICE and carries its callback,
        // so onOpResult and the reply parser can find it.
        LocalWriteRequest localWriteRequest = new LocalWriteRequest(
                Constants.UUID_SERVICE, Constants.UUID_WRITE);
        localWriteRequest.iOpResponse = iOpResponse;
        localWriteRequest.setValue(data);
        return localWriteRequest;
    }

    /**
     * 发送指令，如果是请求的指令，有指定的 iOpResponse 则表示需要得到 iOpResponse 的回调
     * @param reqCmd  请求request
     * @param iOpResponse  请求的回调监听
     */
    public void executeReqCmd(BaseReqCmd reqCmd, IOdmOpResponse iOpResponse){

        // When disconnected, the queue is cleared and nothing is sent; the dropped callbacks get
        // no onActionResult. If the connection check itself throws, the exception is printed and
        // the send goes ahead.
        try {
            if (!BleOperateManager.getInstance(mContext).isConnected()) {
                localWriteRequestQueue.clear();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocalWriteRequest writeRequest = getWriteRequest(reqCmd.getData(), iOpResponse);
        // Only requests with a callback wait for a reply, so replies to callback-less requests
        // fall through to the notify listeners.
        if(iOpResponse != null){
            localWriteRequestQueue.add(writeRequest);
        }
        iBleManagerSrv.execute(writeRequest, localEventCallback);
    }

    /**
     * Holds the most recent expiry time computed by pushMsg.
     */
    private long lastSaveTime;

    public void pushMsg(int type, String message){
        // Types 0, 1 and 4 skip the duplicate filter; every other type keeps one remembered
        // message per type.
        if(type != 0 && type != 1 && type != 4){
            try {
                //同类型同内容的消息，10分钟内不重复推送
                long time = System.currentTimeMillis();
                MessagePushBean bean = currMap.get("" + type);
                if(bean != null){
                    String msg = bean.getMessage();
                    long lastTime = bean.getTime();
                    // The stored entry counts while now is not past its expiry. 60 * 10000 ms is
                    // 600000 ms, or ten minutes. Example: type 3 "hi" at t=0 stores expiry 600000.
                    // The same text in any letter case at t=300000 is dropped. At t=700000 it is
                    // sent again and the expiry becomes 1300000.
                    if(time <= lastTime){
                        if(msg.equalsIgnoreCase(message)){
                            return;
                        }else{
                            lastSaveTime = System.currentTimeMillis() + 60 * 10000;
                            currMap.put("" + type, new MessagePushBean(message, lastSaveTime));
                        }
                    }else{
                        lastSaveTime = System.currentTimeMillis() + 60 * 10000;
                        currMap.put("" + type, new MessagePushBean(message, lastSaveTime));
                    }
                }else{
                    lastSaveTime = System.currentTimeMillis() + 60 * 10000;
                    currMap.put("" + type, new MessagePushBean(message, lastSaveTime));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        try {
            // This check runs after the duplicate filter, so an empty or single-space message can
            // still replace its type's entry in currMap before being dropped here.
            if(message == null
                    || message.length() == 0){
                return;
            }
            if(message.equalsIgnoreCase(" ")){
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        AwLog.i("BandLog", "pushMsg.. type: " + type + ", message: " + message);

        // The cut counts UTF-16 characters, not bytes. 128 Chinese characters become 384 UTF-8
        // bytes, which makes 35 packets.
        if(message.length() > 128){
            message = message.substring(0, 128);
        }

        byte[] content = null;
        try {
            content = message.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
            return;
        }

        // Packet count is the byte length divided by 11, rounded up, and never less than 1. For 25
        // bytes: 25/11 is 2, remainder 3, so 3 packets.
        int count = content.length / 11;
        if(count == 0){
            count = 1;
        }else{
            count = (content.length % 11 > 0) ? count + 1 : count;
        }

        for(int index = 0;index < count; index++){
            byte[] everyPackage = new byte[11];
            // Every packet but the last takes 11 bytes. The last copies what remains and leaves
            // the rest zero. With 25 bytes, the last packet copies bytes 22 to 24 into slots 0 to
            // 2, and slots 3 to 10 stay zero.
            if(index + 1 !=  count){
                    int start = index * everyPackage.length;
                    everyPackage[0] = content[start];
                    everyPackage[1] = content[start + 1];
                    everyPackage[2] = content[start + 2];
                    everyPackage[3] = content[start + 3];
                    everyPackage[4] = content[start + 4];
                    everyPackage[5] = content[start + 5];
                    everyPackage[6] = content[start + 6];
                    everyPackage[7] = content[start + 7];
                    everyPackage[8] = content[start + 8];
                    everyPackage[9] = content[start + 9];
                    everyPackage[10] = content[start + 10];
            }else{
                int realNeedCopyLength = content.length - index * everyPackage.length;
                for(int j = 0;j<realNeedCopyLength; j++){
                    everyPackage[j] = content[index * everyPackage.length + j];
                }
            }
            // Each packet is its own request carrying type, total count and 1-based index. All
            // packets share a command byte and each has a callback, so replies are consumed by the
            // queued packets in send order.
            executeReqCmd(
                    new PushMsgUnitReq((byte) type, count, index + 1, everyPackage),
                            new IOdmOpResponse<SimpleStatusRsp>() {
                        @Override
                        public void onDataResponse(SimpleStatusRsp data) {
                            if(data.getStatus() == 0){
                                AwLog.i("BandLog", "send msg success");
                            }
                        }
                        @Override
                        public void onActionResult(int actionResult) {

                        }
                    }
            );
        }
    }



    /**
     * Not static because controlMusic calls the outer instance's getSystemVolume.
     */
    class MusicCommandListener implements IOdmOpResponse<MusicCommandRsp> {

        private Context mContext;

        private MusicCommandListener(Context context){
            this.mContext = context;
        }

        @Override
        public void onDataResponse(MusicCommandRsp data) {
            // Only status 0 is acted on. Actions 1, 2 and 3 press play/pause, previous and next.
            // Actions 4 and 5 raise and lower the music stream with the system volume UI shown.
            // Any other action does nothing.
            if(data.getStatus() == 0){
                AwLog.i("BandLog",data.getAction());
                if(data.getAction() == 1){
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    controlMusic(mContext,keyEventDown, keyEventUp);
                }else if(data.getAction() == 2){
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    controlMusic(mContext,keyEventDown, keyEventUp);

                }else if(data.getAction() == 3){
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
                    KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
                    controlMusic(mContext,keyEventDown, keyEventUp);

                }else if(data.getAction() == 4){
                    AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
                }else if(data.getAction() == 5){
                    AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
                }
            }
        }

        /**
         * Sends a down and an up event as one key press. If music is playing after the press, it
         * reports to the band through FileHandle with the volume as a percentage; otherwise it
         * sends nothing.
         */
        private void controlMusic(Context mContext, KeyEvent keyDown, KeyEvent keyUp) {
            //控制音乐
            AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.dispatchMediaKeyEvent(keyDown);
            audioManager.dispatchMediaKeyEvent(keyUp);
            //获取现在是什么状态
            if(audioManager.isMusicActive()){
                FileHandle.getInstance(mContext).executeMusicSend(false, 0, getSystemVolume(mContext), "");
            }
        }

        @Override
        public void onActionResult(int actionResult) {

        }
    }

    /**
     * GPS服务开启通知
     */
    static class GpsOnlineListener implements IOdmOpResponse<SimpleStatusRsp>{

        private Context mContext;

        private GpsOnlineListener(Context mContext){
            this.mContext = mContext;
        }

        @Override
        public void onDataResponse(SimpleStatusRsp data) {
            AwLog.i("BandLog", "GpsOnlineListener.. onDataResponse.. status: " + data.getStatus());
            if(data.getStatus() == 0){
                //GPS打开
                mContext.sendBroadcast(new Intent(ACTION_REQ_GPS_ONLINE) {
                    {
                        String pkgName = mContext.getPackageName();
                        AwLog.i("BandLog", "pkgName: " + pkgName);
                        setComponent(new ComponentName(pkgName, "com.galdaro.xband.receiver.GpsOnlineReceiver"));
                    }
                });
            }
        }

        @Override
        public void onActionResult(int actionResult) {

        }
    }

    /**
     * Only a reject flag does anything: it ends the current call through rejectCall.
     */
    static class PhoneNotifyListener implements IOdmOpResponse<PhoneNotifyRsp>{

        @Override
        public void onDataResponse(PhoneNotifyRsp data) {
            if(data.isReject()){
                rejectCall();
            }
        }

        @Override
        public void onActionResult(int actionResult) {

        }
    }

    /**
     * 包长数据，最低长度20
     */
    static class PackageLengthListener implements IOdmOpResponse<PackageLengthRsp>{

        @Override
        public void onDataResponse(PackageLengthRsp data) {
            AwLog.i("BandLog", "GpsOnlineListener.. onDataResponse.. mData: " + data.mData);
            JPackageManager.getInstance().setLength(Math.max(data.mData, 20));
        }

        @Override
        public void onActionResult(int actionResult) {

        }
    }

    /**
     * 相机通知：有外部监听时转发，否则发送显示拍照界面的广播
     */
    static class InnerCameraNotifyListener implements IOdmOpResponse<CameraNotifyRsp> {

        private Context mContext;

        InnerCameraNotifyListener(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Set and cleared through addNotifyListener and removeNotifyListener with key 2. While
         * set, every camera frame is forwarded whatever its status or action.
         */
        private IOdmOpResponse<CameraNotifyRsp> outRspIOdmOpResponse;

        @Override
        public void onDataResponse(CameraNotifyRsp data) {
            if(outRspIOdmOpResponse != null){

                outRspIOdmOpResponse.onDataResponse(data);

            }else{
                AwLog.i("BandLog", data);
                // The fallback broadcast is sent only for status 0 together with action 1.
                if(data.getStatus() == 0){
                    if(data.getAction() == 1){
                        //启动广播，监听到该广播则发送可以显示控件的命令
                        mContext.sendBroadcast(new Intent(ACTION_REQ_SHOW_CAMERA_VIEW) {
                            {
                                String pkgName = mContext.getPackageName();
                                AwLog.i("BandLog", "pkgName: " + pkgName);
                                setComponent(new ComponentName(pkgName, "com.galdaro.xband.receiver.ShowCameraViewBroadcastReceiver"));
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onActionResult(int actionResult) {

        }
    }

    /**
     * 音乐控制
     */
    private static final String ACTION_REQ_MUSIC_COMMAND = "com.odm.band.music_command";

    /**
     * 显示拍照界面
     */
    private static final String ACTION_REQ_SHOW_CAMERA_VIEW = "com.odm.band.req_show_camera_view";

    /**
     * GPS服务开启
     */
    private static final String ACTION_REQ_GPS_ONLINE = "com.odm.band.gps_online";

    /**
     * 上一条短信内容
     */
    private String preMessage = "qcwatch";
    /**
     * Time of the last SMS that was actually sent; starting at 0 lets the first one through the
     * 2-second gap.
     */
    private long lastSmsTime = 0L;

    /**
     * 推送短信，过滤重复内容并限制发送间隔
     * @param message
     */
    public synchronized void pushSmsMsg(int type, String message, int status) {
        AwLog.i("BandLog", message);
        AwLog.i("BandLog", preMessage);
        if(message == null){
            return;
        }
        try {
            if(preMessage != null){
                // The message is compared with the previous sent message, stored before
                // truncation. With a previous "abc": "ABC" is dropped by equalsIgnoreCase, "xabcx"
                // is dropped by contains, and "ab" passes.
                if(preMessage.equalsIgnoreCase(message)||message.startsWith(preMessage) || message.contains(preMessage)){
                    AwLog.i("BandLog", "消息一样");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = currentTimeMillis - lastSmsTime;
        // Needs 2000 ms since the last sent SMS. A send at 10000 blocks one at 11500, and the
        // blocked call does not move lastSmsTime.
        if(intervalTime < 2000){
            return;
        }
        lastSmsTime = System.currentTimeMillis();
        // Stored untruncated, so a long repeat is still caught by the comparison above.
        preMessage = message;
        if(message.length() > 128){
            message = message.substring(0, 128);
        }
        byte[] content = null;
        try {
            content = message.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
            return;
        }
        // Same 11-byte packing as in pushMsg.
        int count = content.length / 11;
        if(count == 0){
            count = 1;
        }else{
            count = (content.length % 11 > 0) ? count + 1 : count;
        }
        for(int index = 0;index < count; index++){
            byte[] everyPackage = new byte[11];
            if(index + 1 !=  count){
                int start = index * everyPackage.length;
                everyPackage[0] = content[start];
                everyPackage[1] = content[start + 1];
                everyPackage[2] = content[start + 2];
                everyPackage[3] = content[start + 3];
                everyPackage[4] = content[start + 4];
                everyPackage[5] = content[start + 5];
                everyPackage[6] = content[start + 6];
                everyPackage[7] = content[start + 7];
                everyPackage[8] = content[start + 8];
                everyPackage[9] = content[start + 9];
                everyPackage[10] = content[start + 10];
            }else{
                int realNeedCopyLength = content.length - index * everyPackage.length;
                for(int j = 0;j<realNeedCopyLength; j++){
                    everyPackage[j] = content[index * everyPackage.length + j];
                }
            }
            executeReqCmd(
                    new PushMsgUnitReq((byte) type, count, index + 1, everyPackage),
                    new IOdmOpResponse<SimpleStatusRsp>() {
                        @Override
                        public void onDataResponse(SimpleStatusRsp data) {
                            if(data.getStatus() == 0){
                                AwLog.i("BandLog", "send msg success");
                            }
                        }
                        @Override
                        public void onActionResult(int actionResult) {

                        }
                    }
            );
        }
    }

    /**
     * Sends nothing directly. It stores type and text in static fields and schedules the shared
     * task, which reads them only when it runs, so a later call before that moment changes what
     * gets sent.
     */
    public void pushCallMsg(int type, String message){
        AwLog.i("BandLog", message + "----");
        // The literal text "null" is dropped.
        if(message.equalsIgnoreCase("null")){
            return;
        }
        AwLog.i("BandLog", type + message);
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = currentTimeMillis - lastCallTime;
        // A 2000 ms gap since the last scheduled call is enforced for every type except 4.
        // lastCallTime moves only when a non-4 call is scheduled.
        if(intervalTime < 2000 && type != 4){
            return;
        }
        inType = type;
        inMessage = message;
        if(type == 0){
            lastInComing = System.currentTimeMillis();
        }
        if(type == 4){
            // A type 4 within 600 ms of a type 0 cancels the pending send. Example: type 0 at
            // t=1000 schedules the task for 1600, and type 4 at 1400 (interval 400) cancels it.
            // Type 4 at 1800 (interval 800) posts the task after 10 ms, and it sends the type-4
            // text.
            long interval = System.currentTimeMillis() - lastInComing;
            if(interval <= 600){
                ThreadUtils.cancel(task);
            }else{
                ThreadUtils.postDelay(task,10);
            }
            return;
        }
        lastCallTime = System.currentTimeMillis();
        // The 600 ms delay is the window in which a following type 4 can cancel this send.
        ThreadUtils.postDelay(task,600);
    }
    private String callMsgPre = "110"; //短语
    private long lastCallTime = 0L;
    /**
     * Static so the static task below can read them; they hold whichever call was stored last.
     */
    private static int inType = -1;
    private static String inMessage = "";
    private static long lastInComing;

    /**
     * Reaches the handle through getInstance(mContext), so a handle must already have been built;
     * with mContext still null, getInstance throws IllegalArgumentException. The packet splitting
     * matches pushMsg.
     */
    private static ThreadUtils.TimeTask task = new ThreadUtils.TimeTask() {
        @Override
        protected void task() {
            if(inMessage.length() > 128){
                inMessage = inMessage.substring(0, 128);
            }
            byte[] content = null;
            try {
                content = inMessage.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            int count = content.length / 11;
            if(count == 0){
                count = 1;
            }else{
                count = (content.length % 11 > 0) ? count + 1 : count;
            }
            for(int index = 0;index < count; index++){
                byte[] everyPackage = new byte[11];
                if(index + 1 !=  count){
                    int start = index * everyPackage.length;
                    everyPackage[0] = content[start];
                    everyPackage[1] = content[start + 1];
                    everyPackage[2] = content[start + 2];
                    everyPackage[3] = content[start + 3];
                    everyPackage[4] = content[start + 4];
                    everyPackage[5] = content[start + 5];
                    everyPackage[6] = content[start + 6];
                    everyPackage[7] = content[start + 7];
                    everyPackage[8] = content[start + 8];
                    everyPackage[9] = content[start + 9];
                    everyPackage[10] = content[start + 10];
                }else{
                    int realNeedCopyLength = content.length - index * everyPackage.length;
                    for(int j = 0;j<realNeedCopyLength; j++){
                        everyPackage[j] = content[index * everyPackage.length + j];
                    }
                }
                final int fIndex = index;
                OdmHandle.getInstance(mContext).executeReqCmd(
                        new PushMsgUnitReq((byte) inType, count, fIndex + 1, everyPackage),
                        new IOdmOpResponse<SimpleStatusRsp>() {
                            @Override
                            public void onDataResponse(SimpleStatusRsp data) {
                                if(data.getStatus() == 0){
                                    AwLog.i("BandLog", "send msg success");
                                }
                            }
                            @Override
                            public void onActionResult(int actionResult) {

                            }
                        }
                );
            }
        }
    };
    /**
     * Keyed by the decimal text of the type, each value holding the last message and its expiry
     * time.
     */
    private ConcurrentHashMap<String, MessagePushBean> currMap = new ConcurrentHashMap<>();

    /**
     * Adds the caller's callback to a plain write request so onOpResult and
     * parserAndDispatchReqData can route results back.
     */
    static class LocalWriteRequest extends WriteRequest{
        IOdmOpResponse iOpResponse;
        LocalWriteRequest(UUID uuidService, UUID uuidChar) {
            super(uuidService, uuidChar);
        }
    }

    // 注意判断手机的系统版本，目前代码是整两个方法根据系统版本调用
    private static void rejectCall() {
        // On API 28 and above TelecomManager.endCall is tried first. The branch below still runs
        // afterwards, so API 28 also takes the ITelephony path, and API 29 and above try
        // TelecomManager and ITelecomService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            OdmHandle.endCall();
        }
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                AwLog.i("BandLog", "rejectCall.. SDK(>=29): " + Build.VERSION.SDK_INT);
                // TelecomManager.from is looked up by reflection, and endCall on that object runs
                // only when ANSWER_PHONE_CALLS is granted.
                Class c = Class.forName("android.telecom.TelecomManager");
                Method method = c.getMethod("from", Context.class);
                Object telecomManagerObj = method.invoke(null, mContext);
                if (PackageManager.PERMISSION_GRANTED ==
                        ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ANSWER_PHONE_CALLS)) {
                    TelecomManager telecomManager = (TelecomManager) telecomManagerObj;
                    telecomManager.endCall();
                }
                // A second attempt goes through the telecom binder from ServiceManager and does
                // not depend on that permission.
                Class serviceManager = Class.forName("android.os.ServiceManager");
                Method getService = serviceManager.getMethod("getService", String.class);
                IBinder iBinder = (IBinder) getService.invoke(null, Context.TELECOM_SERVICE);
                ITelecomService asInterface = ITelecomService.Stub.asInterface(iBinder);
                asInterface.endCall(null);
            }else { //android 9.0以下方法
                AwLog.i("BandLog", "rejectCall.. SDK(<29): " + Build.VERSION.SDK_INT);
                Class c = Class.forName("android.os.ServiceManager");
                Method method = c.getMethod("getService", String.class);
                IBinder iBinder = (IBinder) method.invoke(null, Context.TELEPHONY_SERVICE);
                // ITelephony has no endCall in the SDK 35 stubs this builds against, so it is called by name.
                Object telephony = ITelephony.Stub.asInterface(iBinder);
                telephony.getClass().getMethod("endCall").invoke(telephony);
            }
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            Log.d(TAG, "", e);
            e.printStackTrace();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    // 安卓9.0以及以上版本拒接电话方法
    private static void endCall() {
        try {
            TelecomManager telecomManager = (TelecomManager) mContext
                    .getApplicationContext().getSystemService(Context.TELECOM_SERVICE);
            boolean haveAnswerPermission = PackageManager.PERMISSION_GRANTED == //api 28以上要此权限
                    ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ANSWER_PHONE_CALLS);
            if (haveAnswerPermission) {
                boolean bool = telecomManager.endCall();
                AwLog.i("BandLog", "endCall.. bool: " + bool);
            } else {
                AwLog.i("BandLog", "endCall.. noPermission..");
            }
        } catch (Exception | Error e) {
            AwLog.i("BandLog", "endCall.. exception or error..");
            e.printStackTrace();
        }
    }

    /**
     * Integer percentage with the fraction dropped: current 7 of max 15 gives 700/15, which is 46.
     */
    private int getSystemVolume(Context mContext) {
        // 当前媒体音量占最大音量的百分比
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int maxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Log.i(TAG, "getSystemVolume.. max: " + maxVolumn + ", current: " + curVolumn);
        return curVolumn * 100 / maxVolumn;
    }


}
