/*
 * Hosts the GL surface and turns Android touch events into engine input records. The constructor
 * registers the view as its own surface callback and installs a ClearRenderer. That renderer's
 * surface holder is then the lock for every touch event, so input is recorded under the same
 * monitor the renderer holds around its per-frame game loop. Down, up, pointer-down, pointer-up
 * and cancel events are queued only once TDraw reports it is initialised, while moves are queued
 * regardless.
 */
package na.TowerDefencePlayEngFree;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import engine.app.TDefine;
import engine.app.TDraw;
import engine.app.TInput;

class ClearGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback
{
	Context mContext;
	ClearRenderer mRenderer;
	
    public ClearGLSurfaceView(Context pContext) 
    {
        super(pContext);
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);
        mRenderer = new ClearRenderer(pContext, getHolder());
        setRenderer(mRenderer);
        mContext = pContext;
    }
      
    int ActiveTouchID = -1;
  
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int TouchID;
        int TouchAction;
        synchronized(mRenderer.GetSurfaceHolder())
        {
        	TouchAction = event.getAction();        	 
			switch(TouchAction&MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_DOWN:
				{
					TouchID = event.getPointerId(0);
					if(TouchID>=0)
					{
						// Touches arriving before the drawing layer is initialised are dropped,
						// not buffered.
						if(TDraw.IsInit())
						{
							// When TInput still reports this pointer as up, one TGame.Loop(false)
							// pass runs before the new down is queued.
							if(TInput.IsUp(TouchID))TGame.Loop(false);
							TInput.Add(TDefine.TOUCH_DOWN, TouchID, (int)event.getX(), (int)event.getY());
						}
					}
					break;
				}
					
				case MotionEvent.ACTION_UP:
				{
					TouchID = event.getPointerId(0);
					
					if(TouchID>=0)
					{
						if(TDraw.IsInit())
						{
							if(TInput.IsPush(TouchID))TGame.Loop(false);
							TInput.Add(TDefine.TOUCH_UP, TouchID, (int)event.getX(), (int)event.getY());
						}
					}
					break;
				}
							
				case MotionEvent.ACTION_CANCEL:
				{
					// Cancel is treated as a release of every pointer still in the event, each
					// using its own index's coordinates.
					for(int TI = 0; TI < event.getPointerCount(); TI++)
					{
						TouchID = event.getPointerId(TI);
						if(TouchID>=0 && TDraw.IsInit())
						{
							if(TInput.IsPush(TouchID))TGame.Loop(false);
							TInput.Add(TDefine.TOUCH_UP, TouchID, (int)event.getX(TI), (int)event.getY(TI));
						}
					}
					break;
				}
				
				case MotionEvent.ACTION_POINTER_UP:
				{
					// The pointer index is packed into the action bits; for example action 0x0106
					// masks to 0x0100 and shifts by 8 to give index 1.
					int TouchIndex = (TouchAction & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
					TouchID = event.getPointerId(TouchIndex);
					
					if(TouchID>=0)
					{
						if(TDraw.IsInit())
						{
							if(TInput.IsPush(TouchID))TGame.Loop(false);
							TInput.Add(TDefine.TOUCH_UP, TouchID, (int)event.getX(TouchIndex), (int)event.getY(TouchIndex));
						}
					}
					break;
				}
				
				case MotionEvent.ACTION_POINTER_DOWN:
				{
					int TouchIndex = (TouchAction & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
					TouchID = event.getPointerId(TouchIndex);
					
					if(TouchID>=0)
					{
						if(TDraw.IsInit())
						{
							if(TInput.IsUp(TouchID))TGame.Loop(false);
							TInput.Add(TDefine.TOUCH_DOWN, TouchID, (int)event.getX(TouchIndex), (int)event.getY(TouchIndex));
						}
					}
					break;
				}
	               
				case MotionEvent.ACTION_MOVE:
				{		
					// Each pointer in the move event yields its own move record.
					for(int TI = 0; TI < event.getPointerCount(); TI++)
					{
						// Moves are keyed by the pointer ID, the same as downs and ups.
						TInput.Add(TDefine.TOUCH_MOVE, event.getPointerId(TI), (int)event.getX(TI), (int)event.getY(TI));
					}		
	            	break;
				}
			}
	    }
        // Always returns true, consuming every touch event, including action types no case
        // handles.
        return true;
    }
}
