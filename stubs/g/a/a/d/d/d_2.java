/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: IEntityModifier, delegating to org.anddev.andengine.entity.modifier.IEntityModifier. */
package g.a.a.d.d;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public interface d_2 extends IEntityModifier {
	/** IEntityModifierListener. */
	interface a extends IEntityModifierListener {
		void a(g.a.a.j.k.e_2<g.a.a.d.b> pModifier, g.a.a.d.b pItem);

		@Override
		@SuppressWarnings("unchecked")
		default void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
			this.a((g.a.a.j.k.e_2<g.a.a.d.b>) (Object) pModifier, (g.a.a.d.b) pItem);
		}
	}
}
