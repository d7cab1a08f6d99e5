/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Entity, delegating to org.anddev.andengine.entity.Entity. */
package g.a.a.d;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface a extends b {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	float getRotation();

	void setRotation(float pRotation);

	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	void setScale(float pScale);

	float getAlpha();

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	default void D(final float pX, final float pY) {
		this.setPosition(pX, pY);
	}

	default float R() {
		return this.getX();
	}

	default float c0() {
		return this.getY();
	}

	default void G(final boolean pVisible) {
		this.setVisible(pVisible);
	}

	default boolean s() {
		return this.isVisible();
	}

	default void r(final float pRotation) {
		this.setRotation(pRotation);
	}

	default float M() {
		return this.getRotation();
	}

	default void C(final float pRotationCenterX, final float pRotationCenterY) {
		this.setRotationCenter(pRotationCenterX, pRotationCenterY);
	}

	default void F(final float pScale) {
		this.setScale(pScale);
	}

	default void g(final float pAlpha) {
		this.setAlpha(pAlpha);
	}

	default float p() {
		return this.getAlpha();
	}

	default void Q(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue);
	}

	default void T(final b pEntity) {
		this.attachChild(pEntity);
	}

	default boolean P(final b pEntity) {
		return this.detachChild(pEntity);
	}

	default void z(final IEntityModifier pEntityModifier) {
		this.registerEntityModifier(pEntityModifier);
	}
}
