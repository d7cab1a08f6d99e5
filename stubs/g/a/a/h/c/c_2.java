/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: IAccelerometerListener, delegating to org.anddev.andengine.sensor.accelerometer.IAccelerometerListener. */
package g.a.a.h.c;

import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public interface c_2 extends IAccelerometerListener {
	void g(a pAccelerometerData);

	@Override
	default void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		this.g(new a(pAccelerometerData));
	}
}
