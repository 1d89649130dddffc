/*
 * Drives the game from the GL thread, locking on the surface holder shared with the touch handler.
 * On surface creation it runs TGame.Init the first time and TGame.ScreenOn on later recreations.
 * It then acquires a screen wake lock if none exists and clears both TowerDefence mode flags. Each
 * frame is paced by TSystem around a TGame.Loop(true) call.
 */
package na.TowerDefencePlayEngFree;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.PowerManager;
import android.view.SurfaceHolder;

import engine.app.TDraw;
import engine.app.TSystem;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class ClearRenderer implements GLSurfaceView.Renderer 
{
    Context mContext;
    SurfaceHolder mSurfaceHolder;
    
    /**
     * Minimum gap, in TSystem.TIMER units, between wake-lock refreshes in onDrawFrame.
     */
    final long WakeLockDelay = 1000;
    long WakeLockTimer = 0;
    
    public ClearRenderer(Context pContext,SurfaceHolder pSurfaceHolder)
    {
    	mContext = pContext;
    	mSurfaceHolder = pSurfaceHolder;   
    }
    
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
    {
    	synchronized(mSurfaceHolder)
    	{
    		if(TowerDefence.FirstMode)
    		{
    			TGame.Init(mContext, gl);
    		}
    		else
    		{
    			TGame.ScreenOn(mContext, gl);
    		}
    		
    		if(TowerDefence.mWakeLock == null)
            {
            	TowerDefence.mWakeLock = ((PowerManager)TowerDefence.me.getSystemService( Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        		TowerDefence.mWakeLock.acquire();
            }    		
    		
    		TowerDefence.OffMode = false;
    		TowerDefence.FirstMode = false;
    	}
    }  
    
    public void onSurfaceChanged(GL10 gl, int pWidth, int pHeight) 
    {
    	synchronized(mSurfaceHolder)
    	{
    		TowerDefence.me.SetScreenSize();
    		// Screen size is read back from TowerDefence after SetScreenSize, not taken from
    		// pWidth and pHeight.
    		TDraw.SetScreen(gl, TowerDefence.me.ScreenWidth, TowerDefence.me.ScreenHeight);
    	}
    }
    
    public void onDrawFrame(GL10 gl) 
    {
    	TSystem.InitFixFrame();
        
    	synchronized(mSurfaceHolder)
        {
    		TGame.Loop(true);
        }
        // The frame wait runs outside the lock, so touch handling is not blocked while the frame
        // is paced.
        TSystem.WaitFixFrame(40);
        
        // Once the delay has passed, acquire then release leaves a reference-counted lock's count
        // unchanged; with last refresh 1000 and timer 2000 it fires and stores 2000.
        if(WakeLockTimer + WakeLockDelay <= TSystem.TIMER)
        {	
        	if(TowerDefence.mWakeLock != null)
            {
        		TowerDefence.mWakeLock.acquire();
        		TowerDefence.mWakeLock.release();
        		
        		WakeLockTimer = TSystem.TIMER;
            } 
        }
    } 
    
    public SurfaceHolder GetSurfaceHolder()
	{
		return mSurfaceHolder;
	}
}
