/*
 * Runs a puzzle level built from a disc sprite (disque) and a second sprite (barre) over a
 * background: the player turns the barre past 20 degrees, then drags the disc around its centre to
 * play a sound clip, and types an answer into a text field checked by an OK button. The engine
 * calls onLoadEngine, onLoadResources and onLoadScene in that order. The two touch handlers share
 * the MediaPlayer field mp and the soundStarted flag with a half-second timer that stops playback
 * once the disc stops turning. An answer containing "mouse" raises Global.current_level and opens
 * the next level; any other answer shows the game-over dialog.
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
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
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

public class Level16 extends BaseExample  {

	/**
	 * Id passed to showDialog when the typed answer is wrong.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	protected Camera mCamera;
	
	protected Scene mMainScene;

	private MediaPlayer mp;
	/**
	 * Repeating timer made by disqueRotationChecker, kept so that a later call can unregister it
	 * before registering a new one.
	 */
	private TimerHandler rotationCheckHandler = null;
	/**
	 * Disc rotation sampled at the previous timer tick; -1 only means that no tick has run yet.
	 */
	private float previousDisqueRotation = -1;
	
	private Sprite disque;
	private Sprite barre;
	/**
	 * Set when a drag starts the clip and cleared on lift or when the timer sees the disc still;
	 * it stops every ACTION_MOVE from recreating the player.
	 */
	private boolean soundStarted = false;
	
	private Font mFont, mFontSmall;
	private Texture mMenuTexture, mBgTexture, mBarreTexture, mFontTexture, mFontSmallTexture, mDisqueTexture;

	
	protected TextureRegion mBgTextureRegion, mBarreTextureRegion, mDisqueTextureRegion; 
	protected TiledTextureRegion mMenuOkTextureRegion;
	
	protected MenuScene mMenuScene;
	/**
	 * String resource shown under the level title.
	 */
	public static int subTitle = R.string.level16sub;
	DataHelper dh;

	
		@Override
		public Engine onLoadEngine() {
			//ecran de travail
			this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

			// Fullscreen portrait engine; RatioResolutionPolicy keeps the
			// CAMERA_WIDTH:CAMERA_HEIGHT ratio when scaling to the screen.
			return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));

		}

		@Override
		public void onLoadResources() {

		//FONT
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each font has its own 256x256 texture, and both the texture and the font must be loaded
		// before any Text can draw with them.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(this.mFontSmall);

		//Sprites
		this.mBarreTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBarreTextureRegion = TextureRegionFactory.createFromAsset(this.mBarreTexture, this, "gfx/level16-barreSmall.png", 0, 0);

		this.mEngine.getTextureManager().loadTexture(this.mBarreTexture);
		
		this.mDisqueTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mDisqueTextureRegion = TextureRegionFactory.createFromAsset(this.mDisqueTexture, this, "gfx/level16-disqueSmall.png", 0, 0);

			this.mEngine.getTextureManager().loadTexture(this.mDisqueTexture);
		
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Cuts the image placed at (0,200) into 2 columns and 1 row, giving tile 0 for the
		// released button and tile 1 for the pressed one.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png",0, 200, 2, 1);

		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level16-platineSmall.jpg", 0, 0);

		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);

	}
		
		@Override
		public Scene onLoadScene() {	
			//ajout fonctions à la boucle infinie=>affichage des fps
			this.mEngine.registerUpdateHandler(new FPSLogger());
			//enregistement de la progression si elle est plus avancée
			if(Global.current_level>Global.progress) {
				// Progress is written only when this level is beyond the stored one, so replaying
				// an earlier level never stores a lower value.
				dh = new DataHelper(this);
				dh.updateProgress(Global.current_level);
				}
			
			//Gestion du volume des médias
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

			//Construction de la scène
			this.mMainScene = new Scene(1);
			// Scene(1) has one layer, which getLastChild returns; children draw in attach order,
			// so the background goes first and the barre is drawn over the disc.
			this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
			
			//FOND D'ECRAN
			final Sprite bg = new Sprite(0,0, this.mBgTextureRegion);
			bg.setWidth(CAMERA_WIDTH);
			bg.setHeight(CAMERA_HEIGHT);
			this.mMainScene.getLastChild().attachChild(bg);		
			
			//SON DU DISQUE
			this.mp = MediaPlayer.create(this.getApplicationContext(), R.raw.joke);
			
			//DISQUE - Bloc déplacé (centre 130/132)
			disque=new Sprite(70,228,this.mDisqueTextureRegion){
				// Makes the disc follow the finger around screen point (200,360), which is the
				// sprite position (70,228) plus the rotation centre (130,132).
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){
					
					//centre de rotation du disque à l'écran
					int x0=200; 
					int y0=360;
					this.setRotationCenter((float)130,(float)132);
					//calculs déterminant l'angle de rotation du disque
					if (pSceneTouchEvent.getY()>y0 && pSceneTouchEvent.getX()<x0){
							double hypothenuse=Math.sqrt(Math.pow(x0-pSceneTouchEvent.getX(),2)+Math.pow(pSceneTouchEvent.getY()-y0,2));
							double adjacent= pSceneTouchEvent.getY()-y0;
							double cosinus=adjacent/hypothenuse;
							Double degres=(180*Math.acos(cosinus))/(Math.PI);
							this.setRotation(degres.floatValue());
					}
			        
					// Above-left: the angle from the horizontal plus 90, so (100,260) gives
					// 45+90=135; just above y=360 this tends to 90, which is also where the
					// below-left case ends, so there is no jump.
					if (pSceneTouchEvent.getY()<y0 && pSceneTouchEvent.getX()<x0){
							double hypothenuse=Math.sqrt(Math.pow(x0-pSceneTouchEvent.getX(),2)+Math.pow(y0-pSceneTouchEvent.getY(),2));
							double adjacent= x0-pSceneTouchEvent.getX();
							double cosinus=adjacent/hypothenuse;
							this.setRotation(90+((Double)((180*Math.acos(cosinus))/(Math.PI))).floatValue());
					}
					
					// Above-right: (300,260) gives 270-45=225; straight up gives 270-90=180, the
					// same value the above-left case reaches.
					if (pSceneTouchEvent.getY()<y0 && pSceneTouchEvent.getX()>x0){
							double hypothenuse=Math.sqrt(Math.pow(pSceneTouchEvent.getX()-x0,2)+Math.pow(y0-pSceneTouchEvent.getY(),2));
							double adjacent= pSceneTouchEvent.getX()-x0;
							double cosinus=adjacent/hypothenuse;
							this.setRotation(270-((Double)((180*Math.acos(cosinus))/(Math.PI))).floatValue());
					}
					
					// Below-right: the angle is negated, so (300,460) gives -45, the same
					// orientation as 315; straight down gives 0 from either side.
					if (pSceneTouchEvent.getY()>y0 && pSceneTouchEvent.getX()>x0){
							double hypothenuse=Math.sqrt(Math.pow(pSceneTouchEvent.getX()-x0,2)+Math.pow(pSceneTouchEvent.getY()-y0,2));
							double adjacent= pSceneTouchEvent.getY()-y0;
							double cosinus=adjacent/hypothenuse;
							Double degres=(180*Math.acos(cosinus))/(Math.PI);
							this.setRotation(-1*degres.floatValue());
					}
					//on déclenche la musique uniquement si on joue le disque 
					switch(pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_MOVE:
							// The clip starts only once per drag and only after the barre has been
							// turned past 20 degrees. A stopped MediaPlayer cannot start again
							// without being prepared, so a new one is created each time.
							if(barre.getRotation()>20 && !soundStarted) {
					            	soundStarted=true;
					            	// The player of the previous drag is released before its place is taken.
					            	if(mp!=null) mp.release();
					            	mp= MediaPlayer.create(getApplicationContext(), R.raw.joke);
					            	if(mp==null) {
					                    // MediaPlayer.create returns null on failure. This tries once
					                    // more; if that fails too, the disc turns without sound.
					                    mp= MediaPlayer.create(getApplicationContext(), R.raw.joke);
					            	}
					            	if(mp!=null) mp.start();
							}
							break;

						case TouchEvent.ACTION_UP:
							// Lifting the finger stops the clip and clears the flag so that the
							// next drag can start it again.
							soundStarted=false;
							if(mp!=null) mp.stop();
						break;
			        	}
				return true;
				}
			};
			this.mMainScene.getLastChild().attachChild(disque);
			this.mMainScene.registerTouchArea(disque);
			
			//BARRE - Bloc déplacé (centre 50/60)
			barre=new Sprite(325,200,this.mBarreTextureRegion){
				// Only moves turn the barre, around screen point (375,260), which is the position
				// (325,200) plus the rotation centre (50,60).
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){
					
					switch(pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_MOVE:
							int x0=375;
							int y0=260;
							this.setRotationCenter((float)50,(float)60);
							//calculs déterminant l'angle de rotation du bloc
							if (pSceneTouchEvent.getY()>y0 && pSceneTouchEvent.getX()<x0){
									double hypothenuse=Math.sqrt(Math.pow(x0-pSceneTouchEvent.getX(),2)+Math.pow(pSceneTouchEvent.getY()-y0,2));
									double adjacent= pSceneTouchEvent.getY()-y0;
									double cosinus=adjacent/hypothenuse;
									Double degres=(180*Math.acos(cosinus))/(Math.PI);
									if(degres<60 & degres>0)
										this.setRotation(degres.floatValue());
							}
						break;
			        	}

				return true;
				}
			};
			// The size is set before the barre is attached and shown.
			barre.setWidth(102);
			barre.setHeight(251);	
			this.mMainScene.getLastChild().attachChild(barre);
			this.mMainScene.registerTouchArea(barre);
			// With binding, a touch that began on a sprite keeps going to it while the finger
			// moves off its area, so drags on the disc and the barre keep working.
			this.mMainScene.setTouchAreaBindingEnabled(true);
			
			//Affichage du titre du niveau
			Text textLeft = new Text(120, 10, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT); 
			this.mMainScene.getLastChild().attachChild(textLeft);
			Text subText = new Text(190, 90, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
			this.mMainScene.getLastChild().attachChild(subText);
			
			//Affichage de la validation
			TiledSprite button = new TiledSprite(140,620, mMenuOkTextureRegion){
				@Override 
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Tile 1 shows while the button is pressed and tile 0 again on release; the
					// answer is checked only on release.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						setCurrentTileIndex(1);
					else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// A case-insensitive substring test, so "A Mouse" passes as well as
						// "mouse".
						if(editText.getText().toString().toLowerCase().contains("mouse")) {
							// The counter is raised before Utils.getClass looks up the activity,
							// so the activity that starts is the next level's.
							finish();
							Global.current_level++;
							startActivity(new Intent(Level16.this, Utils.getClass(Global.current_level)));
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
			this.mMainScene.registerTouchArea(button);
				
			// The answer field from editText() is laid over the whole GL view; the button's
			// handler reads it back through editText.
			addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

			// The timer is started only after mMainScene exists, because the checker registers on
			// it.
			disqueRotationChecker();
			return this.mMainScene;
		}
		
		@Override
		public void onLoadComplete() {

		}	

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// The engine, and with it the rotation checker, has stopped, so the player can go.
			if(mp!=null) mp.release();
			mp=null;
		}
		
		//coupe le son quand le disque ne tourne plus
	    private void disqueRotationChecker() {
	        // An earlier timer is unregistered first, so only one checker runs on the scene.
	        if (this.rotationCheckHandler != null) {

	            this.mMainScene.unregisterUpdateHandler(this.rotationCheckHandler);
	        }


	        // Repeats every 0.5 seconds. If the disc has not turned since the last tick, the clip
	        // is stopped and soundStarted is cleared, so a finger held still for half a second
	        // goes silent and the next move restarts the sound while the barre stays past 20
	        // degrees.
	        this.rotationCheckHandler = new TimerHandler(0.5f,true,new ITimerCallback()
	        {
	            public void onTimePassed(final TimerHandler pTimerHandler)
	            {
	                   if(disque.getRotation() == previousDisqueRotation) {
	                        soundStarted=false;
	                		if(mp!=null) mp.stop();
	                   }
	                   
	                   // Sampled after the comparison, so each tick compares against the value
	                   // from half a second earlier.
	                   previousDisqueRotation = disque.getRotation();
	            }
	        });
	       this.mMainScene.registerUpdateHandler(this.rotationCheckHandler);
	    }

}
