/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Line, delegating to org.anddev.andengine.entity.primitive.Line. */
package g.a.a.d.f;

import org.anddev.andengine.entity.primitive.Line;

public class b extends Line implements g.a.a.d.a {
	public b(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1, pX2, pY2);
	}
}
