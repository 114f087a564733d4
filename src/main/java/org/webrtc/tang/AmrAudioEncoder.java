/*
 * Captures microphone audio as AMR-NB through MediaRecorder and hands it out in small packets
 * through a process-local socket pair. start() opens the socket pair, points the recorder at the
 * server end's file descriptor and consumes the stream's leading file header. recordAudio() then
 * reads two frames per call from the client end and packs them into a 320-byte array and a direct
 * buffer. stop() releases recorder and sockets and drops the singleton, so the next getInstance()
 * builds a fresh one. A lock guards the input stream between recordAudio() and socket teardown,
 * and a volatile flag lets the read loops stop retrying.
 */
package org.webrtc.tang;

import android.media.MediaRecorder;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class AmrAudioEncoder {
    /**
     * Created eagerly; releaseAll() sets it to null, which is what makes getInstance() create a
     * replacement.
     */
    private static AmrAudioEncoder amrAudioEncoder = new AmrAudioEncoder();
    private static final String TAG = "ArmAudioEncoder";
    private MediaRecorder audioRecorder;
    private LocalServerSocket _localserver;
    private LocalSocket _sender, _receiver;
    /**
     * Set only after both socket and recorder have started, and read by recordAudio's retry loops
     * without the lock, hence volatile.
     */
    private volatile boolean _isAudioRecording = false;
    private DataInputStream _inputStream;
    /**
     * Held while recordAudio reads and while releaseLocalSocket nulls the stream and receiver, so
     * those fields are not cleared mid-read.
     */
    private final ReentrantLock _recLock = new ReentrantLock();
    private final int SEND_BUFFER_SIZE = 320;
    private final int SEND_FRAME_COUNT = 2;
    /**
     * Byte count per frame, indexed by the 4-bit frame type read from each frame header;
     * recordAudio accepts only indices 0 to 7, so only those entries are read.
     */
    private final int BLOCK_SIZE[] = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
    private ByteBuffer _recBuffer;
    private byte[] _tempBufRec;


    private AmrAudioEncoder() {
        try {
            _recBuffer = ByteBuffer.allocateDirect(SEND_BUFFER_SIZE);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // The scratch array matches the buffer's 320-byte capacity, so recordAudio's put() copies
        // it whole.
        _tempBufRec = new byte[SEND_BUFFER_SIZE];

    }

    public static AmrAudioEncoder getInstance() {
        if (amrAudioEncoder == null) {
            amrAudioEncoder = new AmrAudioEncoder();
        }
        return amrAudioEncoder;
    }

    /**
     * The socket pair must exist before the recorder because the recorder writes into _sender's
     * file descriptor; either failure releases everything, which also clears the singleton.
     */
    public void start(){
        if (_isAudioRecording == true) {
            Log.d(TAG, "recording is already started");
            return;
        }

        boolean ret = initLocalSocket();
        if (!ret) {
            Log.d(TAG, "init local socket failed");
            releaseAll();
            return;
        }
        ret = initAudioRecorder();
        if (!ret) {
            Log.d(TAG, "init encoder failed");
            releaseAll();
            return;
        }

        // Raised before skipping the header; from here on releaseMediaRecorder will call stop() on
        // the recorder.
        _isAudioRecording = true;

        //skip the 6-byte amr file header
        skipAmrHeader();

        Log.d(TAG, "start ok.");


    }


    /**
     * Builds a connected pair on one thread: _receiver connects to the listening name first, then
     * accept() returns the server end as _sender. Any earlier pair is closed first so the name can
     * be bound again.
     */
    private boolean initLocalSocket() {
        boolean ret;
        try {
            releaseLocalSocket();

            String serverName = "amrAudioServer";
            final int bufSize = 1024;

            _localserver = new LocalServerSocket(serverName);
            _receiver = new LocalSocket();
            _receiver.connect(new LocalSocketAddress(serverName));
            _receiver.setReceiveBufferSize(bufSize);
            _receiver.setSendBufferSize(bufSize);
            _inputStream = new DataInputStream(_receiver.getInputStream());
            _sender = _localserver.accept();
            _sender.setReceiveBufferSize(bufSize);
            _sender.setSendBufferSize(bufSize);

            ret = true;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            ret = false;
        }
        return ret;

    }

    /**
     * Configures mono 8 kHz AMR-NB from the microphone, written to the socket's descriptor; the
     * setters follow MediaRecorder's required order of source, format, then encoder and output.
     */
    private boolean initAudioRecorder(){
        if (audioRecorder != null) {
            audioRecorder.reset();
            audioRecorder.release();
        }
        audioRecorder = new MediaRecorder();

        audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        audioRecorder.setAudioChannels(1);
        audioRecorder.setAudioSamplingRate(8000);
        audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        audioRecorder.setOutputFile(_sender.getFileDescriptor());

        boolean ret;
        try{
            audioRecorder.prepare();
            audioRecorder.start();
            ret = true;
        }catch (Exception e){
            releaseMediaRecorder();
            ret = false;
            Log.e(TAG, "not support recording");
        }
        return ret;
    }

    public void stop(){
        releaseAll();
        // releaseAll already clears the flag through releaseMediaRecorder when a recorder existed;
        // this check covers the case where none did.
        if (_isAudioRecording == true) {
            _isAudioRecording = false;
        }

        Log.d(TAG, "stop ok");
    }

    private void releaseAll(){
        releaseMediaRecorder();
        releaseLocalSocket();
        amrAudioEncoder = null;
    }

    private void releaseMediaRecorder(){
        try {
            if (audioRecorder == null) {
                return;
            }
            // MediaRecorder.stop() is called only while the flag says recording started; clearing
            // the flag here also lets recordAudio's read loops stop retrying.
            if (_isAudioRecording == true) {
                audioRecorder.stop();
                _isAudioRecording = false;
            }
            audioRecorder.reset();
            audioRecorder.release();
            audioRecorder = null;
        }catch (Exception e){
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Sockets are closed outside the lock; the stream and receiver are nulled under it, so
     * recordAudio never sees them vanish between its reads.
     */
    private void releaseLocalSocket() {
        try {
            if (_sender != null) {
                _sender.close();
            }
            if (_receiver != null) {
                _receiver.close();
            }
            if (_localserver != null) {
                _localserver.close();
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }

        _sender = null;

        _recLock.lock();
        _inputStream = null;
        _receiver = null;
        _recLock.unlock();

        _localserver = null;

    }

    public boolean isAudioRecording(){
        Log.d(TAG, "isAudioRecording:" + _isAudioRecording);
        return _isAudioRecording;
    }

    /**
     * Returns -1 when not recording, 0 when two full frames could not be read or an exception
     * occurred, and otherwise the packet length. In _tempBufRec, bytes 0 to 11 are not written
     * here, byte 12 is 0xf0, bytes 13 and 14 hold one frame-type byte per frame and frame data
     * starts at 15.
     */
    public int recordAudio(){
        int ret = 0;
        Log.d(TAG, "recordAudio start");

        if (!_isAudioRecording){
            Log.e(TAG, "not recording");
            ret = -1;
            return ret;
        }

        _recLock.lock();

        try {
            _recBuffer.rewind();
            final int iBytesPerDBBlock = 1;

            _tempBufRec[12] = (byte)0xf0;

            // one frame-type byte per frame follows offset 12, frame data follows them
            int tocPos = 13;
            // Counts 12 leading bytes, the 0xf0 byte and one type byte per frame: 12 + 1 + 2 = 15,
            // where the first frame's data goes.
            int size = 12 + 1 + 2*iBytesPerDBBlock;

            Log.d(TAG, "recordAudio header size:" + size);

            int i;
            for (i = 0; i < SEND_FRAME_COUNT; i++) {

                int len = 0;


                //read header
                while (len != iBytesPerDBBlock && _isAudioRecording) {
                    // On -1 the loop sleeps 100 ms and retries until a byte arrives or recording
                    // stops.
                    len = _inputStream.read(_tempBufRec, tocPos, iBytesPerDBBlock);
                    if (len == -1) {
                        Thread.sleep(100);
                    }
                }

                if (len != iBytesPerDBBlock) {
                    Log.d(TAG, "recordAudio error 1");
                    break;
                }
                // The frame type sits in bits 3 to 6; header 0x3C gives (0x3C >> 3) & 0x0F = 7, so
                // BLOCK_SIZE[7] = 31 data bytes follow. The mask keeps bi in 0 to 15, so only the
                // upper bound can reject.
                int bi = (_tempBufRec[tocPos] >> 3) & 0x0F;
                if ((bi < 0) || (bi > 7)) {
                    Log.e(TAG, "record audio error 2");
                    break;
                }
                // Bit 7 marks that another frame follows: it is set on the first frame and cleared
                // on the last, so two type-7 headers become 0xBC then 0x3C.
                if (i != (SEND_FRAME_COUNT - 1)) {
                    _tempBufRec[tocPos] |= 0x80;
                } else {
                    _tempBufRec[tocPos] &= 0x7F;
                }
                tocPos++;

                int frameLen = BLOCK_SIZE[bi];
                len = 0;

                // Reads may return fewer bytes than asked, so this accumulates at size + len until
                // the whole frame is in.
                while (len < frameLen && _isAudioRecording) {
                    int n = _inputStream.read(_tempBufRec, size + len, frameLen - len);
                    if (n == -1) {
                        Thread.sleep(100);
                    } else {
                        len = len + n;
                    }
                }
                if (len != frameLen) {
                    Log.d(TAG, "recordAudio error 3");
                    break;
                }
                // With two type-7 frames, size goes 15, 46, 77, well under the 320-byte array.
                size += frameLen;
                Log.d(TAG, "blockInex:" + bi + ",frameLength:" + frameLen);
            }

            // A break leaves i below SEND_FRAME_COUNT, so a partial packet reports 0 and is not
            // copied to _recBuffer.
            if (i != SEND_FRAME_COUNT) {
                ret = 0;
            } else {
                Log.d(TAG, "recordAudio size:" + size);

                ret = size;
                try {
                    //make sure the size of _recBuffer qual to 320
                    _recBuffer.put(_tempBufRec);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            ret = 0;
        } finally {
            _recLock.unlock();
        }
        return ret;
    }


    /**
     * Scans bytes until the six header bytes arrive in order, advancing index on each expected
     * byte, resetting it on one out of order and stopping after the sixth. It reads the stream
     * without taking the lock.
     */
    private void skipAmrHeader() {
        // "#!AMR\n"
        byte[] amrHeader = {0x23, 0x21, 0x41, 0x4D, 0x52, 0x0A};
        int index = 0;
        try{
            for (; ; ) {
                int readbyte = _inputStream.readByte();
                if (-1 == readbyte) {
                    break;
                }

                if (amrHeader[0] == readbyte) {
                    if (0 == index) {
                        index = 1;
                    } else
                        index = 0;
                } else if (amrHeader[1] == readbyte) {
                    if (1 == index) {
                        index = 2;
                    } else
                        index = 0;

                } else if (amrHeader[2] == readbyte) {
                    if (2 == index) {
                        index = 3;
                    } else
                        index = 0;

                } else if (amrHeader[3] == readbyte) {
                    if (3 == index) {
                        index = 4;
                    } else
                        index = 0;

                } else if (amrHeader[4] == readbyte) {
                    if (4 == index) {
                        index = 5;
                    } else
                        index = 0;

                } else if (amrHeader[5] == readbyte) {
                    if (5 == index) {
                        index = 6;
                        break;
                    } else {
                        index = 0;
                    }
                }
            }

            if (6 == index)
                Log.d(TAG, "skip amr header ok");
        }catch (Exception e) {
            Log.e(TAG, "read mdat error...");
        }
    }

}
