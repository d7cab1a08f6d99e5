/*
 * Runs an ordering puzzle. Seven fruit sprites must be touched in this order: apple, banana,
 * grape, lemon, orange, pear, strawberry. Each fruit touched in turn disappears. Every handler
 * checks the visibility of the fruits before it, so sprite visibility is all the state the puzzle
 * keeps, and a touch out of order makes every earlier fruit visible again, restarting the
 * sequence. Touching the strawberry with the other six hidden finishes this activity and opens the
 * next level. onLoadResources must have loaded every fruit texture before onLoadScene builds the
 * sprites.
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
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * 9. Level: Touch the correct order
 */

public class Level9 extends BaseExample {
	
	protected Camera mCamera;
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontSmallTexture;
	private Font mFontSmall;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	protected TextureRegion mBgTextureRegion;
	private Texture mBgTexture;
	
	/**
	 * Each fruit has its own texture and region pair, filled in onLoadResources and used once for
	 * its sprite.
	 */
	protected TextureRegion mAppleTextureRegion;
	private Texture mAppleTexture;
	protected TextureRegion mBananaTextureRegion;
	private Texture mBananaTexture;
	protected TextureRegion mGrapeTextureRegion;
	private Texture mGrapeTexture;
	protected TextureRegion mLemonTextureRegion;
	private Texture mLemonTexture;
	protected TextureRegion mOrangeTextureRegion;
	private Texture mOrangeTexture;
	protected TextureRegion mPearTextureRegion;
	private Texture mPearTexture;
	protected TextureRegion mStrawberryTextureRegion;
	private Texture mStrawberryTexture;
	
	static final int DIALOG_GAMEOVER_ID = 1;
	
	public static int subTitle = R.string.level9sub;

	/**
	 * Set only when this level raises the stored progress; otherwise it stays null.
	 */
	DataHelper dh;
	
	@Override
	public Engine onLoadEngine() {
		// Fixed CAMERA_WIDTH by CAMERA_HEIGHT portrait space; the fruit positions below are in
		// these units.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {		
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Black text for this level's background, at 78 points for the title and 33 for the
		// subtitle.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		
		this.mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 33, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		mEngine.getFontManager().loadFont(this.mFontSmall);
		
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level9-bg.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBgTexture);
		
		// Every fruit follows the same three steps: a 256x256 texture, its image placed at the
		// texture origin, and a load through the texture manager.
		this.mAppleTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mAppleTextureRegion = TextureRegionFactory.createFromAsset(this.mAppleTexture, this, "gfx/level9-apple.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mAppleTexture);
		
		this.mBananaTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBananaTextureRegion = TextureRegionFactory.createFromAsset(this.mBananaTexture, this, "gfx/level9-banana.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBananaTexture);
		
		this.mGrapeTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGrapeTextureRegion = TextureRegionFactory.createFromAsset(this.mGrapeTexture, this, "gfx/level9-grape.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mGrapeTexture);
		
		this.mLemonTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLemonTextureRegion = TextureRegionFactory.createFromAsset(this.mLemonTexture, this, "gfx/level9-lemon.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mLemonTexture);
		
		this.mOrangeTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOrangeTextureRegion = TextureRegionFactory.createFromAsset(this.mOrangeTexture, this, "gfx/level9-orange.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mOrangeTexture);
		
		this.mPearTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPearTextureRegion = TextureRegionFactory.createFromAsset(this.mPearTexture, this, "gfx/level9-pear.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mPearTexture);
		
		this.mStrawberryTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mStrawberryTextureRegion = TextureRegionFactory.createFromAsset(this.mStrawberryTexture, this, "gfx/level9-strawberry.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mStrawberryTexture);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Stores progress only when this level passes it; for example, progress 8 at level 9
		// passes 9.
		if(Global.current_level>Global.progress){
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));		
		// Touch areas are tried from the front, so where fruits overlap, the one registered later
		// gets the touch first; because every handler returns true, the search stops there.
		this.mMainScene.setOnAreaTouchTraversalFrontToBack();		
		
		final Sprite bg = new Sprite(0, 0, mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		// First in the order, at (10, 360).
		final Sprite apple = new Sprite(10, 360, mAppleTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Apple has no precondition, so any touch hides it. Like every fruit handler but
				// the last, this runs for down, move and up alike, so one tap calls it more than once.
				setVisible(false);
				return true;
			}
		};
		final Sprite banana = new Sprite(240, 420, mBananaTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Banana hides only once the apple is hidden; otherwise the apple is set visible,
				// which leaves it as it was.
				if(!apple.isVisible()){
					setVisible(false);
				}else{
					apple.setVisible(true);
				}
				return true;
			}
		};
		final Sprite grape = new Sprite(50, 570, mGrapeTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Grape needs apple and banana gone. If either still shows, both are made visible;
				// for example, with the apple hidden and the banana showing, the apple comes back
				// and the order starts over.
				if(!apple.isVisible() && !banana.isVisible()){
					setVisible(false);
				}else{
					apple.setVisible(true);
					banana.setVisible(true);
				}
				return true;
			}
		};
		final Sprite lemon = new Sprite(110, 240, mLemonTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Lemon needs the first three hidden; any earlier fruit still showing brings all
				// three back.
				if(!apple.isVisible() && !banana.isVisible() && !grape.isVisible()){
					setVisible(false);
				}else{
					apple.setVisible(true);
					banana.setVisible(true);
					grape.setVisible(true);
				}
				return true;
			}
		};
		final Sprite orange = new Sprite(340, 540, mOrangeTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// For example, after apple, banana and grape are hidden, touching the orange while
				// the lemon still shows makes all four visible again.
				if(!apple.isVisible() && !banana.isVisible() && !grape.isVisible() && !lemon.isVisible()){
					setVisible(false);
				}else{
					apple.setVisible(true);
					banana.setVisible(true);
					grape.setVisible(true);
					lemon.setVisible(true);
				}
				return true;
			}
		};
		final Sprite pear = new Sprite(330, 270, mPearTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Pear needs all five earlier fruits hidden; otherwise all five come back.
				if(!apple.isVisible() && !banana.isVisible() && !grape.isVisible() && !lemon.isVisible() && !orange.isVisible()){
					setVisible(false);
				}else{
					apple.setVisible(true);
					banana.setVisible(true);
					grape.setVisible(true);
					lemon.setVisible(true);
					orange.setVisible(true);
				}
				return true;
			}
		};
		final Sprite strawberry = new Sprite(230, 180, mStrawberryTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Strawberry is last in the order; hiding it ends the level. It acts on release
				// only, so one tap starts one screen.
				if(pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) return true;
				// With the six earlier fruits hidden, the level is won. The counter is raised
				// before getClass so the Intent opens the next level; for example, 9 becomes 10.
				if(!apple.isVisible() && !banana.isVisible() && !grape.isVisible() && !lemon.isVisible() && !orange.isVisible() && !pear.isVisible()){
					setVisible(false);
					finish();					
					Global.current_level++;
					startActivity(new Intent(Level9.this, Utils.getClass(Global.current_level)));
				}else{
					// A strawberry released too early resets all six, so the whole order must be
					// repeated.
					apple.setVisible(true);
					banana.setVisible(true);
					grape.setVisible(true);
					lemon.setVisible(true);
					orange.setVisible(true);
					pear.setVisible(true);
				}
				return true;
			}
		};
		
		// Text is attached before the fruits, so fruits draw over the title where they overlap.
		Text textLeft = new Text(120, 20, mFont, this.getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		Text textLeftSub = new Text(145, 110, this.mFontSmall, this.getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeftSub);
		
		// Attach order sets draw order, so the strawberry is drawn last, on top of the rest.
		this.mMainScene.getLastChild().attachChild(apple);
		this.mMainScene.getLastChild().attachChild(banana);
		this.mMainScene.getLastChild().attachChild(grape);
		this.mMainScene.getLastChild().attachChild(lemon);
		this.mMainScene.getLastChild().attachChild(orange);
		this.mMainScene.getLastChild().attachChild(pear);
		this.mMainScene.getLastChild().attachChild(strawberry);
		
		// Binding keeps the later events of a touch on the fruit that took the down, so the
		// strawberry's release check sees its own ACTION_UP.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		// Registration matches attach order, so with front-to-back traversal the fruit drawn on
		// top is the first to be offered a touch.
		this.mMainScene.registerTouchArea(apple);
		this.mMainScene.registerTouchArea(banana);
		this.mMainScene.registerTouchArea(grape);
		this.mMainScene.registerTouchArea(lemon);
		this.mMainScene.registerTouchArea(orange);
		this.mMainScene.registerTouchArea(pear);
		this.mMainScene.registerTouchArea(strawberry);
		
		return this.mMainScene;
	}
	
}
