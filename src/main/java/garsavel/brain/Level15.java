/*
 * Runs one puzzle level as an AndEngine activity. It loads a background, two fonts, a two-state OK
 * button and twelve picture pieces, then builds a one-layer scene where every piece can be dragged
 * anywhere inside the camera bounds. AndEngine calls onLoadEngine, onLoadResources, onLoadScene
 * and onLoadComplete in that order, so every texture region must be created and loaded before
 * onLoadScene builds sprites from it. The OK button reads the typed answer: a match bumps
 * Global.current_level and opens the next level's activity, and a miss shows the game-over dialog.
 */
package garsavel.brain;

import android.content.Intent;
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

/**
 * Level 15 Activity Form
 */
public class Level15 extends BaseExample{
	/**
	 * Backing texture for the full-screen background; its region is stretched to the camera size
	 * in onLoadScene.
	 */
	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	
	/**
	 * Each piece has its own 128x128 texture holding one image at (0,0). Pieces 11 to 15, 21 to
	 * 25, 31 and 32 map in that order to asset images 1 to 12.
	 */
	private Texture mPiece11Texture;
	protected TextureRegion mPiece11TextureRegion;
	private Texture mPiece12Texture;
	protected TextureRegion mPiece12TextureRegion;
	private Texture mPiece13Texture;
	protected TextureRegion mPiece13TextureRegion;
	private Texture mPiece14Texture;
	protected TextureRegion mPiece14TextureRegion;
	private Texture mPiece15Texture;
	protected TextureRegion mPiece15TextureRegion;
	
	private Texture mPiece21Texture;
	protected TextureRegion mPiece21TextureRegion;
	private Texture mPiece22Texture;
	protected TextureRegion mPiece22TextureRegion;
	private Texture mPiece23Texture;
	protected TextureRegion mPiece23TextureRegion;
	private Texture mPiece24Texture;
	protected TextureRegion mPiece24TextureRegion;
	private Texture mPiece25Texture;
	protected TextureRegion mPiece25TextureRegion;
	
	private Texture mPiece31Texture;
	protected TextureRegion mPiece31TextureRegion;
	private Texture mPiece32Texture;
	protected TextureRegion mPiece32TextureRegion;
	
	/**
	 * String resource id for the line under the title, read in onLoadScene; being public static,
	 * other code can read or replace it.
	 */
	public static int subTitle = R.string.level15sub;
	
	/**
	 * Each of the two fonts gets its own 256x256 texture, and both texture and font must be loaded
	 * before any Text uses them.
	 */
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontSmallTexture;
	private Font mFontSmall;
	
	/**
	 * One 512x512 texture holds the tiled OK button; only the OK region is filled in this class.
	 */
	private Texture mMenuTexture;
	protected TiledTextureRegion mMenuOkTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	
	/**
	 * Set in onLoadEngine and read by every drag handler to clamp pieces inside its width and
	 * height.
	 */
	protected Camera mCamera;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	
	boolean finger21pressed = false;
	boolean finger11pressed = false;
	
	/**
	 * Id passed to showDialog when the answer is wrong.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	
	/**
	 * Created only when progress needs saving, so it stays null on levels already passed.
	 */
	DataHelper dh;
	
	/**
	 * Builds the engine first, because onLoadResources and onLoadScene both use mEngine.
	 */
	@Override
	public Engine onLoadEngine() {
		// The camera starts at the origin, so scene coordinates match the visible area from (0,0)
		// to (CAMERA_WIDTH, CAMERA_HEIGHT).
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Full screen, locked to portrait, with RatioResolutionPolicy keeping the camera's aspect
		// ratio on any screen size.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));				
	}

	/**
	 * For each asset the texture is created, the region is cut from the asset at the given offset,
	 * and only then is the texture handed to the texture manager.
	 */
	@Override
	public void onLoadResources() {		
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A bold 78 px white antialiased font for the level title; mFontSmall below is the 38 px
		// version for the subtitle.
		mFont = new Font(mFontTexture, android.graphics.Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78f, true, 0xffffffff);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);

		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontSmall = new Font(mFontSmallTexture, android.graphics.Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38f, true, 0xffffffff);
		mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		mEngine.getFontManager().loadFont(mFontSmall);
		
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cut at y=200 as two columns and one row: tile 0 is the normal button and tile 1 is shown
		// while pressed.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);		
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);	
		
		// 1024x1024 so the JPEG background fits on a single texture.
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level15-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
		
		// The next twelve blocks differ only in the field pair and the asset number.
		this.mPiece11Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece11TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece11Texture, this, "gfx/level15-1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece11Texture);
		
		this.mPiece12Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece12TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece12Texture, this, "gfx/level15-2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece12Texture);
		
		this.mPiece13Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece13TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece13Texture, this, "gfx/level15-3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece13Texture);
		
		this.mPiece14Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece14TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece14Texture, this, "gfx/level15-4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece14Texture);
		
		this.mPiece15Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece15TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece15Texture, this, "gfx/level15-5.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece15Texture);
		
		this.mPiece21Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece21TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece21Texture, this, "gfx/level15-6.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece21Texture);
		
		this.mPiece22Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece22TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece22Texture, this, "gfx/level15-7.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece22Texture);
		
		this.mPiece23Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece23TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece23Texture, this, "gfx/level15-8.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece23Texture);
		
		this.mPiece24Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece24TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece24Texture, this, "gfx/level15-9.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece24Texture);
		
		this.mPiece25Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece25TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece25Texture, this, "gfx/level15-10.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece25Texture);
		
		this.mPiece31Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece31TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece31Texture, this, "gfx/level15-11.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece31Texture);
		
		this.mPiece32Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPiece32TextureRegion = TextureRegionFactory.createFromAsset(this.mPiece32Texture, this, "gfx/level15-12.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPiece32Texture);		
	}

	/**
	 * Saves progress, then builds the scene from the regions loaded earlier and returns it to the
	 * engine.
	 */
	@Override
	public Scene onLoadScene() {
		// Logs the frame rate every frame while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Progress is written only when the level being played is past the stored progress. With
		// progress 14 and current level 15 it is updated; with progress 20 the step is skipped.
		if(Global.current_level > Global.progress){
			dh = new DataHelper(this);			
			dh.updateProgress(Global.current_level);
		}

		// A single layer holds every entity, so draw order is simply attach order.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));
		// Touch areas are tested from the last registered to the first, and testing stops at the
		// first handler that returns true. Since pieces are registered in the order they are
		// attached, the piece drawn on top takes the touch.
		this.mMainScene.setOnAreaTouchTraversalFrontToBack();
		
		// The background is attached first so everything after it draws over it, and it is resized
		// to the camera because the image size may differ.
		Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		// Piece start positions are set in the constructor. Each piece repeats the same drag
		// handler and differs only in position and texture.
		final Sprite piece11 = new Sprite(240, 360, this.mPiece11TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Centres the piece on the finger. For a piece 100 px wide, a touch at x=10 gives
				// newX = 10 - 50 = -40.
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				// Keeps the right edge on screen. The low clamp runs after this one, so it wins
				// when the piece is wider than the camera and pins it at 0.
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				// Continuing the example above, -40 becomes 0, so the piece sits against the left
				// edge.
				if (newX <= 0) 
					newX = 0;

				// The vertical pass uses the same two clamps, with the camera height as the limit.
				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				// Applies on down, move and up alike, so a plain tap also snaps the piece's centre
				// to the finger.
				this.setPosition(newX, newY);
								
				// Returning true consumes the event, so a piece lying under this one does not move
				// with it.
				return true;
			}
		};
		// Same drag and clamp logic as piece11, starting at (380,470).
		final Sprite piece12 = new Sprite(380, 470, this.mPiece12TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		final Sprite piece13 = new Sprite(310, 100, this.mPiece13TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		// Same handler; this piece starts at (360,320).
		final Sprite piece14 = new Sprite(360, 320, this.mPiece14TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		final Sprite piece15 = new Sprite(10, 240, this.mPiece15TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		// Same handler; the second row of pieces starts here, at (40,360).
		final Sprite piece21 = new Sprite(40, 360, this.mPiece21TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		final Sprite piece22 = new Sprite(96, 80, this.mPiece22TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		final Sprite piece23 = new Sprite(30, 144, this.mPiece23TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		final Sprite piece24 = new Sprite(360, 230, this.mPiece24TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		final Sprite piece25 = new Sprite(100, 240, this.mPiece25TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		// Same handler; piece31 and piece32 are the last two pieces and start at (200,360) and
		// (300,240).
		final Sprite piece31 = new Sprite(200, 360, this.mPiece31TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};
		final Sprite piece32 = new Sprite(300, 240, this.mPiece32TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				return true;
			}
		};

		// The title text comes from the resource id that Utils.getLevelTitle returns for the
		// current level. The Text is built with that string's length, so the string is fixed when
		// the scene is built.
		final Text textLeft = new Text(120, 20, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);	
		
		// The subtitle uses the smaller font and the id held in subTitle.
		final Text subText = new Text(240, 110, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
		
		// The answer button is a tiled sprite so it can switch between its normal and pressed
		// tiles.
		final TiledSprite menuQuit = new TiledSprite(140, 620, this.mMenuOkTextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Pressing shows tile 1 and releasing restores tile 0; move events change nothing
				// but are still consumed by the return below.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setCurrentTileIndex(1);
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					this.setCurrentTileIndex(0);

					// The check runs only on release. It lowercases the input and tests for the
					// substring, so case does not matter and extra words around the answer are
					// accepted.
					if(editText.getText().toString().toLowerCase().contains("colonization")){//Validate Answer
						// finish() only marks this activity to close, so the lines below still
						// run.
						finish();
						// The level is incremented before the lookup, so Utils.getClass receives
						// the next level's number.
						Global.current_level++;					
						startActivity(new Intent(Level15.this, Utils.getClass(Global.current_level)));
					}
					else{//Wrong Answer
						// Touch handlers may not run on the Android UI thread, so showDialog is
						// posted to it.
						runOnUiThread(new Runnable() {
							public void run() {
								showDialog(DIALOG_GAMEOVER_ID);
							}					
						});
					}
				}
				// Returns true for every action so no touch area below the button reacts to the
				// same event.
				return true;
			}
		};
		
		// The button is attached before the pieces, so pieces dragged over it are drawn on top of
		// it. It is also registered first, so it is tested last for touches.
		this.mMainScene.getLastChild().attachChild(menuQuit);
		this.mMainScene.getLastChild().attachChild(piece11);
		this.mMainScene.getLastChild().attachChild(piece12);
		this.mMainScene.getLastChild().attachChild(piece13);
		this.mMainScene.getLastChild().attachChild(piece14);
		this.mMainScene.getLastChild().attachChild(piece15);
		this.mMainScene.getLastChild().attachChild(piece21);
		this.mMainScene.getLastChild().attachChild(piece22);
		this.mMainScene.getLastChild().attachChild(piece23);
		this.mMainScene.getLastChild().attachChild(piece24);
		this.mMainScene.getLastChild().attachChild(piece25);
		this.mMainScene.getLastChild().attachChild(piece31);
		this.mMainScene.getLastChild().attachChild(piece32);
				
		// With binding on, the area that got ACTION_DOWN keeps getting the move and up events even
		// after the finger leaves its bounds. Without it, a fast drag would drop the piece and the
		// button might miss its release.
		this.mMainScene.setTouchAreaBindingEnabled(true);	
		
		// Only registered entities receive onAreaTouched. The background and texts are never
		// registered, so touches pass through them.
		this.mMainScene.registerTouchArea(menuQuit);
		this.mMainScene.registerTouchArea(piece11);
		this.mMainScene.registerTouchArea(piece12);
		this.mMainScene.registerTouchArea(piece13);
		this.mMainScene.registerTouchArea(piece14);
		this.mMainScene.registerTouchArea(piece15);
		this.mMainScene.registerTouchArea(piece21);
		this.mMainScene.registerTouchArea(piece22);
		this.mMainScene.registerTouchArea(piece23);
		this.mMainScene.registerTouchArea(piece24);
		this.mMainScene.registerTouchArea(piece25);
		this.mMainScene.registerTouchArea(piece31);
		this.mMainScene.registerTouchArea(piece32);			
		
		// Adds the view from editText() over the engine's view, filling the parent. The answer
		// check reads editText's text.
		addContentView(editText(), new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT, 
				android.view.ViewGroup.LayoutParams.FILL_PARENT
			)
		);

		// The engine shows whatever scene is returned here.
		return this.mMainScene;
	}

	/**
	 * Nothing runs after loading; all setup happens in the earlier callbacks.
	 */
	@Override
	public void onLoadComplete() {
	}
}
