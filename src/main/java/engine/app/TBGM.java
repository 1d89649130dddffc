package engine.app;

import android.media.MediaPlayer;

/**
 * Static background music: one track at a time, played by a MediaPlayer from a raw resource.
 */
public class TBGM {
	static MediaPlayer Player = null;
	public static int MasterVolume;

	public static void Init(int pMasterVolume)
	{
		MasterVolume = pMasterVolume;
	}

	public static void Load(int pResID, int pVolume)
	{
		Delete();
		// create() returns the player prepared, or null when the resource cannot be played.
		Player = MediaPlayer.create(TDraw.Context, pResID);
		if(Player == null)
		{	TSystem.Debug("TBGM::Load()", "Fail " + pResID);	return;	}
		float v = pVolume * MasterVolume / 10000f;
		Player.setVolume(v, v);
	}

	// Starts the track, or resumes it after Pause or Stop.
	public static void Play(boolean pLoop)
	{
		if(Player != null && !Player.isPlaying())
		{
			Player.setLooping(pLoop);
			Player.start();
		}
	}

	// Pauses and rewinds rather than MediaPlayer.stop(), so that Play can start the track again
	// without preparing it anew.
	public static void Stop()
	{
		if(Player != null)
		{
			if(Player.isPlaying())
			{	Player.pause();	}
			Player.seekTo(0);
		}
	}

	public static void Pause()
	{
		if(Player != null && Player.isPlaying())
		{	Player.pause();	}
	}

	public static void Delete()
	{
		if(Player != null)
		{
			Player.release();
			Player = null;
		}
	}
}
