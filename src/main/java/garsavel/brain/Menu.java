/*
 * Runs the main menu as an AndEngine activity: onLoadEngine sets a 480x720 portrait camera,
 * onLoadResources loads the texture atlases, and onLoadScene builds one layer with a background,
 * three spinning question marks, a title and four stacked buttons. Continue, Start and Score open
 * other activities on touch release, and Quit ends this one. Each onResume reads saved progress
 * into Global.progress, which decides whether Continue shows and which level it opens.
 */
package garsavel.brain;

import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Menu extends BaseExample{
	/**
	 * The camera size is also the virtual resolution: RatioResolutionPolicy keeps the 480:720
	 * ratio when scaling, and the background is stretched to exactly this size.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 720;

	// ===========================================================
	// Fields
	// ===========================================================

	Sprite buttonStart; 
	Sprite buttonContinue;
	Sprite buttonQuit;
	Sprite buttonScore;
	DataHelper dh;
	/**
	 * Vertical step between button tops: Continue sits at y=250, Start at 330, Score at 410 and
	 * Quit at 490.
	 */
	private int buttonPadding = 80;
	private int firstButtonY = 250;
	/**
	 * Only loadContinueButton sets this and nothing here clears it, so once progress above 0 is
	 * read it stays true while the activity lives.
	 */
	private boolean buttonContinueEnabled = false; 
	private Texture mTexture;
	private TiledTextureRegion mBallTextureRegion;
	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	protected TextureRegion mTitleTextureRegion;
	private Texture mTitleTexture;
	private Texture mMenuTexture;
	protected Scene mMainScene;

	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuQuitTextureRegion;
	protected TextureRegion mMenuContinueTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	protected Camera mCamera;
	protected MenuScene mMenuScene;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, Menu.CAMERA_WIDTH, Menu.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {

		/* Load the menu textures. */
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// All four menu images share one 512x512 atlas at x=0, with tops 60 px apart starting at
		// y=20, so an image taller than 60 px would spill into the next image's slot.
		this.mMenuStartTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu_start.png", 0, 20);
		this.mMenuScoreTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu_score.png", 0, 80);
		this.mMenuQuitTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu_quit.png", 0, 140);
		this.mMenuContinueTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu_continue.png", 0, 200);

		// Regions draw only after their atlas is loaded into the TextureManager, and each atlas
		// below repeats this step.
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		
		
		this.mTitleTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTitleTextureRegion = TextureRegionFactory.createFromAsset(this.mTitleTexture, this, "gfx/title.png", 0, 0);

		this.mEngine.getTextureManager().loadTexture(this.mTitleTexture);
		
		


		this.mTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "gfx/question-mark.png", 0, 0, 1, 1);

		this.mEngine.getTextureManager().loadTexture(this.mTexture);
		
		// The background sprite is resized to the camera in onLoadScene, whatever size bg.jpg has.
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/bg.jpg", 0, 0);
		
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// There is only one layer, which getLastChild() returns. Attach order is draw order, so
		// the background is drawn first and the buttons last, on top.
		this.mMainScene = new Scene(1);
		mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		/* The background. */
		final Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH); 

		bg.setHeight(CAMERA_HEIGHT);
		

		this.mMainScene.getLastChild().attachChild(bg);
		
		
	
		/* Add the balls. */
		final Ball ball1 = new Ball(380, 480, this.mBallTextureRegion);
		ball1.setRotation(10);
		
		final Ball ball2 = new Ball(180, 210, this.mBallTextureRegion);
		ball2.setRotation(10);
		
		final Ball ball3 = new Ball(80, 620, this.mBallTextureRegion);
		ball3.setRotation(10);

		this.mMainScene.getLastChild().attachChild(ball1);
		this.mMainScene.getLastChild().attachChild(ball2);
		this.mMainScene.getLastChild().attachChild(ball3);
		
		
		// Forced to 389x184 at (40,50), the title ends at y=234, just above Continue at y=250.
		final Sprite title = new Sprite(40, 50, this.mTitleTextureRegion);
		title.setWidth(389);
		title.setHeight(184);
		this.mMainScene.getLastChild().attachChild(title);

		// With binding on, the later events of a touch go to the area that got its press, so the
		// ACTION_UP checks below still fire if the finger drifts off.
		this.mMainScene.setTouchAreaBindingEnabled(true);

		buttonContinue = new Sprite(140, firstButtonY, this.mMenuContinueTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The touch is consumed even while Continue is hidden; only the flag decides
				// whether a level starts, on release. A progress value outside 1..26 opens the game
				// end screen through Utils.getClass.
				if(buttonContinueEnabled && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					Global.current_level = Global.progress;
					Menu.this.startActivity(new Intent(Menu.this, Utils.getClass(Global.progress)));
				}
				
				return true;
			};
		};

		// A hidden Continue stays attached, so Start keeps its place below it either way. The flag
		// was already set by loadContinueButton from onResume.
		buttonContinue.setVisible(buttonContinueEnabled);
		
		this.mMainScene.getLastChild().attachChild(buttonContinue);
		this.mMainScene.registerTouchArea(buttonContinue);


		// Start is placed from Continue's y even when Continue is hidden: 250 + 80 = 330.
		buttonStart = new Sprite(140, buttonContinue.getY()+buttonPadding, this.mMenuStartTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {				
				// Start always begins at level 1 and ignores saved progress. Like Score, it acts
				// on release only, so one tap starts one screen.
				if(pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) return true;
				Global.current_level = 1;
				Menu.this.startActivity(new Intent(Menu.this, Utils.getClass(Global.current_level)));
				return true;
			};
		};
		this.mMainScene.getLastChild().attachChild(buttonStart);

		this.mMainScene.registerTouchArea(buttonStart);

		buttonScore = new Sprite(140, buttonStart.getY()+buttonPadding, this.mMenuScoreTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					Menu.this.startActivity(new Intent(Menu.this, Score.class));
				return true;
			};
		};

		this.mMainScene.getLastChild().attachChild(buttonScore);

		this.mMainScene.registerTouchArea(buttonScore);

		buttonQuit = new Sprite(140, buttonScore.getY()+buttonPadding, this.mMenuQuitTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Unlike the other buttons, Quit acts on any touch action, the press included, and
				// ends the activity.
				Menu.this.finish();
				return true;
			};
		};
		this.mMainScene.getLastChild().attachChild(buttonQuit);

		this.mMainScene.registerTouchArea(buttonQuit);

		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Adds 10 degrees per engine update without using pSecondsElapsed, so spin speed follows the
	 * frame rate: at 60 updates a second a ball turns 600 degrees a second. The super call keeps
	 * AnimatedSprite's own update running.
	 */
	private static class Ball extends AnimatedSprite {
		public Ball(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
	        this.setRotation(this.getRotation()+10);
	        
	        super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	/**
	 * Builds a new DataHelper on each call and stores the value from select() in Global.progress.
	 * A value of exactly 11 also sets Global.level11. Any value above 0 enables Continue, while 0
	 * or below leaves the flag as it was.
	 */
	private void loadContinueButton(){
		this.dh = new DataHelper(this);
		Global.progress = this.dh.select();
		if(Global.progress == 11){
			Global.level11 = true;
		}
		if(Global.progress > 0){
			this.buttonContinueEnabled = true;
			// buttonContinue is null until onLoadScene creates it, and the flag is then applied
			// when that sprite is built.
			if(this.buttonContinue != null){
				buttonContinue.setVisible(buttonContinueEnabled);
			}
		}
		
	}
	
	@Override
	public void onResume(){
		// Progress is read before the superclass resume, on every return to the menu from another
		// activity.
		this.loadContinueButton();
		super.onResume();
	}
}
