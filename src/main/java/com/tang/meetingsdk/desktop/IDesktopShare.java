/*
 * Captures frames for sharing from the screen through a MediaProjection virtual display, or from a
 * camera, as chosen by the type in DesktopShareParam (1 or 2). startDesktopShare must run first:
 * it stores the parameters, sizes the capture and connects the source to the ImageReader that
 * subclasses supply through getCurrentImageReader. Callers then poll getBitmap, which turns the
 * latest Image into an ARGB_8888 Bitmap, repeats the last frame once per second when nothing new
 * arrived, and hands a copy to the preview. startPreview and stopPreview attach and detach an
 * ImageView that shows those copies on its UI thread, and stopShare releases the source.
 */
package com.tang.meetingsdk.desktop;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.tang.meetingsdk.bean.DesktopShareParam;
import com.tang.meetingsdk.utils.ImageUtil;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 桌面共享
 */

public abstract class IDesktopShare {


    /**
     * Null until startDesktopShare runs, which stopShare checks first; its type and format pick
     * the branches in getBitmap, acquireAndConvertImageToBitmap and stopShare.
     */
    protected DesktopShareParam mShareParam;
    protected Context mContext;

    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;

    /**
     * Capture size and density: for type 1 the scaled values from scaleCapture, for type 2 the
     * width and height copied unchanged from the parameters.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mScreenDensity;
    /**
     * Last orientation seen; isOrientationChange compares against it and overwrites it, so each
     * change is reported once.
     */
    private int mScreenOrientation;


    private VirtualDisplay.Callback mVirtualDisplayCallback;
    // 桌面共享显示器名称
    private String VIRTUAL_DISPLAY_NAME="IDesktopShare";

    /**
     * Return codes of the public methods: 0 for success, 1 for failure.
     */
    private int S_OK = 0;
    private int S_FALSE = 1;

    private CameraDevice mCameraDevice;
    private Handler mCameraHandler;
    private CaptureRequest.Builder mPreviewBuilder;
    /**
     * Filled in by subclasses; closeImageReader closes and nulls both when a screen share stops.
     */
    protected ImageReader imageReaderL, imageReaderP;

    /**
     * Time of the last fresh RGBA frame or of the last repeated frame; the one-second repeat rule
     * measures from here.
     */
    private long lastTime;
    /**
     * lastBitmap is a private copy of the newest RGBA frame, kept so it can be repeated;
     * previewBitmap is the newest copy handed to the preview queue; lastPreviewBitmap holds the
     * bitmap being replaced in the view until it can be recycled.
     */
    private Bitmap lastBitmap,previewBitmap,lastPreviewBitmap;
    private boolean isCaptureStarted,isPreviewStarted;
    private View mPreviewView;
    /**
     * Caps for scaleCapture: the long edge of a screen capture is held to 1280 and the short edge
     * to 720.
     */
    private final int MAX_UPPER = 1280;
    private final int MAX_LOWER = 720;

    private enum VirtualDisplayStatus{
        PAUSED, RESUMED, STOPPED
    }

    private VirtualDisplayStatus mVirtualDisplayStatus;


    /**
     * Returns S_FALSE only when a check fails; for type 2, S_OK means only that the camera open
     * was requested, since the device opens later through stateCallback.
     */
    public int startDesktopShare(DesktopShareParam desktopShareParam) {
        mShareParam = desktopShareParam;
        mContext = mShareParam.getContext();
        mScreenOrientation = mContext.getResources().getConfiguration().orientation;

        // startPreview returns S_FALSE until this flag is set.
        isCaptureStarted = true;


        // -1 means no format was chosen; RGBA_8888 is then used, the format whose frames are saved
        // for repeats.
        if (mShareParam.getFormat()==-1){
            mShareParam.setFormat(PixelFormat.RGBA_8888);
        }

        if (mShareParam.getType() == 1) {
            // Must come before setUpVirtualDisplay, which reads the width, height and density
            // computed here.
            scaleCapture();
            if (desktopShareParam.getMediaProjection() == null) {
                Toast.makeText(mContext,"缺少MediaProjection",Toast.LENGTH_SHORT).show();
                return S_FALSE;
            }
            mMediaProjection = desktopShareParam.getMediaProjection();
            setUpVirtualDisplay();
        }
        else if (mShareParam.getType() == 2){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&mContext.checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mContext,"请允许相机权限",Toast.LENGTH_SHORT).show();
                return S_FALSE;
            }

            // Camera frames are not scaled, and a zero in either dimension is refused below.
            mScreenWidth = mShareParam.getWidth();
            mScreenHeight = mShareParam.getHeight();
            if (mScreenWidth==0||mScreenHeight==0){
                Toast.makeText(mContext,"请设置camera的分辨率",Toast.LENGTH_SHORT).show();
                return S_FALSE;
            }
            if (TextUtils.isEmpty(mShareParam.getDeviceId())){
                Toast.makeText(mContext,"请设置设备ID",Toast.LENGTH_SHORT).show();
                return S_FALSE;
            }
            // Camera state callbacks and the repeating request run on the main thread through this
            // handler.
            mCameraHandler = new Handler(Looper.getMainLooper());
            CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
            if (manager!=null){
                try {
                    manager.openCamera(mShareParam.getDeviceId(),stateCallback,mCameraHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        }else {
            Toast.makeText(mContext,"请设置分享类型",Toast.LENGTH_SHORT).show();
        }
        return S_OK;
    }

    public synchronized int stopShare() {
        if (mShareParam == null){
            return S_OK;
        }
        if (mShareParam.getType() == 2){
            closeCamera();
            return S_OK;
        }
        else if (mShareParam.getType() == 1){
            try
            {
                // mVirtualDisplay is nulled before mMediaProjection.stop(), so the stopShare call
                // made by the projection's onStop callback finds no display and skips this
                // teardown.
                if (mVirtualDisplay!=null){
                    closeImageReader();
                    mVirtualDisplay.release();
                    mVirtualDisplay = null;
                    if (mMediaProjection != null) {
                        mMediaProjection.stop();
                        mMediaProjection = null;
                    }
                    return S_OK;
                }
            }
            catch(Exception e)
            {
                Log.i("ContentValues", "crash when call stopCapture(). return false", e);
                return S_FALSE;
            }
        }
        // Reached for type 1 when no virtual display exists, and for types other than 1 and 2;
        // drops the saved frame so a later repeat cannot return it.
        if (lastBitmap!=null){
            recycleBitmap(lastBitmap);
            lastBitmap = null;
        }
        isCaptureStarted = false;
        return S_OK;
    }

    /**
     * Returns S_FALSE only if close() throws; a null device counts as success.
     */
    private int closeCamera(){
        if (mCameraDevice!=null){
            try
            {
                mCameraDevice.close();
            }
            catch(Exception e)
            {
                Log.i("ContentValues", "crash when call stopCapture(). return false", e);
                return S_FALSE;
            }
        }
        return S_OK;
    }

    public int openCamera(){
        if (mCameraDevice!=null){
            try
            {
                mCameraDevice.close();
            }
            catch(Exception e)
            {
                Log.i("ContentValues", "crash when call stopCapture(). return false", e);
                return S_FALSE;
            }
        }
        return S_OK;
    }

    /**
     * The virtual display renders straight into the subclass reader's surface at the size from
     * scaleCapture; its callback only records the paused, resumed or stopped state.
     */
    private void setUpVirtualDisplay() {
        mVirtualDisplayCallback = new VirtualDisplay.Callback() {
            @Override
            public void onPaused() {
                mVirtualDisplayStatus = VirtualDisplayStatus.PAUSED;
            }

            @Override
            public void onResumed() {
                mVirtualDisplayStatus = VirtualDisplayStatus.RESUMED;
            }

            @Override
            public void onStopped() {
                mVirtualDisplayStatus = VirtualDisplayStatus.STOPPED;
            }
        };

        // Targeting API 34, capture needs a callback first: the share ends when the projection stops.
        mMediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stopShare();
            }
        }, null);
        mVirtualDisplay = mMediaProjection.createVirtualDisplay(VIRTUAL_DISPLAY_NAME, mScreenWidth,
                mScreenHeight, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                getCurrentImageReader().getSurface(), mVirtualDisplayCallback, null);
    }

    public Bitmap getBitmap() {

        if (mShareParam.getType() == 1){
            try {
                if (isOrientationChange()) {
                    if (mScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        Log.e("屏幕变化:","竖屏");
                        // min and max make the result independent of how the fields are ordered:
                        // for a 590 by 1280 capture, portrait gives 590 wide and 1280 tall, and
                        // landscape gives 1280 wide and 590 tall.
                        mVirtualDisplay.resize(Math.min(mScreenHeight,mScreenWidth), Math.max(mScreenHeight,mScreenWidth), mScreenDensity);//竖屏
                    }
                    else {
                        Log.e("屏幕变化:","横屏");
                        mVirtualDisplay.resize(Math.max(mScreenHeight,mScreenWidth), Math.min(mScreenHeight,mScreenWidth), mScreenDensity);//横屏
                    }
                    // Rebinds the output to whichever reader getCurrentImageReader returns after
                    // the change.
                    mVirtualDisplay.setSurface(getCurrentImageReader().getSurface());
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        return acquireAndConvertImageToBitmap();
    }

    /**
     * Synchronized with stopShare, so the readers are not closed while an image is being read.
     */
    private synchronized Bitmap acquireAndConvertImageToBitmap() {
        long start = System.currentTimeMillis();
        if (getCurrentImageReader()==null)return null;
        // acquireLatestImage skips older queued images and returns null when none is ready, which
        // sends control to the repeat branch.
        Image image = getCurrentImageReader().acquireLatestImage();
        Bitmap bitmap = null;
        Bitmap result = null;
        try {
            if (image!=null){
                if (mShareParam.getFormat()==PixelFormat.RGBA_8888){
                    int width = image.getWidth();
                    int height = image.getHeight();
                    final Image.Plane[] planes = image.getPlanes();
                    final ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // Rows may carry padding past the visible pixels: with width 590, pixelStride
                    // 4 and rowStride 2368, rowPadding is 8 bytes, so the bitmap is made 592
                    // pixels wide to take the buffer as it is.
                    int rowPadding = rowStride - pixelStride * width;
                    long start1 = System.currentTimeMillis();
                    bitmap = Bitmap.createBitmap(width  + rowPadding/pixelStride,height, Bitmap.Config.ARGB_8888);
                    try {
                        buffer.rewind();
                        bitmap.copyPixelsFromBuffer(buffer);
                    }catch (Throwable throwable){
                        TangLogUtil.e("copyPixelsFromBuffer--->"+throwable.getMessage(),true);
                        recycleBitmap(bitmap);
                        return null;
                    }

                    if (rowPadding!=0){
                        // Crops the padded 592 columns back to the real 590.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                    }
                    if (lastBitmap!=null&&!lastBitmap.isRecycled()){
                        recycleBitmap(lastBitmap);
                    }
                    // A separate copy is saved because the returned bitmap goes to the caller, who
                    // may recycle it.
                    lastBitmap = bitmap.copy(bitmap.getConfig(), false);
                    lastTime = System.currentTimeMillis();
                    result = bitmap;
                }
                else if (mShareParam.getFormat()==ImageFormat.YUV_420_888){
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // YUV frames are turned into ARGB pixels by ImageUtil; this path does not
                    // update lastBitmap or lastTime, so it has no repeat.
                    byte[] data = ImageUtil.getBytesFromImageAsType(image, 2);
                    int[] rgbData = ImageUtil.decodeYUV420SP(data, width, height);
                    bitmap = Bitmap.createBitmap(rgbData, 0, width, width, height, Bitmap.Config.ARGB_8888);
                    result = bitmap;
                }
            }else {
                long now = System.currentTimeMillis();
                // 没有新画面时，超过1秒返回上一帧的副本
                if (now-lastTime>1000){
                    if (lastBitmap!=null&&!lastBitmap.isRecycled()){
                        // Resetting lastTime limits repeats to one per second; a poll within that
                        // second gets null.
                        lastTime = now;
                        return lastBitmap.copy(lastBitmap.getConfig(), false);
                    }
                }
                return null;
            }
        }catch (Exception e){
            // Errors are logged and result keeps whatever was set, possibly null; the image is
            // still closed below.
            Log.e("---->",String.valueOf(e.getMessage()));
        }finally {
            // Closing in finally frees the reader's slot on every path, including the early
            // returns.
            if (image!=null)image.close();
        }
        if (result!=null){
            Log.d("---->","GetBitmapTime="+String.valueOf(System.currentTimeMillis() - start)+"ms\t\t"+"BitmapInfo="+"height="+result.getHeight()+"width="+result.getWidth());
        }
        // Passes the frame to the preview, which works on its own copy.
        updatePreviewBitmap(result);
        return result;
    }

    /**
     * Subclasses supply the reader that receives frames: it is the virtual display's surface, the
     * camera's target and the source that getBitmap reads.
     */
    protected abstract ImageReader getCurrentImageReader();

    /**
     * Compares against the application context's current orientation and stores it, so the next
     * call returns false until the orientation changes again.
     */
    private Boolean isOrientationChange() {
        Configuration mConfiguration = mContext.getApplicationContext().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        if (mScreenOrientation != ori)
        {
            mScreenOrientation = ori;
            return true;
        }

        return false;
    }

    /**
     * Guarded against null and already recycled bitmaps, so it can be called repeatedly on the
     * same bitmap.
     */
    private void recycleBitmap(Bitmap bitmap){
        if (bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    /**
     * Fits the real display size within 1280 by 720 while keeping its aspect ratio. For example,
     * on a 1080 by 2340 portrait screen, max 2340 and min 1080 both exceed their caps, and
     * 2340*720 >= 1080*1280, so the long edge becomes 1280 and the short edge 1280*1080/2340 =
     * 590. Portrait order then gives width 590 and height 1280, and at 440 dpi the density is
     * (590/1080)*440 = 240.
     */
    private void scaleCapture(){

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm!=null){
            wm.getDefaultDisplay().getRealMetrics(metrics);
        }
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int densityDpi = metrics.densityDpi;
        Log.e("屏幕参数:","screenWidth="+screenWidth+"\t\t\t"+"screenHeight="+screenHeight);

        int max = Math.max(screenWidth, screenHeight);
        int min = Math.min(screenWidth, screenHeight);
        // A screen within both caps, such as 1280 by 720, is used unscaled.
        if (max<=MAX_UPPER&&min<=MAX_LOWER){//均未超出不用缩放
            mScreenWidth=screenWidth;
            mScreenHeight=screenHeight;
            mScreenDensity=densityDpi;
            return;
        }


        int width,height;
        // When both edges exceed, the cross-multiplied ratio test picks the cap that binds
        // tighter, so neither edge ends above its cap.
        if (max>MAX_UPPER&&min>MAX_LOWER){
            if (max*MAX_LOWER>=min*MAX_UPPER){//长边缩放至1280
                width=MAX_UPPER;
                height = width*min;
                height = height/max;
            }
            else {
                height=MAX_LOWER;
                width = height* max;
                width = width/min;
            }
        }
        else if (max>MAX_UPPER){
            // Only the long edge exceeds, e.g. 1920 by 720 scales to 1280 by 480.
            width=MAX_UPPER;
            height = width*min;
            height = height/max;
        }
        else {
            // Only the short edge exceeds, e.g. 1280 by 800 scales to 1152 by 720.
            height=MAX_LOWER;
            width = height* max;
            width = width/min;
        }

        // Integer division can leave an odd size, so an odd value is lowered by one, e.g. 591
        // becomes 590.
        if (width%2!=0){//2的整数倍
            width--;
        }
        if (height%2!=0){//2的整数倍
            height--;
        }

        // 按屏幕方向确定采集宽高，并按宽度比例计算density
        int scaledWidth = screenWidth>screenHeight?width:height;

        // width holds the long edge and height the short one, so they are reassigned here to match
        // the screen's orientation.
        mScreenWidth=scaledWidth;
        mScreenHeight=screenHeight>screenWidth?width:height;

        // Density shrinks by the same factor as the width.
        mScreenDensity=(int) ((((float)scaledWidth)/screenWidth)*densityDpi);

        return;

    }

    /**
     * Once the camera opens, builds a preview request and a session whose only output is the
     * current reader's surface.
     */
    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            try {
                mCameraDevice = camera;
                mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                mPreviewBuilder.addTarget(getCurrentImageReader().getSurface());
                mCameraDevice.createCaptureSession(Arrays.asList(getCurrentImageReader().getSurface()), captureSessionCallback, mCameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Closes the device on disconnect; on error it is closed too, guarded against null.
            camera.close();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            if (camera!=null){
                camera.close();
            }

        }
    };

    private CameraCaptureSession.StateCallback captureSessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {
            // Continuous autofocus, then a repeating request that keeps feeding frames into the
            // reader.
            mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            CaptureRequest previewRequest = mPreviewBuilder.build();
            try {
                session.setRepeatingRequest(previewRequest, null, mCameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
        }
    };


    /**
     * 开启预览
     * @param previewView 用于预览的view
     */
    public int startPreview(ImageView previewView){
        // A second start while a preview is running is a no-op success.
        if (isPreviewStarted){
            return S_OK;
        }
        if (!isCaptureStarted){
            return S_FALSE;
        }

        // Recycles the bitmap still shown in a previous view and drops any frame left in the
        // queue, so the new view starts empty.
        if (mPreviewView!=null){
            clearPreviewBitmap();
            mPreviewView = null;
        }
        if (lastPreviewBitmap!=null){
            recycleBitmap(lastPreviewBitmap);
            lastPreviewBitmap = null;
        }
        if (!linkedBlockingQueue.isEmpty()){
            recycleBitmap(linkedBlockingQueue.poll());
            linkedBlockingQueue.clear();
        }
        isPreviewStarted = true;
        mPreviewView = previewView;
        return S_OK;

    }

    /**
     * 关闭预览
     */
    public int stopPreview(){
        // Detaches and clears the view, recycles the held bitmaps and empties the queue; a task
        // already posted then takes its else branch.
        if (isPreviewStarted){
            if (mPreviewView!=null){
                clearPreviewBitmap();
                mPreviewView = null;
            }

            if (lastPreviewBitmap!=null){
                recycleBitmap(lastPreviewBitmap);
                lastPreviewBitmap = null;
            }
            isPreviewStarted = false;
            if (!linkedBlockingQueue.isEmpty()){
                recycleBitmap(linkedBlockingQueue.poll());
                linkedBlockingQueue.clear();
            }
            return S_OK;
        }
        return S_OK;
    }

    private void closeImageReader() {
        // The readers are only closed at API level KITKAT and above; below that they are left as
        // they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (imageReaderL != null) {
                imageReaderL.close();
                imageReaderL = null;
            }
            if (imageReaderP != null) {
                imageReaderP.close();
                imageReaderP = null;
            }
        }
    }


    /**
     * Capacity one: at most one preview frame waits for the UI thread, and frames arriving
     * meanwhile are not shown.
     */
    private final int MAX_LENGTH = 1;
    private LinkedBlockingQueue<Bitmap> linkedBlockingQueue = new LinkedBlockingQueue<>(MAX_LENGTH);
    private void updatePreviewBitmap(Bitmap originalBitmap) {
        // Runs on the polling thread; the ImageView is only touched inside the posted task.
        if (mPreviewView==null||originalBitmap==null||originalBitmap.isRecycled())return;
        try {
            if (isPreviewStarted&&linkedBlockingQueue.isEmpty()){
                if (mPreviewView instanceof ImageView) {
                    // The preview gets its own copy, so the caller can recycle the frame returned
                    // by getBitmap.
                    previewBitmap = originalBitmap.copy(originalBitmap.getConfig(),false);
                    // If the short offer fails, the copy is recycled at once, since nothing else
                    // refers to it.
                    if (linkedBlockingQueue.offer(previewBitmap,1, TimeUnit.MILLISECONDS)!=true){
                        recycleBitmap(previewBitmap);
                        return;
                    }
                    mPreviewView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isCaptureStarted&&isPreviewStarted){
                                if (linkedBlockingQueue.isEmpty()){
                                    return;
                                }
                                try {
                                    // The bitmap being replaced in the view is saved first and
                                    // recycled only after the new one is set, so the view never
                                    // holds a recycled bitmap.
                                    Bitmap bitmap = linkedBlockingQueue.poll(1,TimeUnit.MILLISECONDS);
                                    if (bitmap!=null&&!bitmap.isRecycled()){
                                        reserveLastPreviewBitmap();
                                        ((ImageView)mPreviewView).setImageBitmap(bitmap);
                                        Log.e("---->","mPreviewView setImageBitmap");

                                        recycleBitmap(lastPreviewBitmap);
                                        lastPreviewBitmap = null;
                                    }
                                }catch (Throwable throwable){

                                }
                            }
                            else {
                                // If preview or capture stopped before this ran, both the last
                                // shown and the newest queued copies are recycled instead of
                                // displayed.
                                reserveLastPreviewBitmap();//预览已关闭或者停止桌面共享，则直接回收
                                recycleBitmap(lastPreviewBitmap);
                                recycleBitmap(previewBitmap);
                                lastPreviewBitmap = null;
                                previewBitmap = null;
                            }
                        }
                    });

                }
            }
        } catch (Throwable t) {
            if (mPreviewView instanceof ImageView && ((ImageView) mPreviewView).getDrawable() != null) {
                BitmapDrawable bitmapDrawable = ((BitmapDrawable) ((ImageView) mPreviewView).getDrawable());
            }
        }
    }

    /**
     * Assumes the view's drawable is a BitmapDrawable; its bitmap is recycled before the view is
     * cleared.
     */
    private void clearPreviewBitmap() {
        if (mPreviewView==null){
            return;
        }

        if (mPreviewView instanceof ImageView){
            BitmapDrawable bitmapDrawable = ((BitmapDrawable)(((ImageView)mPreviewView).getDrawable()));
            if (bitmapDrawable==null)return;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            recycleBitmap(bitmap);
            ((ImageView)mPreviewView).setImageBitmap(null);
        }
    }

    /**
     * Records the bitmap now shown so that the caller can recycle it after replacing it.
     */
    private void reserveLastPreviewBitmap() {
        if (mPreviewView==null){
            return;
        }

        if (mPreviewView instanceof ImageView){
            BitmapDrawable bitmapDrawable = ((BitmapDrawable)(((ImageView)mPreviewView).getDrawable()));
            if (bitmapDrawable==null)return;
            lastPreviewBitmap = bitmapDrawable.getBitmap();
        }
    }

}
