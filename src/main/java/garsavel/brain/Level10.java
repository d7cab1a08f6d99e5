/*
 * Level screen answered by typing. Besides the usual title, instructions and OK button, it
 * overlays BaseExample's text field on the engine view. Releasing OK checks the typed text: a
 * match closes this screen, advances Global.current_level and starts the next level's activity.
 * Any other input shows the wrong-answer dialog and keeps the player here. As in Level1, progress
 * is written to the database first when the current level is ahead of Global.progress.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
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

public class Level10 extends BaseExample {
	/**
	 * Dialog id passed to showDialog; BaseExample.onCreateDialog ignores it, so the value only
	 * matters to Activity's per-id dialog caching.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	public static int subTitle = R.string.level10sub;
	
	DataHelper dh;
	
	protected Camera mCamera;
	protected Scene mMainScene;
	
	private Font mFont;
	private Font mFontSmall;
	private Texture mFontSmallTexture;
	private Texture mFontTexture;
	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	
	protected TiledTextureRegion mMenuOkTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
    protected MenuScene mMenuScene;

	private Texture mMenuTexture;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Fonts
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 68, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		this.mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(this.mFontSmall);
		// Menu Textures
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level10-phone.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
		
	}



	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// Same rule as Level1: the database is written only when the level being shown is ahead of
		// Global.progress.
		if(Global.current_level > Global.progress){
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		//Set bg image
		Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		//Set Level title
		int posx = 120;
		// The title and instructions sit higher and use smaller fonts (68 and 28) than in Level1:
		// the title at y 2 and the instructions at (70, 78).
		int posy = 2;
		Text textLeft = new Text(posx, posy, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		//Set instructions text
		posy = 78; 
		posx = 70;
		Text subText = new Text(posx, posy, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
		
		TiledSprite button = new TiledSprite(140, 620, this.mMenuOkTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
	                setCurrentTileIndex(1);
	            } else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
	                setCurrentTileIndex(0);
	                
	    			// The answer is accepted if the lowercased input contains "bridge" anywhere,
	    			// so "The Bridge" and "drawbridge" both pass while "brige" opens the dialog.
	    			if(editText.getText().toString().toLowerCase().contains("bridge")){
	    				finish();
	        			// The counter is bumped before startActivity so that Utils.getClass
	        			// receives the following level's number.
	        			Global.current_level++;
	        			startActivity(new Intent(Level10.this, Utils.getClass(Global.current_level)));
	    			}
	    			else
	    				runOnUiThread(new Runnable() {
	    					public void run() {
	    						showDialog(DIALOG_GAMEOVER_ID); 
	    					}
	    				}); 
	    			
	            }
			    return true;
			     
		}
		}; 		  
		this.mMainScene.getLastChild().attachChild(button); 
		
		//Scene - touch
		this.mMainScene.setTouchAreaBindingEnabled(true);
		this.mMainScene.registerTouchArea(button);
		// editText() must run here, before the scene is returned and the button can be touched,
		// because the handler reads the editText field it sets. On a screen with the camera's 2:3
		// ratio, the 130-unit bottom padding puts the field's lower edge at 720 - 130 = 590, just
		// above the button whose top is at 620.
		this.addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {
		
	}




}
