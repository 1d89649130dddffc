package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import na.TowerDefencePlayEngFree.GameState;
import na.TowerDefencePlayEngFree.TowerDefence;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Stands in for the phone, under Robolectric (call it from a Robolectric test): starts the real
 * TowerDefence activity on a 480x320 px landscape screen (surface pixels = game coordinates),
 * plays the GL thread's part (onSurfaceCreated/Changed, onDrawFrame) with a SoftGL, delivers
 * touches to the GL view as MotionEvents, pauses and resumes the activity (a resume brings a new
 * GL context), gives the phone a number and a network, and runs the servers' stand-ins.
 * Robolectric's GLSurfaceView starts its GL thread, but that thread never gets a surface and so
 * never calls the renderer.
 */
public class Device
{
	public static final String[] StateName = {"TITLE", "MENU", "MAIN", "POPUP", "LOADING", "SHOP"};

	public ActivityController<TowerDefence> Controller;
	public TowerDefence Activity;
	public GLSurfaceView View;
	public GLSurfaceView.Renderer Renderer;
	public SoftGL GL;
	/**
	 * Set before Start: the notice server's file (NoticeServer), the update server's folder
	 * (UpdateServer), or null.
	 */
	public File Notice, Updates;
	String Number = "01012345678";
	boolean Network = true, Paused;
	public boolean RealTime;
	long DownTime;
	int LogSeen;
	static List<StandInServer> Servers = new ArrayList<>();

	public Device Start() throws Exception
	{
		RuntimeEnvironment.setQualifiers("w480dp-h320dp-land-mdpi");
		// Tracks last a day: Robolectric's MediaPlayer doubles its pending events at each loop.
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		SetNetwork(Network);
		StopServers();
		NoticeServer.Notice = Notice;
		BillingServer.SetPaid(false);
		Servers.add(new NoticeServer());
		Servers.add(new BannerServer());
		Servers.add(new BillingServer());
		if (Updates != null) UpdateServer.start(Updates);

		Controller = Robolectric.buildActivity(TowerDefence.class).setup();
		Activity = Controller.get();
		SetNumber(Number);
		View = Find(Activity.getWindow().getDecorView());
		Field f = View.getClass().getDeclaredField("mRenderer");
		f.setAccessible(true);
		Renderer = (GLSurfaceView.Renderer)f.get(View);
		Surface();
		ShadowLooper.idleMainLooper();
		return this;
	}

	public void Stop()
	{
		StopServers();
		UpdateServer.stop();
	}

	static void StopServers()
	{
		for (StandInServer s : Servers) s.Stop();
		Servers.clear();
	}

	static GLSurfaceView Find(View v)
	{
		if (v instanceof GLSurfaceView) return (GLSurfaceView)v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup)v).getChildCount(); i++)
		{
			GLSurfaceView g = Find(((ViewGroup)v).getChildAt(i));
			if (g != null) return g;
		}
		return null;
	}

	/**
	 * A new GL context and surface, as the GL thread brings them at start and after a resume.
	 */
	void Surface()
	{
		int w = View.getWidth() > 0 ? View.getWidth() : 480, h = View.getHeight() > 0 ? View.getHeight() : 320;
		GL = new SoftGL(w, h);
		Renderer.onSurfaceCreated(GL.GL, null);
		Renderer.onSurfaceChanged(GL.GL, w, h);
	}

	/**
	 * Each frame is followed by the UI thread's due tasks. The clock is Robolectric's: the
	 * frame's own wait (TSystem.WaitFixFrame) moves it on; while paused, 40 ms a frame. With
	 * RealTime the frames also take as long on the wall clock, as on a phone, so that the game's
	 * network threads keep pace with them.
	 */
	public void Frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			long Fake = SystemClock.uptimeMillis(), Real = System.nanoTime();
			if (Paused) ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
			else
			{
				Renderer.onDrawFrame(GL.GL);
				ShadowLooper.idleMainLooper();
			}
			if (RealTime) LockSupport.parkNanos((SystemClock.uptimeMillis() - Fake) * 1000000 - (System.nanoTime() - Real));
		}
	}

	public void Down(int x, int y)
	{
		DownTime = SystemClock.uptimeMillis();
		Touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void Move(int x, int y)	{ Touch(MotionEvent.ACTION_MOVE, x, y); }
	public void Up(int x, int y)	{ Touch(MotionEvent.ACTION_UP, x, y); }

	/**
	 * Down, one frame, up; the up is seen by the next frame.
	 */
	public void Tap(int x, int y)
	{
		Down(x, y);
		Frames(1);
		Up(x, y);
	}

	void Touch(int pAction, int x, int y)
	{
		MotionEvent e = MotionEvent.obtain(DownTime, SystemClock.uptimeMillis(), pAction, x, y, 0);
		View.dispatchTouchEvent(e);
		e.recycle();
		ShadowLooper.idleMainLooper();
	}

	public void Pause()
	{
		Controller.pause();
		Paused = true;
		ShadowLooper.idleMainLooper();
	}

	public void Resume()
	{
		Controller.resume();
		Paused = false;
		Surface();
		ShadowLooper.idleMainLooper();
	}

	public void Shot(String pFile) throws IOException
	{
		GL.Save(pFile);
	}

	/**
	 * The phone's number, null for none; kept for Start when called before it.
	 */
	public void SetNumber(String pNumber)
	{
		Number = pNumber;
		if (Activity != null) shadowOf((TelephonyManager)Activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(pNumber);
	}

	/**
	 * Wi-Fi and mobile both connected (the active network being Wi-Fi), or neither.
	 */
	public void SetNetwork(boolean pOn)
	{
		Network = pOn;
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo.DetailedState d = pOn ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		NetworkInfo.State s = pOn ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo Wifi = ShadowNetworkInfo.newInstance(d, ConnectivityManager.TYPE_WIFI, 0, true, s);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, Wifi);
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(d, ConnectivityManager.TYPE_MOBILE, 0, true, s));
		cm.setActiveNetworkInfo(pOn ? Wifi : null);
	}

	/**
	 * The game-state stack, GameState.m_GameState[0..m_NowGameStatePushNo], bottom first.
	 */
	public String States()
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i <= GameState.m_NowGameStatePushNo; i++)
		{
			int g = GameState.m_GameState[i];
			s.append(i > 0 ? " > " : "").append(g >= 0 && g < StateName.length ? StateName[g] : String.valueOf(g));
		}
		return s.toString();
	}

	/**
	 * Log lines (ShadowLog) since the last call, as "D/tag: message".
	 */
	public List<String> NewLog()
	{
		List<ShadowLog.LogItem> Logs = ShadowLog.getLogs();
		List<String> Lines = new ArrayList<>();
		for (int i = Math.min(LogSeen, Logs.size()); i < Logs.size(); i++)
		{
			ShadowLog.LogItem l = Logs.get(i);
			Lines.add("??VDIWEA".charAt(l.type) + "/" + l.tag + ": " + l.msg + (l.throwable != null ? " " + l.throwable : ""));
		}
		LogSeen = Logs.size();
		return Lines;
	}
}
