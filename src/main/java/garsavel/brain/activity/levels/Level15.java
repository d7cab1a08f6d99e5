package garsavel.brain.activity.levels;

import g.a.a.g.d.f.b;

import java.util.Locale;

import garsavel.brain.activity.GameActivity;

public class Level15 extends GameActivity {

	private b piece1;
	private b piece2;
	private b piece3;
	private b piece4;
	private b piece5;
	private b piece6;
	private b piece7;
	private b piece8;
	private b piece9;
	private b piece10;
	private b piece11;
	private b piece12;
	
	@Override
	public g.a.a.d.g.b c() {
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
	public void e() {
		super.e();
		// Only piece 7 has a French variant; the other eleven use the same image in every
		// language.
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
		this.piece7 = loadTexture(128, 128,	"gfx/level15-7" + sLanguageCode + ".png");
		this.piece8 = loadTexture(128, 128,	"gfx/level15-8.png");
		this.piece9 = loadTexture(128, 128,	"gfx/level15-9.png");
		this.piece10 = loadTexture(128, 128,	"gfx/level15-10.png");
		this.piece11 = loadTexture(128, 128,	"gfx/level15-11.png");
		this.piece12 = loadTexture(128, 128,	"gfx/level15-12.png");
	}
}
