/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: TouchEvent, delegating to org.anddev.andengine.input.touch.TouchEvent. */
package g.a.a.f.a;

import org.anddev.andengine.input.touch.TouchEvent;

public class a extends TouchEvent {
	public a(final TouchEvent pTouchEvent) {
		super(pTouchEvent);
	}

	public int a() {
		return this.getAction();
	}

	public float d() {
		return this.getX();
	}

	public float e() {
		return this.getY();
	}

	public boolean f() {
		return this.isActionDown();
	}

	public boolean g() {
		return this.isActionMove();
	}

	public boolean h() {
		return this.isActionUp();
	}
}
