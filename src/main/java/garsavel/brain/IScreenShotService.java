/*
 * Defines a two-call binder contract, resume and pause, and carries those calls between processes.
 * Stub.asInterface gives the Stub itself when it lives in the caller's process. Otherwise it gives
 * a Proxy that writes the interface token into a parcel and sends a numbered transaction. On the
 * service side onTransact checks the token, runs the matching method and writes an empty exception
 * header. The Proxy reads that header back, so a failure on the service side is rethrown in the
 * caller.
 */
package garsavel.brain;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface of the screenshot service: it watches for screenshots only while resumed. */
public interface IScreenShotService extends IInterface {

	void resume() throws RemoteException;

	void pause() throws RemoteException;

	abstract class Stub extends Binder implements IScreenShotService {
		private static final String DESCRIPTOR = "garsavel.brain.IScreenShotService";
		/**
		 * The codes follow declaration order: resume is FIRST_CALL_TRANSACTION and pause is the
		 * next one. Both sides must use the same numbering, or a call runs the other method.
		 */
		static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 1;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The local object in the service's own process, else a proxy that calls it through the binder. */
		public static IScreenShotService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IScreenShotService) {
				return (IScreenShotService) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				case TRANSACTION_resume:
					data.enforceInterface(DESCRIPTOR);
					resume();
					reply.writeNoException();
					return true;
				case TRANSACTION_pause:
					data.enforceInterface(DESCRIPTOR);
					pause();
					reply.writeNoException();
					return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IScreenShotService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void resume() throws RemoteException {
				call(TRANSACTION_resume);
			}

			@Override
			public void pause() throws RemoteException {
				call(TRANSACTION_pause);
			}

			private void call(int code) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(code, data, reply, 0);
					// This rethrows an exception that onTransact recorded in reply.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
