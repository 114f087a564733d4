/*
 * Defines a Binder IPC contract with a single call that sends one int and gets one int back. Stub
 * is the service-side base: onTransact unpacks an incoming transaction and calls the
 * implementation's GetHDMIState. Proxy is the client side: it writes the argument into a Parcel,
 * sends transaction 1 and reads the result from the reply. asInterface decides which side a caller
 * talks to. Both sides must agree on the descriptor string and the transaction code.
 */
package com.cydelix.hdmicaminfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICecInfoInterface extends IInterface  {

    int GetHDMIState(int in) throws RemoteException;

    abstract class Stub extends Binder implements ICecInfoInterface {
        private static final String DESCRIPTOR = "com.cydelix.hdmicaminfo.ICecInfoInterface";
        static final int TRANSACTION_GetHDMIState = 1;

        public Stub() {
            this.attachInterface(this, "com.cydelix.hdmicaminfo.ICecInfoInterface");
        }

        /**
         * Returns the local object directly when the service lives in the caller's process.
         * Otherwise it wraps the binder in a Proxy. A null binder gives null.
         */
        public static ICecInfoInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.cydelix.hdmicaminfo.ICecInfoInterface");
                return iin != null && iin instanceof ICecInfoInterface ? (ICecInfoInterface)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Checks the interface token that Proxy writes first, so a parcel built for
                    // another interface is rejected before the int is read.
                    data.enforceInterface("com.cydelix.hdmicaminfo.ICecInfoInterface");
                    int _arg0 = data.readInt();
                    int _result = this.GetHDMIState(_arg0);
                    // The reply must carry the exception header before the result, because the
                    // proxy calls readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                // This is the value of IBinder.INTERFACE_TRANSACTION; answering it with the
                // descriptor lets clients ask which interface this binder implements.
                case 1598968902:
                    reply.writeString("com.cydelix.hdmicaminfo.ICecInfoInterface");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICecInfoInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.cydelix.hdmicaminfo.ICecInfoInterface";
            }

            public int GetHDMIState(int in) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.cydelix.hdmicaminfo.ICecInfoInterface");
                    _data.writeInt(in);
                    // The zero flag makes this a blocking two-way call, so the reply is filled in
                    // before transact returns.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Recycling in finally returns both pooled parcels even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
