/*
 * Shows a text-answer level: a background, title, subtitle and a two-frame OK button drawn by
 * AndEngine, plus an Android view from editText() added over the GL surface. onLoadResources loads
 * the fonts, the button tiles and the background, and onLoadScene saves progress, builds the scene
 * and adds the view. When the button is released, the editText field's text decides the outcome:
 * containing "fire" advances to the next level, and anything else shows dialog DIALOG_GAMEOVER_ID.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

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

public class Level26 extends BaseExample {
	
	private Texture mBgTexture;	
	protected TextureRegion mBgTextureRegion;
	
	protected MenuScene mMenuScene;

	protected Scene mMainScene;
	
	protected Camera mCamera;
	
	private Font mFont;
	private Texture mFontTexture;
	
	private Font mFontSmall;
	private Texture mFontSmallTexture;
	
	/**
	 * Split into 2 columns by 1 row. Tile 0 is the normal button and tile 1 is shown while it is
	 * pressed.
	 */
	protected TiledTextureRegion mMenuOkTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;	
	protected TextureRegion mMenuScoreTextureRegion;	
	
	public static int subTitle = R.string.level26sub;
	

	DataHelper dh;
	
    private Texture mMenuTexture;
    
	/* CONSTANTS */
	static final int DIALOG_GAMEOVER_ID = 1;

	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {

		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);	

		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontSmall = new Font(mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		mEngine.getFontManager().loadFont(mFontSmall);	

	   
		// The button image sits at (0,200) inside this 512x512 texture.
		mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);

		mEngine.getTextureManager().loadTexture(mMenuTexture);		
		
		mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBgTextureRegion = TextureRegionFactory.createFromAsset(mBgTexture, this, "gfx/level26-bg.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(mBgTexture);
		
	}

	@Override
	public Scene onLoadScene() {
		
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// save progression
		if(Global.current_level > Global.progress){
			// Only written when this level is beyond saved progress, so replays never lower it.
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));

		/* Add background image */
		final Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);


		final Text text = new Text(120, 2, mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(text);
		
		final Text subtext = new Text(210, 90, mFontSmall, getResources().getString(Level26.subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subtext);
		
		
		final TiledSprite button = new TiledSprite(140, 620, mMenuOkTextureRegion){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				         float pTouchAreaLocalY) {
			// ACTION_DOWN only swaps to the pressed tile. All the checking happens on ACTION_UP,
			// and move events change nothing.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				this.setCurrentTileIndex(1);
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				setCurrentTileIndex(0);
				// The match is case-insensitive and on a substring: "Fireman" or "FIRE!" pass, and
				// "fir" or an empty field fails.
				if(Level26.this.editText.getText().toString().toLowerCase().contains("fire")){

					// current_level is incremented before Utils.getClass picks the next activity.
					finish();
					Global.current_level++;
					startActivity(new Intent(Level26.this, Utils.getClass(Global.current_level)));
				}else{
					
					// showDialog is posted with runOnUiThread so it executes on the Android UI
					// thread whichever thread delivered the touch.
					Level26.this.runOnUiThread(new Runnable(){
				    	@Override
				    	public void run() {
				    		Level26.this.showDialog(DIALOG_GAMEOVER_ID);
				  	}});
					
				}

			}
			// Every action is consumed, including moves.
			return true;
		}};
        this.mMainScene.getLastChild().attachChild(button);
        // Binding keeps the ACTION_UP going to the button after its ACTION_DOWN, so the tile is
        // reset and the answer checked even if the finger drifts off.
        this.mMainScene.setTouchAreaBindingEnabled(true);
        this.mMainScene.registerTouchArea(button);
                
		// addContentView layers the view over the content already shown, filling the parent in
		// both directions, after the scene is built.
		this.addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));		
		
		return this.mMainScene;
	}

	
	@Override
	public void onLoadComplete() {
		
	}


}
