package com.bonushub.wizerpos;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the POS terminal's AIDL interface (its service runs only on the terminal, which
 * these machines lack): the members the payment screen calls. asInterface gives the local
 * implementation a binder carries, or null, as the generated code does; there is no remote proxy.
 */
public interface IPosServerInterface extends IInterface {
    String DESCRIPTOR = "com.bonushub.wizerpos.IPosServerInterface";

    /** Runs a terminal action (100: a card payment of the Bundle's "amount"). */
    void performAction(int action, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IPosServerInterface {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IPosServerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPosServerInterface ? (IPosServerInterface) local : null;
        }
    }
}
