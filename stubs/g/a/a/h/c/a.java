/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: AccelerometerData, delegating to org.anddev.andengine.sensor.accelerometer.AccelerometerData. */
package g.a.a.h.c;

import org.anddev.andengine.sensor.accelerometer.AccelerometerData;

public class a extends AccelerometerData {
	public a(final AccelerometerData pAccelerometerData) {
		super(new float[] {pAccelerometerData.getX(), pAccelerometerData.getY(), pAccelerometerData.getZ()});
	}

	public float c() {
		return this.getX();
	}

	public float d() {
		return this.getY();
	}

	public float e() {
		return this.getZ();
	}
}
