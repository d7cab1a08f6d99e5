/*
 * Builds a scene from twelve scattered picture pieces, each loaded as its own 128x128 texture and
 * placed by addSprite at a spot derived from the camera size. Piece 7 has a French image, chosen
 * when the device's default language is French.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.Locale;

import garsavel.brain.activity.GameActivity;

public class Level15 extends GameActivity {

	private TextureRegion piece1;
	private TextureRegion piece2;
	private TextureRegion piece3;
	private TextureRegion piece4;
	private TextureRegion piece5;
	private TextureRegion piece6;
	private TextureRegion piece7;
	private TextureRegion piece8;
	private TextureRegion piece9;
	private TextureRegion piece10;
	private TextureRegion piece11;
	private TextureRegion piece12;
	
	@Override
	public Scene onLoadScene() {
		initScene();
	
		// Fixed offsets from the camera edges and fractions of its size, independent of texture
		// size. finishScene runs only after all twelve pieces are placed.
		addSprite(piece1, CAMERA_WIDTH / 2f, CAMERA_HEIGHT / 2f);
		addSprite(piece2, CAMERA_WIDTH-100, CAMERA_HEIGHT-250);
		addSprite(piece3, CAMERA_WIDTH-170, 100);
		addSprite(piece4, CAMERA_WIDTH-120, CAMERA_HEIGHT-400);
		addSprite(piece5, 10, CAMERA_HEIGHT / 3f);
		addSprite(piece6, 40, CAMERA_HEIGHT / 2f);
		addSprite(piece7, CAMERA_WIDTH / 5f, 80);
		addSprite(piece8, 30, CAMERA_HEIGHT / 5f);
		addSprite(piece9, CAMERA_WIDTH-120, 230);
		addSprite(piece10, CAMERA_WIDTH-380, CAMERA_HEIGHT / 3f);
		addSprite(piece11, CAMERA_WIDTH-280, CAMERA_HEIGHT / 2f);
		addSprite(piece12, CAMERA_WIDTH-180, CAMERA_HEIGHT / 3f);
		

		finishScene();	
		return scene;
	}
	
	@Override
	public void onLoadResources() {
		super.onLoadResources();
		// The suffix stays empty for any language other than French, so the default image file
		// names are used.
		String sLanguageCode = "";
		if("fr".equals(Locale.getDefault().getLanguage())) {
			sLanguageCode="_fr";
		} 
		this.piece1 = loadTexture(128, 128,	"gfx/level15-1.png");
		this.piece2 = loadTexture(128, 128,	"gfx/level15-2.png");
		this.piece3 = loadTexture(128, 128,	"gfx/level15-3.png");
		this.piece4 = loadTexture(128, 128,	"gfx/level15-4.png");
		this.piece5 = loadTexture(128, 128,	"gfx/level15-5.png");
		this.piece6 = loadTexture(128, 128,	"gfx/level15-6.png");
		// Piece 7 is the only piece with a localized file; the other eleven use one image for all
		// languages.
		this.piece7 = loadTexture(128, 128,	"gfx/level15-7" + sLanguageCode + ".png");
		this.piece8 = loadTexture(128, 128,	"gfx/level15-8.png");
		this.piece9 = loadTexture(128, 128,	"gfx/level15-9.png");
		this.piece10 = loadTexture(128, 128,	"gfx/level15-10.png");
		this.piece11 = loadTexture(128, 128,	"gfx/level15-11.png");
		this.piece12 = loadTexture(128, 128,	"gfx/level15-12.png");
	}
}
