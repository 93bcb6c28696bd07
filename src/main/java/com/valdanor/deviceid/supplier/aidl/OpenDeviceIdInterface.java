/*
 * Binder glue for a remote open-ID service, following the AIDL pattern. asInterface turns an
 * IBinder into this interface. Proxy2 writes each call into a Parcel headed by the descriptor
 * token and sends it by transaction code. Stub.onTransact reads the same layout on the service
 * side. Both ends must agree on the descriptor string and on codes 1 and 2.
 */
package com.valdanor.deviceid.supplier.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

interface OpenDeviceIdInterface extends IInterface {

    String getOpenId() throws RemoteException;

    boolean isOpenIdEnabled() throws RemoteException;

    abstract class Stub extends Binder implements OpenDeviceIdInterface {

        /**
         * A null binder gives null. A local binder that already implements this interface is
         * returned as is, which skips Parcel marshalling. Any other binder is wrapped in a Proxy2,
         * so every call on it becomes a transaction.
         */
        public static OpenDeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                return (OpenDeviceIdInterface) ((localInterface != null) && (localInterface instanceof OpenDeviceIdInterface) ? localInterface : new OpenDeviceIdInterface.Stub.Proxy2(binder));
            }
        }

        public static OpenDeviceIdInterface getDefaultImpl() {
            return Stub.Proxy2.sDefaultImpl;
        }

        /**
         * Each case first checks the token that the proxy wrote, then calls the local method. It
         * writes a no-exception header so the proxy's readException succeeds, then the result.
         * Booleans travel as int 1 or 0.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {

                case TRANSACTION_getOpenId:
                    data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    String openId = this.getOpenId();
                    reply.writeNoException();
                    reply.writeString(openId);
                    return true;
                case TRANSACTION_isOpenIdEnabled:
                    data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    boolean enabled = this.isOpenIdEnabled();
                    reply.writeNoException();
                    reply.writeInt((enabled ? 1 : 0));
                    return true;
                // Descriptor queries carry no interface token, so none is enforced here.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }

        }

        private static class Proxy2 implements OpenDeviceIdInterface {

            private IBinder remote;

            public static OpenDeviceIdInterface sDefaultImpl;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOpenId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // A handled transaction, or having no default to fall back to, means the reply
                    // is read directly; readException rethrows any remote error before the string
                    // is read. Only a false return with a default set delegates to that default.
                    if (remote.transact(Stub.TRANSACTION_getOpenId, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                        return result;
                    }

                    result = Stub.getDefaultImpl().getOpenId();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // and thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean isOpenIdEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    boolean transacted = this.remote.transact(Stub.TRANSACTION_isOpenIdEnabled, data, reply, 0);
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The reply layout matches onTransact: an exception header, then an int
                        // where any non-zero value means enabled.
                        int value = reply.readInt();
                        result = (value != 0);
                        return result;
                    }

                    result = Stub.getDefaultImpl().isOpenIdEnabled();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }

        /**
         * Codes 1 and 2 equal IBinder.FIRST_CALL_TRANSACTION and the value after it; the remote
         * service must use the same numbering.
         */
        private static final int TRANSACTION_getOpenId = 1;
        private static final int TRANSACTION_isOpenIdEnabled = 2;
    }

}
