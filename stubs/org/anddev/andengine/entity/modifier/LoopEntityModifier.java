/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.LoopModifier;

/**
 * Runs its modifier, and again while fewer than pLoopCount runs are done (a count of 0 or 1 runs
 * it once, -1 for ever). The loop listener hears of each run, the listener of the end.
 */
public class LoopEntityModifier implements IEntityModifier, LoopModifier<IEntity> {
	private final IEntityModifierListener mEntityModifierListener;
	private final int mLoopCount;
	private final ILoopEntityModifierListener mLoopModifierListener;
	private final IEntityModifier mEntityModifier;
	private int mLoop;
	private boolean mFinished;

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final ILoopEntityModifierListener pLoopModifierListener, final IEntityModifier pEntityModifier) {
		this.mEntityModifierListener = pEntityModifierListener;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while(!this.mFinished) {
			secondsLeft -= this.mEntityModifier.onUpdate(secondsLeft, pItem);
			if(!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if(this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop);
			}
			if(this.mLoopCount < 0 || this.mLoop < this.mLoopCount) {
				this.mEntityModifier.reset();
			} else {
				this.mFinished = true;
				if(this.mEntityModifierListener != null) {
					this.mEntityModifierListener.onModifierFinished(this, pItem);
				}
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mFinished = false;
		this.mEntityModifier.reset();
	}

	public interface ILoopEntityModifierListener {
		void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop);
	}
}
