package com.talvoria.nova;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Hands content too large for an Intent's extras to the screen that shows it: the sender puts a
 * {@link Stub} in the extras with {@code Bundle.putBinder}, and the receiver, in the same process,
 * gets that very object back from {@code getBinder}, casts it and reads {@link #largeContent()}.
 */
public interface IRemoteCaller extends IInterface {

    String largeContent();

    abstract class Stub extends Binder implements IRemoteCaller {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
