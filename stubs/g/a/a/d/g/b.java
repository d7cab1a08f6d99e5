/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Scene, delegating to org.anddev.andengine.entity.scene.Scene. */
package g.a.a.d.g;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class b extends Scene implements g.a.a.d.a {
	public b(final int pLayerCount) {
		super(0);
		for(int i = 0; i < pLayerCount; i++) {
			this.attachChild(new Layer());
		}
		this.setBackground(new g.a.a.d.g.d.b(0, 0, 0));
	}

	/** The last layer. */
	public g.a.a.d.a q() {
		return (g.a.a.d.a) this.getLastChild();
	}

	public g.a.a.d.g.d.b N() {
		return (g.a.a.d.g.d.b) this.getBackground();
	}

	public void Y(final g.a.a.d.g.d.b pBackground) {
		this.setBackground(pBackground);
	}

	public void X(final ITouchArea pTouchArea) {
		this.registerTouchArea(pTouchArea);
	}

	public void e0(final ITouchArea pTouchArea) {
		this.unregisterTouchArea(pTouchArea);
	}

	public void d0(final boolean pTouchAreaBindingEnabled) {
		this.setTouchAreaBindingEnabled(pTouchAreaBindingEnabled);
	}

	public void a0() {
		this.setOnAreaTouchTraversalFrontToBack();
	}

	public void b0(final b_2 pOnSceneTouchListener) {
		this.setOnSceneTouchListener(pOnSceneTouchListener);
	}

	public void A(final IUpdateHandler pUpdateHandler) {
		this.registerUpdateHandler(pUpdateHandler);
	}

	public void K(final IUpdateHandler pUpdateHandler) {
		this.unregisterUpdateHandler(pUpdateHandler);
	}

	private static class Layer extends Entity implements g.a.a.d.a {
	}

	/** IOnSceneTouchListener. */
	public interface b_2 extends IOnSceneTouchListener {
		boolean a(b pScene, g.a.a.f.a.a pSceneTouchEvent);

		@Override
		default boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
			return this.a((b) pScene, new g.a.a.f.a.a(pSceneTouchEvent));
		}
	}
}
