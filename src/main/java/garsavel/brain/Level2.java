/*
 * Builds a level where the player drags a "next" sprite onto a post-it picture and then presses OK
 * to have its position checked. onLoadEngine sets up the camera, onLoadResources loads the fonts
 * and images, and onLoadScene lays out the background, post-it, texts, draggable sprite and
 * button. When OK is released, the sprite's top-left corner decides the result. Inside a small box
 * on the post-it the game advances one level; anywhere else it goes back one level.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class Level2 extends BaseExample {

	static final int DIALOG_GAMEOVER_ID = 1;

	public static int subTitle = R.string.level2sub;

	private Texture mFontTexture;
	private Font mFont;

	private Texture mFontSmallTexture;
	private Font mFontSmall;

	private Texture mMenuTexture;
	protected TextureRegion mMenuScoreTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TiledTextureRegion mMenuOkTextureRegion;

	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;

	private Texture mPostItTexture;
	protected TextureRegion mPostItTextureRegion;

	private Texture mNextTexture;
	protected TextureRegion mNextTextureRegion;


	protected Camera mCamera;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;

	DataHelper dh;

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// A fullscreen portrait engine whose RatioResolutionPolicy keeps the camera's aspect ratio
		// on any screen size.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		/* Load Font/Textures. */
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold white fonts are used: 78px for the title and 38px for the subtitle, each with its
		// own 256x256 texture that must be loaded before use.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mFontSmallTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);

		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(this.mFontSmall);

		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The OK image is a 2x1 tile grid at y 200: tile 0 is normal and tile 1 is pressed.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level2_bg.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);

		// The post-it image gets its own 512 texture; its sprite is resized to 272 square later.
		this.mPostItTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPostItTextureRegion = TextureRegionFactory.createFromAsset(this.mPostItTexture, this, "gfx/level2_postit.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPostItTexture);

		this.mNextTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mNextTextureRegion = TextureRegionFactory.createFromAsset(this.mNextTexture, this, "gfx/level2_next.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mNextTexture);
		
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Progress is stored only when this level is past the saved progress.
		if(Global.current_level>Global.progress) {
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}

		// A single layer; getLastChild() returns it, and attach order sets the draw order.
		this.mMainScene = new Scene(1);

		this.mMainScene.setBackground(new ColorBackground(0f, 0f, 0f));

		Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);

		//POSTIT
		Sprite postit = new Sprite(104, 150, this.mPostItTextureRegion);
		// At 272x272 the post-it covers x 104 to 376 and y 150 to 422, which contains the target
		// box tested by the OK button.
		postit.setWidth(272);
		postit.setHeight(272);
		this.mMainScene.getLastChild().attachChild(postit);


		//BUTTON NEXT (draggable)
		final Sprite next = new Sprite(240, 520, this.mNextTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				// Centres the sprite on the finger and clamps it inside the camera. For example,
				// with a sprite 40 high, a touch at y 5 gives ny -15, which becomes 0.
				float nx = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float ny = pSceneTouchEvent.getY() - this.getHeight() / 2;
				if (nx >= mCamera.getWidth() - this.getWidth()){
					nx = mCamera.getWidth() - this.getWidth();
				}
				if (nx <= 0) nx = 0; // left camera bound
				if (ny >= mCamera.getHeight() - this.getHeight()){
					ny = mCamera.getHeight() - this.getHeight();
				} 
				if (ny <= 0) ny = 0; // top camera bound
				this.setPosition(nx, ny);

				// Consumes the touch so nothing underneath handles it.
				return true;
			}

		};

		// The title string id comes from Utils.getLevelTitle for the current level.
		Text textLeft = new Text(120, 10, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)) , HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);


		//LEVEL SUBTITLE
		Text subText = new Text(190, 90, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);

		
		
		final TiledSprite button = new TiledSprite(140, 620, this.mMenuOkTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent touchevent, float pX, float pY){
				// A press shows the pressed tile; the check happens only on release.
				if(touchevent.getAction()==TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if(touchevent.getAction()==TouchEvent.ACTION_UP){ // release
					this.setCurrentTileIndex(0);

					// Prints the sprite's position, which is the value compared just below, to
					// standard output.
					System.out.println(next.getX() +" :::: "+next.getY());

					// The bounds are exclusive and test the top-left corner, not the centre. A
					// sprite left at (150, 260) passes; its starting spot (240, 520) fails because
					// 240 is not below 183.
					if(next.getX()>100 && next.getX()<183 && next.getY()>240 && next.getY()<279) {
						Level2.this.finish();
						Global.current_level++;
						Level2.this.startActivity(new Intent(Level2.this, Utils.getClass(Global.current_level)));
					} else {
						//wrong, back one level
						Level2.this.finish();
						// From this level the decrement sets current_level to 1, so the intent
						// opens Utils.getClass(1).
						Global.current_level--;
						Level2.this.startActivity(new Intent(Level2.this, Utils.getClass(Global.current_level)));
					}
				}
				return true;
			}
		};

		// The button is attached first, so the draggable sprite draws above it.
		this.mMainScene.getLastChild().attachChild(button);
		this.mMainScene.getLastChild().attachChild(next);


		// Binding keeps move events on the sprite that got the down, so a fast drag does not drop
		// it.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		this.mMainScene.registerTouchArea(button);
		this.mMainScene.registerTouchArea(next);

return this.mMainScene;
}

@Override
public void onLoadComplete() {

}
}
