/*
 * Builds a portrait puzzle screen where a background image carries six hidden rectangles that
 * answer taps with a two-line message, and counts sharp accelerometer changes to unlock one of
 * them. The activity runs onLoadEngine (camera and engine), then onLoadResources (three fonts, the
 * background texture, and registering this class as accelerometer listener), then onLoadScene
 * (saves progress and builds the scene). The touch handlers and onAccelerometerChanged share the
 * shaken flag and the two message texts. Once the shake count passes its threshold, the rectangle
 * at x=340 finishes this activity and starts the next level's class.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Level solved by shaking the device. More than 40 detected shakes set shaken, and only then does
 * the rightmost hit zone advance to the next level.
 */
public class Level25 extends BaseExample implements IAccelerometerListener {

	private Texture mBgTexture;

	protected TextureRegion mBgTextureRegion;
	
	protected MenuScene mMenuScene;

	protected Scene mMainScene;
	
	protected Camera mCamera;

	private Font mFont;
	private Texture mFontTexture;
	
	private Font mFontSmall;
	private Texture mFontSmallTexture;

	private Font mFontTV;
	private Texture mFontTVTexture;
	
	/**
	 * Null until onLoadScene assigns them. Afterwards the touch handlers and
	 * onAccelerometerChanged both overwrite their text.
	 */
	private ChangeableText messageLine1 = null;
	private ChangeableText valueText = null;
	private ChangeableText messageLine2 = null;
	
	public static int subTitle = R.string.level25sub;
	
	/**
	 * Set to true only by onAccelerometerChanged and never cleared here, so once the level is
	 * unlocked it stays unlocked for this activity instance.
	 */
	private boolean shaken = false;
	

	/**
	 * Created only when this level is beyond the saved progress.
	 */
	DataHelper dh;

	/* CONSTANTS */
	static final int DIALOG_GAMEOVER_ID = 1;
	
	
	@Override
	public Engine onLoadEngine() {
		// The camera spans CAMERA_WIDTH x CAMERA_HEIGHT from the origin. RatioResolutionPolicy
		// keeps that aspect ratio on any screen, so the fixed coordinates used in onLoadScene stay
		// valid.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		
		// Each font draws its glyphs into its own 256x256 texture, and both the texture and the
		// font must be loaded before text uses them. Sizes and colours are 78 black for the title,
		// 30 white for the messages and 38 black for the subtitle.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);	

		mFontTVTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontTV = new Font(mFontTVTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTVTexture);
		mEngine.getFontManager().loadFont(mFontTV);	
		
		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontSmall = new Font(mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		mEngine.getFontManager().loadFont(mFontSmall);			

		// The background asset is placed at (0,0) in a 1024x1024 texture, so the image has to fit
		// within that size.
		mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBgTextureRegion = TextureRegionFactory.createFromAsset(mBgTexture, this, "gfx/level25-bg.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBgTexture);
		
		// From here on, onAccelerometerChanged receives sensor readings.
		enableAccelerometerSensor(this);
		
	}

	@Override
	public Scene onLoadScene() {
		
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// save progression
		if(Global.current_level > Global.progress){
			// The guard means replaying an earlier level never lowers the stored progress.
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		
		// The scene has a single layer, and getLastChild returns it. Children draw in the order
		// they are attached, so the background is attached first to stay behind the text.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));

		/* Add background image */
		final Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		// Stretched to the camera size whatever the image's own size is.
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);

		// Starts at "140" and becomes "150" once enough shakes are counted. The last argument is
		// the maximum character count the text can later hold.
		valueText = new ChangeableText(280, 395, mFontTV, "140", HorizontalAlign.LEFT, 10);
		this.mMainScene.getLastChild().attachChild(valueText);
		
		// A single space is the initial text, with room for up to 40 characters when rewritten.
		messageLine1 = new ChangeableText(105, 400, mFontTV, " ", HorizontalAlign.LEFT, 40);
		this.mMainScene.getLastChild().attachChild(messageLine1);

		messageLine2 = new ChangeableText(105, 430, mFontTV, " ", HorizontalAlign.LEFT, 40);
		this.mMainScene.getLastChild().attachChild(messageLine2);
		
		
	    // The first four targets are 50x50 squares at y=310, spaced 80 apart at x=100, 180, 260
	    // and 340. Each one is hidden, so only the background art shows, yet it is registered as a
	    // touch area.
	    final Rectangle rect1 = new Rectangle(100, 310, 50, 50) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				         float pTouchAreaLocalY) {
				
				// The touch action is not checked, so down, move and up events all rewrite the
				// same text. Returning true consumes the event.
				messageLine1.setText("Insert");
				messageLine2.setText("money !");
				
				return true;
			}
	    };
	    rect1.setVisible(false);
	    this.mMainScene.getLastChild().attachChild(rect1);
	    this.mMainScene.registerTouchArea(rect1);
	    
		final Rectangle rect2 = new Rectangle(180, 310, 50, 50) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				         float pTouchAreaLocalY) {
				
				messageLine1.setText("MORE");
				messageLine2.setText("money !");
				
				return true;
			}
	    };
	    rect2.setVisible(false);
	    this.mMainScene.getLastChild().attachChild(rect2);
	    this.mMainScene.registerTouchArea(rect2);
	    

		final Rectangle rect3 = new Rectangle(260, 310, 50, 50) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				         float pTouchAreaLocalY) {
				
				messageLine1.setText("Penny");
				messageLine2.setText("less ?");
				
				return true;
			}
	    };
	    rect3.setVisible(false);
	    this.mMainScene.getLastChild().attachChild(rect3);
	    this.mMainScene.registerTouchArea(rect3);
	    
		
		final Rectangle rect4 = new Rectangle(340, 310, 50, 50) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				         float pTouchAreaLocalY) {
				// Acts on release only, so one tap starts one screen.
				if(pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) return true;
				if(shaken){

					// The order matters: current_level is incremented before Utils.getClass looks
					// up the next activity class.
					finish();
					Global.current_level++;
					startActivity(new Intent(Level25.this, Utils.getClass(Global.current_level)));
				}else{
					
					messageLine1.setText("Come");
					messageLine2.setText("on !");
				}
				
				return true;
			}
	    };
	    rect4.setVisible(false);
	    this.mMainScene.getLastChild().attachChild(rect4);
	    this.mMainScene.registerTouchArea(rect4);
	    
		// A larger 200x80 zone lower on the screen, handled the same way as the small squares.
		final Rectangle rect5 = new Rectangle(140, 550, 200, 80) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				         float pTouchAreaLocalY) {
				
				messageLine1.setText("Nothing");
				messageLine2.setText("here...");
				
				return true;
			}
	    };
	    rect5.setVisible(false);
	    this.mMainScene.getLastChild().attachChild(rect5);
	    this.mMainScene.registerTouchArea(rect5);

		final Rectangle rect6 = new Rectangle(380, 520, 50, 50) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				         float pTouchAreaLocalY) {
				
				messageLine1.setText("Home");
				messageLine2.setText("less ?");
				
				return true;
			}
	    };
	    rect6.setVisible(false);
	    this.mMainScene.getLastChild().attachChild(rect6);
	    this.mMainScene.registerTouchArea(rect6);
	    

		// The title string is looked up by the current level number through Utils.getLevelTitle.
		final Text text = new Text(120, 10, mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(text);
		
		final Text subtext = new Text(60, 100, mFontSmall, getResources().getString(Level25.subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subtext);

		// Binding sends the rest of a touch gesture to the area that got ACTION_DOWN, so rect4
		// still receives the ACTION_UP it waits for if the finger slides.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		
		
		return this.mMainScene;
	}
	
	

	/* GESTION DU CAPTEUR */
	long lastShakeTime = 0;
	/**
	 * The previous sampled reading, all zero before the first sample.
	 */
	float lastShakeX,lastShakeY,lastShakeZ;
	/**
	 * Never reset, so detections accumulate for the whole life of the activity.
	 */
	int numberOfShake = 0;
	@Override
	public void onAccelerometerChanged(AccelerometerData accelerometerData) {
		final long currentTime = System.currentTimeMillis();

		// Samples at most once per 100 ms. Readings in between are dropped without updating the
		// stored values, and the check keeps diffTime from being zero. On the first call
		// lastShakeTime is 0, so diffTime is huge and speed is close to 0.
		if ( currentTime - lastShakeTime > 100 )
		{
			long diffTime      = (currentTime - lastShakeTime);
			lastShakeTime      = currentTime;
			
			float x = accelerometerData.getX();
			float y = accelerometerData.getY();
			float z = accelerometerData.getZ();

			
			// The three axes are summed before differencing, so opposite changes cancel (x +5 and
			// y -5 gives 0). For example, a sum change of 12 over 100 ms gives 12/100*10000 =
			// 1200, which counts. A change of 9 gives 900, which does not.
			float speed =  Math.abs( x + y + z - lastShakeX - lastShakeY - lastShakeZ ) / diffTime * 10000;
			if ( speed > 1000)
			{
				numberOfShake++;
				// The 41st detection is the first to unlock, and each later detection sets the
				// same texts and flag again.
				if(numberOfShake>40){
					messageLine1.setText("YEAH");
					messageLine2.setText("BABY !");
					valueText.setText("150");
					shaken = true;
				}
			}

			// Updated on every sample, not only on detections, so the next sample compares against
			// the most recent reading.
			lastShakeX = x;
			lastShakeY = y;
			lastShakeZ = z;

		}

	}
	
	
	@Override
	public void onLoadComplete() {

	}


}
