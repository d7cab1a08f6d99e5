/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: ITimerCallback, delegating to org.anddev.andengine.engine.handler.timer.ITimerCallback. */
package g.a.a.c.c.f;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public interface a extends ITimerCallback {
	void a(b pTimerHandler);

	@Override
	default void onTimePassed(final TimerHandler pTimerHandler) {
		this.a((b) pTimerHandler);
	}
}
