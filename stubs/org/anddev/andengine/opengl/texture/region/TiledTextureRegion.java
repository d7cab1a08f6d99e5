/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/** An image cut into columns and rows of tiles; it keeps the index of the tile shown (row by row). */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	private TiledTextureRegion(final TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
		this.mTileColumns = pTiledTextureRegion.mTileColumns;
		this.mTileRows = pTiledTextureRegion.mTileRows;
		this.mCurrentTileIndex = pTiledTextureRegion.mCurrentTileIndex;
	}

	/** The same region, which keeps its own tile index from then on. */
	@Override
	public TiledTextureRegion clone() {
		return new TiledTextureRegion(this);
	}

	public int getTileWidth() {
		return this.getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.getHeight() / this.mTileRows;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}
}
