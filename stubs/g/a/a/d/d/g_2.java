/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: SequenceEntityModifier, delegating to org.anddev.andengine.entity.modifier.SequenceEntityModifier. */
package g.a.a.d.d;

import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

public class g_2 extends SequenceEntityModifier implements d_2 {
	public g_2(final d_2... pEntityModifiers) {
		super(pEntityModifiers);
	}
}
