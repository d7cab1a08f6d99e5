/*
 * Builds a scene of a camera, a monitor, an equals sign and two polaroids, with a caption on the
 * right polaroid. It also binds ScreenShotService with a ScreenShotAnswer that carries an answer
 * string placed at the right polaroid's spot, scaled to the real display. onCreate binds the
 * service, onResume asks for storage permissions and then resumes the service, onPause pauses it,
 * and onDestroy unbinds it. The IScreenShotService proxy only arrives later in the connection
 * callback, so pause and resume fall back to a background thread that polls for it. The textures
 * and fonts set in onLoadResources are read by onLoadScene, which AndEngine calls afterwards.
 */
package garsavel.brain.activity.levels;

import android.Manifest.permission;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.IScreenShotService;
import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.service.screenshot.ScreenShotAnswer;
import garsavel.brain.service.screenshot.ScreenShotService;

/**
 * Level whose answer is handed to ScreenShotService as a ScreenShotAnswer; the service is paused
 * and resumed along with this activity, and unbound when it is destroyed.
 */
public class Level38 extends GameActivity
{
    /**
     * Binder proxy. It is null until onServiceConnected runs and is read by pauseService and
     * resumeService, including from their polling threads.
     */
    private IScreenShotService screenshotService;
    /**
     * Kept as a field so onDestroy can unbind the same connection object that onCreate bound.
     */
    private ServiceConnection serviceConnection;

    private TextureRegion cameraTexture;
    private TextureRegion monitorTexture;
    private TextureRegion polaroidTexture;
    private Font equalsFont;
    private Font signatureFont;

    /**
     * Puts text in the red signature font on the scene's top layer. Only the right polaroid's
     * caption uses it.
     */
    private void addText(float x, float y, String text)
    {
        Text label = new Text(x, y, signatureFont, text);

        scene.getLastChild().attachChild(label);
    }

    /**
     * Read and write access are requested separately, each only when the check reports it missing,
     * with request codes 20 and 21. An exception from either request is dropped here, so the
     * second request and the resumeService call in onResume still run.
     */
    private void requestStoragePermissions()
    {
        if (!hasReadPermission() )
        {
            try
            {
                requestReadPermission();
            }
            catch (Exception e)
            {
            }
        }
        if (!hasWritePermission() )
        {
            try
            {
                requestWritePermission();
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public Scene onLoadScene()
    {
        initScene();

        /**
         * Camera sprite
         */
        Sprite cameraSprite = new Sprite(50, 220, cameraTexture);
        // The camera, monitor and both polaroids are all scaled to 70 percent of their region
        // size; for example, a region 200 px wide ends up 140 px wide.
        cameraSprite.setSize(cameraSprite.getWidth() * 0.7f, cameraSprite.getHeight() * 0.7f);
        scene.getLastChild().attachChild(cameraSprite);

        /**
         * Monitor sprite
         */
        Sprite monitorSprite = new Sprite(250, 220, monitorTexture);
        monitorSprite.setSize(monitorSprite.getWidth() * 0.7f, monitorSprite.getHeight() * 0.7f);
        scene.getLastChild().attachChild(monitorSprite);

        /**
         * Equals label
         */
        Text equalsLabel = new Text(CAMERA_WIDTH / 2, 370, equalsFont, "=");
        // The label is created at the centre x and then moved left by half its width, which is
        // only known once the Text exists, so the "=" ends up horizontally centred.
        equalsLabel.setPosition(equalsLabel.getX() - (equalsLabel.getWidth() / 2) , equalsLabel.getY());
        scene.getLastChild().attachChild(equalsLabel);

        /**
         * Left Polaroid sprite
         */
        Sprite polaroid = new Sprite(60, 500, polaroidTexture);
        polaroid.setSize(polaroid.getWidth() * 0.7f, polaroid.getHeight() * 0.7f);
        scene.getLastChild().attachChild(polaroid);

        /**
         * Right Polaroid sprite
         */
        Sprite polaroid2 = new Sprite(260, 500, polaroidTexture);
        polaroid2.setSize(polaroid2.getWidth() * 0.7f, polaroid2.getHeight() * 0.7f);
        // The photo is attached before its caption, so the caption draws on top of it. The caption
        // sits 45 px in from the scaled sprite's left edge and 34 px above its scaled bottom.
        scene.getLastChild().attachChild(polaroid2);

        /**
         * Right Polaroid text
         */
        addText(polaroid2.getX() + 45, polaroid2.getY() + polaroid2.getHeight() - 34, getString(R.string
                .level38polaroidText)
        );

        return scene;
    }

    @Override
    public void onLoadResources()
    {
        super.onLoadResources();

        cameraTexture = loadTexture(256, 256, "gfx/level38-camera.png");
        monitorTexture = loadTexture(256, 256, "gfx/level38-monitor.png");
        polaroidTexture = loadTexture(256, 256, "gfx/level38-polaroid.png");

        equalsFont = loadFont(100, Color.BLACK);
        signatureFont = loadFont("fonts/Allura-Regular.otf", 28, Color.RED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The answer's position is worked out in real display pixels, so the screen size is read
        // here rather than using the camera size.
        Display display = getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);

        // Maps the right polaroid's scene corner (260, 500) onto the display and then adds 100 on
        // each axis. For example, with a 1080x1920 display and a 480x800 camera: 1080*260/480+100
        // = 685 and 1920*500/800+100 = 1300.
        float phoneX = displaySize.x * 260 / CAMERA_WIDTH + 100;
        float phoneY = displaySize.y * 500 / CAMERA_HEIGHT + 100;

        /**
         * Screenshot service
         */
        ScreenShotAnswer answer = new ScreenShotAnswer(getString(R.string.level38answer),
                phoneX, phoneY, Color.GRAY, 20);
        
        // onServiceConnected is the only place that sets screenshotService, so every call made
        // before the bind completes sees null and goes through the polling path.
        serviceConnection = new ServiceConnection()
        {
            @Override public void onServiceConnected(ComponentName name, IBinder binder)
            {
                screenshotService = IScreenShotService.Stub.asInterface(binder);
            }

            @Override public void onServiceDisconnected(ComponentName name)
            {
            }
        };
        Intent screenShotIntent = new Intent(
                this, ScreenShotService.class
        );
        // The answer travels to the service inside the bind Intent under the key "ANSWER", so
        // ScreenShotAnswer has to be a type that putExtra accepts, such as a Parcelable or
        // Serializable.
        screenShotIntent.putExtra("ANSWER", answer);
        screenShotIntent.setAction("garsavel.brain.screenshot");
        // Binds through the application context, and BIND_AUTO_CREATE starts the service if it is
        // not already running. onDestroy has to unbind through the same context.
        getApplicationContext().bindService(
                screenShotIntent, serviceConnection, Context.BIND_AUTO_CREATE
        );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Unbinds through the application context, which is the context that did the binding in
        // onCreate.
        getApplicationContext().unbindService(serviceConnection);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        pauseService();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                            String[] permissions,
                                            int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 20 is the read request and 21 the write request. An empty grantResults, as happens when
        // the request is cancelled, is no denial: the next resume asks again.
        if (requestCode == 20)
        {
            // Shows the same error toast when either the read or the write request is denied.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(this, getString(R.string.level38error), Toast.LENGTH_SHORT)
                        .show();
            }
        }
        if (requestCode == 21)
        {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(this, getString(R.string.level38error), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Permissions are requested before the service is resumed.
        requestStoragePermissions();
        resumeService();
    }

    public boolean hasReadPermission()
    {
        // Returns false below API 23 without checking, because checkSelfPermission only exists
        // from API 23 on. Older devices therefore always fall through to requestReadPermission.
        return Build.VERSION.SDK_INT >= 23 && checkSelfPermission(
                permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;
    }
    
    public boolean hasWritePermission()
    {
        // Same API 23 gate as hasReadPermission, applied to write access.
        return Build.VERSION.SDK_INT >= 23 && checkSelfPermission(
                permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;
    }

    public void resumeService()
    {
        try
        {
            // When the proxy is already known, resume is called directly on the calling thread.
            if (screenshotService == null)
            {
                // Wait for the service connection before resuming it
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        super.run();

                        // Polls up to ten times, 400 ms apart, which is about four seconds in all.
                        // The first pass that finds the proxy calls resume and then reaches break;
                        // an exception is logged and also ends the loop. If the proxy never
                        // arrives in that time, nothing is resumed.
                        for (int i = 0; i != 10; ++i)
                        {
                            try
                            {
                                Thread.sleep(400);

                                if (screenshotService == null)
                                    continue;

                                screenshotService.resume();
                            }
                            catch (Exception e)
                            {
                                Log.e("Level38", e.toString(), e);
                            }
                            break;
                        }
                    }
                }.start();
            }
            else
                screenshotService.resume();
        }
        catch (Exception e)
        {
        }
    }

    public void requestReadPermission()
    {
        try
        {
            // Request code 20 is the one onRequestPermissionsResult treats as the read request.
            ActivityCompat.requestPermissions(this, new String[] {
                    permission.READ_EXTERNAL_STORAGE
            }, 20);
        }
        catch (Exception e)
        {
        }
    }

    public void requestWritePermission()
    {
        try
        {
            // Request code 21 is the one onRequestPermissionsResult treats as the write request.
            ActivityCompat.requestPermissions(this, new String[] {
                    permission.WRITE_EXTERNAL_STORAGE
            }, 21);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Follows the same steps as resumeService but calls pause, with the same polling window of
     * about four seconds when the proxy is not yet bound.
     */
    public void pauseService()
    {
        try
        {
            if (screenshotService == null)
            {
                // Wait for the service connection before pausing it
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        super.run();

                        // Ten sleeps of 400 ms each, stopping after the first pause attempt once a
                        // proxy is present.
                        for (int i = 0; i != 10; ++i)
                        {
                            try
                            {
                                Thread.sleep(400);

                                if (screenshotService == null)
                                    continue;

                                screenshotService.pause();
                            }
                            catch (Exception e)
                            {
                                Log.e("Level38", e.toString(), e);
                            }
                            break;
                        }
                    }
                }.start();
            }
            else
                screenshotService.pause();
        }
        catch (Exception e)
        {
        }
    }
}
