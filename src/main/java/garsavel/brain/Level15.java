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
	 * Each piece has its own texture and region. The pieces are numbered in three groups matching
	 * asset images 1 to 12 in order.
	 */
	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	
	private Texture mFinger11Texture;
	protected TextureRegion mFinger11TextureRegion;
	private Texture mFinger12Texture;
	protected TextureRegion mFinger12TextureRegion;
	private Texture mFinger13Texture;
	protected TextureRegion mFinger13TextureRegion;
	private Texture mFinger14Texture;
	protected TextureRegion mFinger14TextureRegion;
	private Texture mFinger15Texture;
	protected TextureRegion mFinger15TextureRegion;
	
	private Texture mFinger21Texture;
	protected TextureRegion mFinger21TextureRegion;
	private Texture mFinger22Texture;
	protected TextureRegion mFinger22TextureRegion;
	private Texture mFinger23Texture;
	protected TextureRegion mFinger23TextureRegion;
	private Texture mFinger24Texture;
	protected TextureRegion mFinger24TextureRegion;
	private Texture mFinger25Texture;
	protected TextureRegion mFinger25TextureRegion;
	
	private Texture mFinger31Texture;
	protected TextureRegion mFinger31TextureRegion;
	private Texture mFinger32Texture;
	protected TextureRegion mFinger32TextureRegion;
	
	/**
	 * String resource id for this level's subtitle text.
	 */
	public static int subTitle = R.string.level15sub;
	
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontSmallTexture;
	private Font mFontSmall;
	
	private Texture mMenuTexture;
	protected TiledTextureRegion mMenuQuitTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	
	protected Camera mCamera;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	
	boolean finger21pressed = false;
	boolean finger11pressed = false;
	
	/**
	 * Id passed to showDialog when the answer is wrong.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	
	DataHelper dh;
	
	@Override
	public Engine onLoadEngine() {
		// All positions, clamps and touch coordinates in this level are in this 480x720 camera
		// space.
		mCamera = new Camera(0, 0, 480, 720);

		// RatioResolutionPolicy keeps the 2:3 aspect ratio on any screen, adding borders instead
		// of stretching.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(480, 720), mCamera));				
	}

	/**
	 * Each texture is loaded into the texture manager right after its regions are defined, and
	 * fonts are also registered with the font manager.
	 */
	@Override
	public void onLoadResources() {		
		// Each font caches its glyphs in a 256x256 texture. The larger 78-pixel font is for the
		// title and the 38-pixel font for the subtitle.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mFontTexture, android.graphics.Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78f, true, 0xffffffff);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);

		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontSmall = new Font(mFontSmallTexture, android.graphics.Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38f, true, 0xffffffff);
		mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		mEngine.getFontManager().loadFont(mFontSmall);
		
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The button image sits at y=200 in the menu atlas and is split into 2 columns and 1 row.
		// Tile 0 is the normal look and tile 1 the pressed look.
		this.mMenuQuitTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);		
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);	
		
		// The background image must fit within 1024x1024. The sprite is stretched to 480x720
		// whatever the image size.
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level15-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
		
		// Each piece image must fit within its own 128x128 texture. The sprite takes the image's
		// own size, which the drag clamps then use.
		this.mFinger11Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger11TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger11Texture, this, "gfx/level15-1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger11Texture);
		
		this.mFinger12Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger12TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger12Texture, this, "gfx/level15-2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger12Texture);
		
		this.mFinger13Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger13TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger13Texture, this, "gfx/level15-3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger13Texture);
		
		this.mFinger14Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger14TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger14Texture, this, "gfx/level15-4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger14Texture);
		
		this.mFinger15Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger15TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger15Texture, this, "gfx/level15-5.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger15Texture);
		
		this.mFinger21Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger21TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger21Texture, this, "gfx/level15-6.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger21Texture);
		
		this.mFinger22Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger22TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger22Texture, this, "gfx/level15-7.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger22Texture);
		
		this.mFinger23Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger23TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger23Texture, this, "gfx/level15-8.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger23Texture);
		
		this.mFinger24Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger24TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger24Texture, this, "gfx/level15-9.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger24Texture);
		
		this.mFinger25Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger25TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger25Texture, this, "gfx/level15-10.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger25Texture);
		
		this.mFinger31Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger31TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger31Texture, this, "gfx/level15-11.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger31Texture);
		
		this.mFinger32Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger32TextureRegion = TextureRegionFactory.createFromAsset(this.mFinger32Texture, this, "gfx/level15-12.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger32Texture);		
	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate while the level runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Progress is written only when this level is beyond the stored progress, so replaying an
		// earlier level never lowers it. DataHelper is created only in that case.
		if(Global.current_level > Global.progress){
			dh = new DataHelper(this);			
			dh.updateProgress(Global.current_level);
		}

		// The scene has a single layer, and getLastChild returns that layer. Attach order is draw
		// order, so the background goes first and the pieces are drawn over the button and texts.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));
		// Touch areas are checked front to back, so areas registered later get the event first. A
		// piece dragged over the button would take the tap before the button sees it.
		this.mMainScene.setOnAreaTouchTraversalFrontToBack();
		
		// The background is placed at the origin and sized to exactly fill the camera.
		Sprite cell = new Sprite(0, 0, this.mBgTextureRegion);
		cell.setWidth(480f);
		cell.setHeight(720f);
		this.mMainScene.getLastChild().attachChild(cell);
		
		final Sprite finger11 = new Sprite(240, 360, this.mFinger11TextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// The new position is the touch point minus half the sprite's size, so the piece
				// stays centred under the finger instead of jumping to put its top-left corner
				// there. The same drag logic is repeated for all twelve pieces, so change them
				// together.
				float newX = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float newY = pSceneTouchEvent.getY() - this.getHeight() / 2;
				
				// The right and bottom edges are clamped before the left and top ones, so a sprite
				// wider or taller than the 480x720 camera ends up at 0. For example, a 100-wide
				// piece touched at x=470 gives 420, which is clamped to 380.
				if (newX >= mCamera.getWidth() - this.getWidth())
					newX = mCamera.getWidth() - this.getWidth();
				
				if (newX <= 0) 
					newX = 0;

				if (newY >= mCamera.getHeight() - this.getHeight())
					newY = mCamera.getHeight() - this.getHeight();
				
				if (newY <= 0) 
					newY = 0;
								
				this.setPosition(newX, newY);
								
				// Returning true consumes the event, so only the front-most piece under the finger
				// moves when pieces overlap.
				return true;
			}
		};
		final Sprite finger12 = new Sprite(380, 470, this.mFinger12TextureRegion)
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
		final Sprite finger13 = new Sprite(310, 100, this.mFinger13TextureRegion)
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
		final Sprite finger14 = new Sprite(360, 320, this.mFinger14TextureRegion)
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
		final Sprite finger15 = new Sprite(10, 240, this.mFinger15TextureRegion)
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
		final Sprite finger21 = new Sprite(40, 360, this.mFinger21TextureRegion)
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
		final Sprite finger22 = new Sprite(96, 80, this.mFinger22TextureRegion)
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
		final Sprite finger23 = new Sprite(30, 144, this.mFinger23TextureRegion)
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
		final Sprite finger24 = new Sprite(360, 230, this.mFinger24TextureRegion)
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
		final Sprite finger25 = new Sprite(100, 240, this.mFinger25TextureRegion)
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
		final Sprite finger31 = new Sprite(200, 360, this.mFinger31TextureRegion)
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
		final Sprite finger32 = new Sprite(300, 240, this.mFinger32TextureRegion)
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

		// The title resource is looked up from the current level, so it changes with
		// Global.current_level.
		final Text textLeft = new Text(120, 20, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);	
		
		// subTitle is a static resource id, read here when the scene is built.
		final Text subText = new Text(240, 110, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
		
		final TiledSprite menuQuit = new TiledSprite(140, 620, this.mMenuQuitTextureRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Tile 1 is shown while pressed and tile 0 on release. MOVE and other actions
				// change nothing.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setCurrentTileIndex(1);
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					this.setCurrentTileIndex(0);

					// The answer is checked only on release. The match is case-insensitive and
					// accepts any text containing the word, so "The Colonization" also passes.
					if(editText.getText().toString().toLowerCase().contains("colonization")){//Validate Answer
						// The level counter is raised before Utils.getClass is called, so the
						// intent points at the next level. finish() removes this screen from the
						// back stack.
						finish();
						Global.current_level++;					
						startActivity(new Intent(Level15.this, Utils.getClass(Global.current_level)));
					}
					else{//Wrong Answer
						// Posted to the UI thread because showDialog must run there. A wrong
						// answer leaves the level open for another try.
						runOnUiThread(new Runnable() {
							public void run() {
								showDialog(DIALOG_GAMEOVER_ID);
							}					
						});
					}
				}
				return true;
			}
		};
		
		// The button is attached before the pieces, so they are drawn above it and can cover it.
		this.mMainScene.getLastChild().attachChild(menuQuit);
		this.mMainScene.getLastChild().attachChild(finger11);
		this.mMainScene.getLastChild().attachChild(finger12);
		this.mMainScene.getLastChild().attachChild(finger13);
		this.mMainScene.getLastChild().attachChild(finger14);
		this.mMainScene.getLastChild().attachChild(finger15);
		this.mMainScene.getLastChild().attachChild(finger21);
		this.mMainScene.getLastChild().attachChild(finger22);
		this.mMainScene.getLastChild().attachChild(finger23);
		this.mMainScene.getLastChild().attachChild(finger24);
		this.mMainScene.getLastChild().attachChild(finger25);
		this.mMainScene.getLastChild().attachChild(finger31);
		this.mMainScene.getLastChild().attachChild(finger32);
				
		// Binding keeps sending MOVE and UP events to the area that got the DOWN event, so a fast
		// drag does not drop the piece when the finger runs past its edge.
		this.mMainScene.setTouchAreaBindingEnabled(true);	
		
		// Registration order matches attach order. This keeps the touch priority in line with what
		// is drawn on top.
		this.mMainScene.registerTouchArea(menuQuit);
		this.mMainScene.registerTouchArea(finger11);
		this.mMainScene.registerTouchArea(finger12);
		this.mMainScene.registerTouchArea(finger13);
		this.mMainScene.registerTouchArea(finger14);
		this.mMainScene.registerTouchArea(finger15);
		this.mMainScene.registerTouchArea(finger21);
		this.mMainScene.registerTouchArea(finger22);
		this.mMainScene.registerTouchArea(finger23);
		this.mMainScene.registerTouchArea(finger24);
		this.mMainScene.registerTouchArea(finger25);
		this.mMainScene.registerTouchArea(finger31);
		this.mMainScene.registerTouchArea(finger32);			
		
		// The answer view is laid over the whole GL surface. It is added after the scene is built.
		addContentView(editText(), new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT, 
				android.view.ViewGroup.LayoutParams.FILL_PARENT
			)
		);

		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {
	}
}
