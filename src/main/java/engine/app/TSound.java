/*
 * Plays sound effects through one Android SoundPool. Each channel index holds one loaded sound,
 * with its volume, repeat count, stream and start time kept in parallel static arrays. Init must
 * run first to create the pool and mark every channel empty; Load then fills a channel, and Play
 * starts it with a single SoundPool pass. SoundUpdata, called repeatedly, checks elapsed time
 * against SoundTime to end each pass and then either replays the channel or stops it. Restore
 * rebuilds the pool and reloads every channel that had a resource.
 */
package engine.app;

import android.media.AudioManager;
import android.media.SoundPool;

public class TSound {
    static SoundPool soundPool = null;
    public static boolean Enabled;
	public static int MasterVolume;
	public static int m_nPlaySoundCnt=0;
	public static int [] m_pResSoundID=new int[TDefine.MAX_CHANNEL];
	public static int [] m_pChannal=new int[TDefine.MAX_CHANNEL];
	/**
	 * SoundPool sound IDs per channel; -1 means nothing is loaded, which IsExist reports as
	 * absent.
	 */
	static int [] Player=new int[TDefine.MAX_CHANNEL];
    /**
     * Stream of the current playback, or -1 when stopped; Stop acts only on values above 0.
     */
    static int [] StreamID=new int[TDefine.MAX_CHANNEL];
    static int [] Volume=new int[TDefine.MAX_CHANNEL];
    /**
     * Passes still to play, counted down by SoundUpdata through repeated Play calls.
     */
    static int [] Loop=new int[TDefine.MAX_CHANNEL];
	public static boolean[] bSoundPlay=new boolean[TDefine.MAX_CHANNEL];
    public static long[] SoundPlayNowTime=new long[TDefine.MAX_CHANNEL];
	public static float[] SpeedRate=new float[TDefine.MAX_CHANNEL];

	// Playback length in milliseconds of the sound on each channel
	public static long[] SoundTime={
			496,
			177,
			1071,
			583,
			729,
			563,
			847,
			1410,
			304,
			186,
			313,
			1311,
			452,
			229,
			641,
			669,
			382,
			514,
			2000,
			459,
			1877,
			218,
			977,
			2252,
			1703,
			1235,
			2182,
			2305,
			1724,
			933,
			1574,
			2688,
			2299,
			1100,
			1200,
			392,
			37241
	};
	
	public static void Init(int pMasterVolume)
 	{
        // The pool mixes at most 16 streams at once on the music stream, whatever MAX_CHANNEL is.
        soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC,0 );

        for(int i =0 ;i<TDefine.MAX_CHANNEL; i++){
            StreamID[i]=-1;
            Player[i]=-1;
            SoundPlayNowTime[i]=0;
            bSoundPlay[i] = false;
            // A zero resource marks the channel as never loaded, so Restore skips it.
            m_pResSoundID[i]=0;

        }

		SetMasterVolume(pMasterVolume);

		Enabled = true;
	}
	
	public static boolean Load(int pChannel, int pFileName, int pLoopNumber, int pVolume)
	{
		boolean result = true;
		
		// Replacing a channel first stops and unloads its old sound, so the old sound ID is
		// unloaded from the pool.
		if(IsExist(pChannel))
		{
			Delete(pChannel);
		}

        Player[pChannel]=soundPool.load(TDraw.Context, pFileName, 1);
		if( Player[pChannel]<0 ) {
			result = false;
		}
		else
		{
			m_pChannal[pChannel]=pChannel;
			m_pResSoundID[pChannel]=pFileName;
			Loop[pChannel] = pLoopNumber;
			Volume[pChannel] = pVolume;
		}
		
		return(result);
	}
	
	public static void Restore()
	{
		DeleteAll();
        // Sound IDs belong to the released pool, so every loaded channel has to be loaded again
        // into the new one.
        soundPool.release();
        soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC,0 );

		for(int i=0; i<TDefine.MAX_CHANNEL; i++)
		{
			if(m_pResSoundID[i]!=0)
			{
				// Load stores each channel's own index in m_pChannal, so idx equals i here.
				int idx=m_pChannal[i];
				Load(idx,  m_pResSoundID[idx], Loop[idx], Volume[idx]);
			}
		}
		m_nPlaySoundCnt=0;
	}
	
	public static void DeleteAll()
	{
		for(int i=0; i<TDefine.MAX_CHANNEL; i++)
		{	Delete(i);	}
	}
	
	public static void Delete(int pChannel)
	{
		Stop(pChannel);
		if(Player[pChannel]>= 0) {
            try {
                soundPool.unload(Player[pChannel]);
            } catch (Exception e) {

                TSystem.Debug("TSound::Delete()",e.getMessage());
            }
			// Setting -1 makes IsExist false, so Play, Stop and Pause ignore the channel until it
			// is loaded again.
			Player[pChannel]= -1;
		}
	}
	
	public static boolean IsExist(int pChannel)
	{
		boolean result = true;
		
		if(pChannel < 0 || pChannel >= TDefine.MAX_CHANNEL)
		{	result = false;	}
		else
		{
            if(Player[pChannel]<0)
			{	result = false;	}
		}
		
		return(result);
	}
	
	public static void Play(int pChannel)
	{	Play(pChannel, Loop[pChannel]);	}
	
	public static void Play(int pChannel, int pLoopNumber)
	{
		if(Enabled && IsExist(pChannel))
		{
            if (!bSoundPlay[pChannel])
            {
                // A positive count is saved in Loop and only one pass is requested (loop argument
                // 0), and SoundUpdata plays the rest. A count of 0 reaches SoundPool as -1, which
                // repeats forever, but Loop becomes 1, so SoundUpdata stops it after one duration.
                if (pLoopNumber > 0)
                {
                    Loop[pChannel] = pLoopNumber;
                    pLoopNumber = 1;
                }
                else
                {	Loop[pChannel] = 1;	}

                boolean result = true;

                // Both sides get MasterVolume times the channel volume over 100; for example,
                // MasterVolume 50 with volume 1 gives 0.5.
                StreamID[pChannel] = soundPool.play(Player[pChannel], MasterVolume * Volume[pChannel] / 100f, MasterVolume * Volume[pChannel] / 100f, 0, pLoopNumber - 1, 1f);
                // A stream ID of 0 means SoundPool did not start playback, so the channel stays
                // marked as not playing.
                if (StreamID[pChannel] <= 0)
                {	result = false;	}

                if(!result)
                {	TSystem.Debug("SoundPlay1", " Play " + pChannel + " " + pLoopNumber + " Fail"); }
                else
                {
                    bSoundPlay[pChannel] = true;
                    SoundPlayNowTime[pChannel] = System.currentTimeMillis();
                    SpeedRate[pChannel] = 1f;
                }

            }
		}
	}

    public static void Play(int pChannel, int pLoopNumber,float speed)
    {
        if(Enabled && IsExist(pChannel))
        {
            if (!bSoundPlay[pChannel])
            {
                if (pLoopNumber > 0)
                {Loop[pChannel] = pLoopNumber;
                    pLoopNumber = 1;
                }
                else
                {	Loop[pChannel] = 1;	}

                boolean result = true;

                // The rate goes to SoundPool and into SpeedRate, so SoundUpdata scales the pass
                // length by it.
                StreamID[pChannel] = soundPool.play(Player[pChannel], MasterVolume * Volume[pChannel] / 100f, MasterVolume * Volume[pChannel] / 100f, 0, pLoopNumber - 1, speed);
                if (StreamID[pChannel] <= 0)
                {	result = false;	}

                if(!result)
                {	TSystem.Debug("SoundPlay1", " Play " + pChannel + " " + pLoopNumber + " Fail"); }
                else
                {
                    bSoundPlay[pChannel] = true;
                    SoundPlayNowTime[pChannel] = System.currentTimeMillis();
                    SpeedRate[pChannel] = speed;
                }
                m_nPlaySoundCnt++;

            }
        }
    }

	public static void Stop()
	{
		for(int i=0; i<TDefine.MAX_CHANNEL; i++)
		{	Stop(i);	}
	}
	
	public static void Stop(int pChannel)
	{
		if(Enabled && IsExist(pChannel))
		{
            if (StreamID[pChannel]>0)
            {
                soundPool.stop(StreamID[pChannel]);
                StreamID[pChannel] = -1;

                bSoundPlay[pChannel] = false;
                SoundPlayNowTime[pChannel] = 0L;
            }
		}
	}
	
	public static void Pause()
	{
		for(int i=0; i<TDefine.MAX_CHANNEL; i++)
		{	Pause(i);	}
	}
	
	public static void Pause(int pChannel)
	{
		if(Enabled && IsExist(pChannel))
		{	soundPool.pause(StreamID[pChannel]);	}
	}
	
	
	public static void SetEnabled(boolean pEnabled)
	{
		// Channels are stopped while Enabled is still true, because Stop does nothing once it is
		// false.
		if(!pEnabled)
		{	Stop();	}
		
		Enabled = pEnabled;
	}
	
	public static void SetMasterVolume(int pVolume)
	{
		// Clamped to 0..100; for example, 150 becomes 100 and -5 becomes 0.
		if(pVolume < 0)
		{	pVolume = 0;	}
		
		if(pVolume > 100)
		{	pVolume = 100;	}
		
		MasterVolume = pVolume;
	}
	
	public static void SetVolume(int pVolume)
	{
		for(int i=0; i<TDefine.MAX_CHANNEL; i++)
		{	Volume[i] = pVolume;	}
	}

    public static void SetVolume(int pChannel, int pVolume)
    {
        Volume[pChannel] =pVolume;
    }
	
	public static int GetVolume(int pChannel)
	{
		return(Volume[pChannel]);
	}
	
	public static boolean IsPlay(int pChannel)
	{
        return bSoundPlay[pChannel];

	}

    public static void SoundUpdata() {
        long lTime = System.currentTimeMillis();

        for(int i=0; i<TDefine.MAX_CHANNEL; i++)
        {
            if (bSoundPlay[i]) {
                // A pass ends (SoundTime + 30) / rate milliseconds after its start; for example,
                // 496 ms at rate 2 ends after 263 ms.
                if (lTime - (long) ((SoundTime[i]+30) / SpeedRate[i]) >= SoundPlayNowTime[i]) {
                    // With Loop 3 the channel replays with 2, then with 1, then stops, giving
                    // three passes in all.
                    if (Loop[i] <= 1) {
                        Stop(i);
                        SoundPlayNowTime[i]=0;
                        bSoundPlay[i] = false;
                    }else{
                        // The flag is cleared first because Play skips a channel still marked as
                        // playing. Play stores the remaining count and keeps the channel's rate.
                        bSoundPlay[i] = false;
                        Play(i, Loop[i] - 1, SpeedRate[i]);
                    }
                }
            }
        }
	}

}
