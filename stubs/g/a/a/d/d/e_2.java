/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: LoopEntityModifier, delegating to org.anddev.andengine.entity.modifier.LoopEntityModifier. */
package g.a.a.d.d;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

public class e_2 extends LoopEntityModifier implements d_2, g.a.a.j.k.f_2<g.a.a.d.b> {
	public e_2(final d_2.a pEntityModifierListener, final int pLoopCount, final a pLoopModifierListener, final d_2 pEntityModifier) {
		super(pEntityModifierListener, pLoopCount, pLoopModifierListener, pEntityModifier);
	}

	/** ILoopEntityModifierListener. */
	public interface a extends ILoopEntityModifierListener {
		void a(g.a.a.j.k.f_2<g.a.a.d.b> pLoopModifier, int pLoop);

		@Override
		@SuppressWarnings("unchecked")
		default void onLoopFinished(final LoopModifier<IEntity> pLoopModifier, final int pLoop) {
			this.a((g.a.a.j.k.f_2<g.a.a.d.b>) (Object) pLoopModifier, pLoop);
		}
	}
}
