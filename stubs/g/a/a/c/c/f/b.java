/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: TimerHandler, delegating to org.anddev.andengine.engine.handler.timer.TimerHandler. */
package g.a.a.c.c.f;

import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class b extends TimerHandler {
	public b(final float pTimerSeconds, final boolean pAutoReset, final a pTimerCallback) {
		super(pTimerSeconds, pAutoReset, pTimerCallback);
	}
}
