/*
 * Shows a phone picture with three hint lines and two invisible tap zones. The left zone reveals
 * the hints and the right zone hides them again. There is no answer check: the player moves on by
 * choosing the single options-menu item. That item finishes this activity, increments
 * Global.current_level and starts that level's class. Progress is saved on load, as in the other
 * levels, when this level is beyond Global.progress. Both menu callbacks build the same item
 * through CreateMenu and route the choice through MenuChoice.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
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

public class Level6 extends BaseExample {

	public static int subTitle = R.string.level6sub;	
	
	protected Camera mCamera;

	protected Scene mMainScene;
	protected MenuScene mMenuScene;

	protected TextureRegion mPhoneTextureRegion;
		
	/**
	 * Stays null unless the progress check in onLoadScene creates it.
	 */
	DataHelper dh;
	
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontSmallTexture;
	private Font mFontSmall;
	private Texture mFontSmallerTexture;
	private Font mFontSmaller;

	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	
	private Texture mPhoneTexture;
		
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Title and subtitle are black here, and the third font is a 25 point red used only for
		// the hint lines. Each font has its own 256x256 texture loaded alongside it.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);		
		this.mEngine.getFontManager().loadFont(this.mFont);

		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);		
		this.mEngine.getFontManager().loadFont(this.mFontSmall);	

		mFontSmallerTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmaller = new Font(this.mFontSmallerTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontSmallerTexture);		
		this.mEngine.getFontManager().loadFont(this.mFontSmaller);	
				
		// Loaded but not attached to the scene in onLoadScene; only the phone sprite is drawn over
		// the color background.
		this.mBgTexture = new Texture(1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/bg.jpg", 0, 0);
        this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
        
        this.mPhoneTexture = new Texture(1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPhoneTextureRegion = TextureRegionFactory.createFromAsset(this.mPhoneTexture, this, "gfx/level6-phone.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(this.mPhoneTexture);		
	}	
		
	@Override
	public Scene onLoadScene() {	
		this.mEngine.registerUpdateHandler(new FPSLogger());
			
		// Saving happens only when this level is past the stored progress, so replays never move
		// it back.
		if (Global.current_level > Global.progress) {
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(200, 200, 200));
		
		// The phone image is drawn at (68,150), scaled to 344x531 camera units.
		Sprite phone = new Sprite(68,150, this.mPhoneTextureRegion);
		phone.setWidth(344);
		phone.setHeight(531);
		this.mMainScene.getLastChild().attachChild(phone);

		final Text textLeft = new Text(120, 10, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);

		final Text subText = new Text(190, 90, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);

		// The three hints are stacked 35 units apart (y 360, 395, 430) and start hidden. They are
		// final so the anonymous touch handlers below can reach them.
		final Text hint1 = new Text(140, 360, this.mFontSmaller, getResources().getString(R.string.level6txt1), HorizontalAlign.LEFT);
		hint1.setVisible(false);
		this.mMainScene.getLastChild().attachChild(hint1);
		final Text hint2 = new Text(140, 395, this.mFontSmaller, getResources().getString(R.string.level6txt2), HorizontalAlign.LEFT);
		hint2.setVisible(false);
		this.mMainScene.getLastChild().attachChild(hint2);
		final Text hint3 = new Text(140, 430, this.mFontSmaller, getResources().getString(R.string.level6txt3), HorizontalAlign.LEFT);
		hint3.setVisible(false);
		this.mMainScene.getLastChild().attachChild(hint3);
	
		// The rectangle is invisible but still registered as a touch area, so it reacts to taps at
		// (98,585) over an 80x80 square. The handler does not check the action, so any event in
		// the area (down, move or up) shows all three hints.
		final Rectangle showArea = new Rectangle(98, 585, 80, 80) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {			
				hint1.setVisible(true);
				hint2.setVisible(true);
				hint3.setVisible(true);                    
				return true;
			}			
		};
		showArea.setVisible(false);
		mMainScene.getLastChild().attachChild(showArea);

		mMainScene.registerTouchArea(showArea);
		
		// Mirror of showArea, 140 units to the right at (238,585). Any touch event here hides the
		// hints again. Touch area binding is not enabled on this scene.
		final Rectangle hideArea = new Rectangle(238, 585, 80, 80) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				hint1.setVisible(false);
				hint2.setVisible(false);
				hint3.setVisible(false);                    
				return true;
			}			
		};
		hideArea.setVisible(false);
		mMainScene.getLastChild().attachChild(hideArea);

		mMainScene.registerTouchArea(hideArea);
	
		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {

	}
    
	@Override  
	public boolean onCreateOptionsMenu(Menu menu) {  
		// The super call runs first, then the single item is added; returning true lets the menu
		// be displayed.
		super.onCreateOptionsMenu(menu);  
		CreateMenu(menu);  
		return true;  
	}

	@Override  
	public boolean onOptionsItemSelected(MenuItem item) {    
		return MenuChoice(item);  
	}

	@Override   
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {    
		super.onCreateContextMenu(menu, v, menuInfo);    
		CreateMenu(menu);  
	}

	@Override  
	public boolean onContextItemSelected(MenuItem item) {    
		return MenuChoice(item);  
	}
	
	private void CreateMenu(Menu menu) {  
		// Qwerty mode lets the item be chosen by its keyboard shortcut on devices with a hardware
		// keyboard.
		menu.setQwertyMode(true);     
        // Item id 0 is the value MenuChoice switches on.
        menu.add(0, 0, 0, getResources().getString(R.string.level6next));
	}
	
	private boolean MenuChoice(MenuItem item) {  
		// Only id 0 is handled. It finishes this activity, increments current_level and starts the
		// class Utils.getClass returns for the new number. For example, 6 becomes 7 and that level
		// opens.
		switch (item.getItemId()) {
		case 0:
			Level6.this.finish();
			Global.current_level++;
			startActivity(new Intent(Level6.this, Utils.getClass(Global.current_level)));
			return true;

		}    
		// Any other id returns false, so the menu event is reported as not handled.
		return false;  
	}
}
