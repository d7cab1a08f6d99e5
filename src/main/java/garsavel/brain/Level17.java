/*
 * Runs a puzzle level where a play icon replays a sound clip on each tap and the player types an
 * answer into a text field checked by an OK button. The engine calls onLoadEngine, onLoadResources
 * and onLoadScene in that order. The scene records progress, builds the background, icon, titles
 * and button, and lays the answer field over the view. An answer containing "tea" in any case
 * raises Global.current_level and starts the next level's activity; any other answer shows the
 * game-over dialog.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

public class Level17 extends BaseExample  {

	/**
	 * Id passed to showDialog when the typed answer is wrong.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	protected Camera mCamera;
	
	protected Scene mMainScene;
	/**
	 * Player for the clip; it is null after onDestroy or when create fails.
	 */
	private MediaPlayer mp;
	
	private Font mFont, mFontSmall;
	private Texture mMenuTexture, mBgTexture, mPlayTexture, mFontTexture, mFontSmallTexture;

	
	protected TextureRegion mBgTextureRegion, mPlayTextureRegion; 
	protected TiledTextureRegion mMenuOkTextureRegion;
	
	protected MenuScene mMenuScene;
	/**
	 * String resource shown under the level title.
	 */
	public static int subTitle = R.string.level17sub;
	DataHelper dh;

	
		@Override
		public Engine onLoadEngine() {
			//ecran de travail
			this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

			// Fullscreen portrait engine whose scaling keeps the camera's aspect ratio.
			return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));

		}

		@Override
		public void onLoadResources() {
			//font
			this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Each font has its own texture, and both the texture and the font must be loaded
			// before any Text can draw with them.
			this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
			this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
			this.mEngine.getFontManager().loadFont(this.mFont);
			this.mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
			this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
			this.mEngine.getFontManager().loadFont(this.mFontSmall);

			//Sprites
			this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Two tiles, 2 columns by 1 row: tile 0 for the released button and tile 1 for the
			// pressed one.
			this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png",0, 200, 2, 1);
			this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
			this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level17-tee.jpg", 0, 0);
			this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
			
			// A separate 64x64 texture holds only the play icon.
			this.mPlayTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.mPlayTextureRegion = TextureRegionFactory.createFromAsset(this.mPlayTexture, this, "gfx/level17-play.png", 0, 0);
				this.mEngine.getTextureManager().loadTexture(this.mPlayTexture);
			
		}
		
		@Override
		public Scene onLoadScene() {
			
			this.mEngine.registerUpdateHandler(new FPSLogger());
			// Progress is written only when this level is beyond the stored one.
			if(Global.current_level>Global.progress) {
				dh = new DataHelper(this);
				dh.updateProgress(Global.current_level);
				}
			

			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

			// One layer; children draw in attach order, so the background is attached first.
			this.mMainScene = new Scene(1);
			this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
			
			//Fond d'écran
			final Sprite bg = new Sprite(0,0, this.mBgTextureRegion);
			bg.setWidth(CAMERA_WIDTH);
			bg.setHeight(CAMERA_HEIGHT);
			this.mMainScene.getLastChild().attachChild(bg);		
			
			//son
			mp = MediaPlayer.create(this.getApplicationContext(), R.raw.tea);
			Sprite playIcon = new Sprite(215,335,this.mPlayTextureRegion){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){
					
					// Only a press plays the clip; moves and lifts on the icon do nothing, but
					// returning true still consumes them.
					if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						// Each press creates and starts a new player, so every tap plays the sound
						// again from the start.
						// The player of the previous press is released before its place is taken.
						if(mp!=null) mp.release();
						mp= MediaPlayer.create(getApplicationContext(), R.raw.tea);
						// MediaPlayer.create returns null on failure. This tries once more; if that
						// fails too, the tap plays nothing.
						if(mp==null) {
			            		mp= MediaPlayer.create(getApplicationContext(), R.raw.tea);
			            	}
						if(mp!=null) mp.start();
					}

				return true;
				}
			};
			// Sized to 50x50 and then scaled by 2, so it is drawn at twice that size.
			playIcon.setWidth(50);
			playIcon.setHeight(50);
			playIcon.setScale(2);
			this.mMainScene.getLastChild().attachChild(playIcon);
			this.mMainScene.registerTouchArea(playIcon);
			//Titre du niveau
			Text textLeft = new Text(120, 10, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT); 
			this.mMainScene.getLastChild().attachChild(textLeft);
			// The subtitle sits at y=100, below the title at y=10.
			Text subText = new Text(190, 100, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
			this.mMainScene.getLastChild().attachChild(subText);
			
			
			TiledSprite button = new TiledSprite(140,620, mMenuOkTextureRegion){
				@Override 
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Tile 1 shows while the button is pressed and tile 0 again on release; the
					// answer is checked only on release.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						setCurrentTileIndex(1);
					else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// A lowercased substring test: "Green Tea" passes, and so does any text
						// that merely contains "tea", such as "steam".
						if(editText.getText().toString().toLowerCase().contains("tea")) {
							// The counter is raised before Utils.getClass looks up the activity,
							// so the activity that starts is the next level's.
							finish();
							Global.current_level++;
							startActivity(new Intent(Level17.this, Utils.getClass(Global.current_level)));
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
			
			//ajout du bouton
			this.mMainScene.getLastChild().attachChild(button);
			// With binding, a touch that began on a sprite keeps going to it while the finger
			// moves off its area.
			this.mMainScene.setTouchAreaBindingEnabled(true);
			this.mMainScene.registerTouchArea(button);
				
			// The answer field from editText() covers the whole GL view and is read back through
			// editText on release.
			addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

			return this.mMainScene;
		}
		
		@Override
		public void onLoadComplete() {

		}	

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Releases the last player made by a tap, or the initial one if the icon was never
			// tapped.
			if(mp!=null) mp.release();
			mp=null;
		}
		

}
