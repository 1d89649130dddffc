/*
 * Draws and animates battle and weather effects: per-unit hit, stun, poison and freeze overlays, a
 * pool of short splash animations, and two particle fields of snow and falling ice. Splashes are
 * queued with SplashSet, advanced through Update and drawn by SplashDraw. The snow and ice arrays
 * need SnowInit or IceInit before their update loops move them. Every splash, flake and ice piece
 * is allocated once in the constructor and reused afterwards.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TSystem;

public class Game_Effect {
	
	/**
	 * Each constant is the animation index passed with Define.g_AniEffect to Lib.GAniFrameDraw and
	 * GetFrameNumber.
	 */
	final int EFFECT_SLOW = 0; 
	final int EFFECT_UNIT_DIE = 1; 
	final int EFFECT_CLOUD = 2; 
	final int EFFECT_UNIT_STONE = 3; 
	final int EFFECT_UNIT_BOMB = 4; 
	final int EFFECT_UNIT_ICE = 5; 
	final int EFFECT_UNIT_ARROW = 6; 
	public final static int EFFECT_UNIT_FIRE = 7; 
	final int EFFECT_UNIT_GUN = 8; 
	public final static int EFFECT_UNIT_POISON = 9; 
	final int EFFECT_POISON = 10; 
	final int EFFECT_FREEZE = 11; 
	

	Splash[] m_Splash;
	Snow[]	 m_Snow;
	Ice[] 	 m_Ice;
	/**
	 * Active splashes always fill m_Splash[0..m_UseSplashCnt-1], and SplashSet writes at this
	 * index, so fewer than 150 may be active at once.
	 */
	int m_UseSplashCnt;
	Game_Effect() {
		
		m_Splash = new Splash[150];
		m_Snow = new Snow[150];
		m_Ice = new Ice[100];
		for(int i=0;i<m_Splash.length;i++)
			m_Splash[i] = new Splash();
		for(int i=0;i<m_Snow.length;i++)
			m_Snow[i] = new Snow();
		for(int i=0;i<m_Ice.length;i++)
			m_Ice[i] = new Ice();
		m_UseSplashCnt = 0;
	}
	void Draw(float [] vertexArray, int cnt, int size) {}
	void Update() {
		SplashUpdate();
	}
	
	void SlowDraw(int x, int y) {
		Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_SLOW, 0, 255, 0.8f, 0.0f, true);
	} 
	void UnitDieDraw(int x, int y, int frame) {
		Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_UNIT_DIE, frame, 255, 0.8f, 0.0f, true);
	} 
	
	/**
	 * Missile types 0 and 10 map to stone, 1 to ice, 2 to bomb, 3 to arrow, 6 to fire, 8 to gun
	 * and 9 to poison, and any other type draws nothing. A frame at or past the animation's frame
	 * count is skipped rather than drawn.
	 */
	void UnitPainDraw(int x, int y, int frame, int missileType){
		switch(missileType){
			case 0:
			case 10:
				if(Define.g_AniEffect.GetFrameNumber(EFFECT_UNIT_STONE)>frame)
					Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_UNIT_STONE, frame, 255, 1.2f, 0.0f, true);
			break;
			case 2:
				if(Define.g_AniEffect.GetFrameNumber(EFFECT_UNIT_BOMB)>frame)
					Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_UNIT_BOMB, frame, 255, 1.2f, 0.0f, true);
			break;
			case 1:
				if(Define.g_AniEffect.GetFrameNumber(EFFECT_UNIT_ICE)>frame)
					Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_UNIT_ICE, frame, 255, 1.2f, 0.0f, true);
			break;
			case 3:
				if(Define.g_AniEffect.GetFrameNumber(EFFECT_UNIT_ARROW)>frame)
					Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_UNIT_ARROW, frame, 255, 1.2f, 0.0f, true);
			break;
			case 6:
				if(Define.g_AniEffect.GetFrameNumber(EFFECT_UNIT_FIRE)>frame)
					Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_UNIT_FIRE, frame, 255, 1.2f, 0.0f, true);
			break;
			case 8:
				if(Define.g_AniEffect.GetFrameNumber(EFFECT_UNIT_GUN)>frame)
					Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_UNIT_GUN, frame, 255, 1.2f, 0.0f, true);
			break;
			case 9:
				if(Define.g_AniEffect.GetFrameNumber(EFFECT_UNIT_POISON)>frame)
					Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_UNIT_POISON, frame, 255, 1.2f, 0.0f, true);
			break;
		}	
	} 

	void UnitStunDraw(int x, int y, int action, int frame)
	{
		// Frames 0 and 1 draw nothing, and frame/3%3 holds each of three stun frames for three
		// ticks, so frame 7 gives 7/3=2, then 2%3=2.
		if(frame > 1)
			Lib.GAniFrameDraw(Define.g_AniUnitStun, x, y, action, frame /3 %3, 255, 1.2f, 0.0f, true);
	}
	
	void UnitPoisonDraw(int x, int y, int frame)
	{
		Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_POISON, frame, 255, 1.0f, 0.0f, true);
	}
	void UnitFreezeDraw(int x, int y)
	{
		Lib.GAniFrameDraw(Define.g_AniEffect, x, y, EFFECT_FREEZE, 0, 255, 1.0f, 0.0f, true);
	} 
	
	void SplashSet(int x, int y, int type)
	{
		m_Splash[m_UseSplashCnt].m_x = x;
		m_Splash[m_UseSplashCnt].m_y = y;
		m_Splash[m_UseSplashCnt].m_frame = 0;
		m_Splash[m_UseSplashCnt].m_type = type;
		m_UseSplashCnt  ++;
	} 
	void SplashUpdate()
	{
		// Each update advances every active splash by one frame.
		for(int i=0;i<m_UseSplashCnt;i++)
			m_Splash[i].m_frame ++;
		
		for(int i=0;i<m_UseSplashCnt;i++)
		{
			// A splash whose frame passes 4 expires, so it runs through frames 0 to 4.
			if(m_Splash[i].m_frame > 4){
				// shift the remaining splashes down and recycle the expired one at the end
				Splash removed = m_Splash[i];
				for(int k=i;k+1<m_UseSplashCnt;k++)
					m_Splash[k] = m_Splash[k+1];
				m_Splash[m_UseSplashCnt-1] = removed;
				removed.init();
				m_UseSplashCnt--;
				// Restarting at -1 rescans from the start, because after the shift a different
				// splash sits at index i.
				i = -1;
			}
		}
	} 
	void SplashDraw()
	{
		if(m_UseSplashCnt > 0){
		for(int i=0;i<m_UseSplashCnt;i++)
			Lib.GAniFrameDraw(Define.g_AniEffect, m_Splash[i].m_x, m_Splash[i].m_y, m_Splash[i].m_type, m_Splash[i].m_frame, 255, 1.2f, 0.0f, true);
		}
	} 
	
	void SnowInit()
	{
		for(int i=0; i<150; i++)
			SnowSet(m_Snow[i]);
	}
	
	void SnowSet(Snow snow)
	{
		// x falls within 18 tile widths, y starts 0 to 199 above the top, and speed is 1 to 5.
		// Drift is 0 for half the draws and +1 or -1 for a quarter each.
		snow.m_x = Lib.RandomNext()%(Define.TILE_WIDTH_SIZE*18);
		snow.m_y = -(Lib.RandomNext()%200);
		snow.m_shape = Lib.RandomNext()%7;
		snow.m_speed = Lib.RandomNext()%5+1;
		snow.m_frame = 0;
		switch(Lib.RandomNext()%4)
		{
			case 0: snow.m_DirectionX = 0;break;
			case 1: snow.m_DirectionX = 1;break;
			case 2: snow.m_DirectionX = 0;break;
			case 3: snow.m_DirectionX = -1;break;
		}
	}
	void SnowUpdate()
	{
		for(int i=0; i<150; i++)
		{
			// A flake below y 400 is respawned above the top instead of moved.
			if(m_Snow[i].m_y > 400)
				SnowSet(m_Snow[i]);
			else
			{
				m_Snow[i].m_x += m_Snow[i].m_DirectionX;
				m_Snow[i].m_y += m_Snow[i].m_speed;
				m_Snow[i].m_frame ++;
			}
		}
	} 
	void SnowDraw()
	{
	}

	void IceInit()
	{
		for(int i=0; i<100; i++)
			IceSet(m_Ice[i]);
	}
	
	void IceSet(Ice ice)
	{
		// Adding g_ScreenSize_W shifts every piece one screen width right of
		// RandomNext()%g_ScreenSize_W.
		ice.m_x = Lib.RandomNext() % TGame.g_ScreenSize_W + TGame.g_ScreenSize_W;
		ice.m_y = -(Lib.RandomNext() % 600);
		ice.m_shape = Lib.RandomNext()%3;
		ice.m_speed = Lib.RandomNext()%7+5;
		ice.m_speed = 5;
		ice.m_reachY = Lib.RandomNext()%(TGame.g_ScreenSize_H - 100) + 100;	// 얼음 도달 높이
		ice.m_bHide = false;
		ice.m_frame = 0;
	}
	void IceUpdate()
	{
		for(int i=0; i<100; i++){
			// Passing m_reachY starts the fade exactly once, and the frame then counts fade steps.
			// Hidden or not, each piece still drifts 4 left and falls by its speed.
			if(m_Ice[i].m_y > m_Ice[i].m_reachY && !m_Ice[i].m_bHide)
			{
				m_Ice[i].m_bHide = true;
			}
			else if(m_Ice[i].m_bHide)
			{
				m_Ice[i].m_frame ++;
			}
			
			m_Ice[i].m_x -= 4;
			m_Ice[i].m_y += m_Ice[i].m_speed;
		}
	} 
	boolean  IceDraw()
	{
		// Stays true only if every piece has reached its height, because pieces that are fading or
		// finished never clear it.
		boolean res = true;
		for(int i=0; i<100; i++)
		{
			if(m_Ice[i].m_bHide && m_Ice[i].m_frame < 5){
				// Alpha drops 50 per fade frame, from 255 at frame 0 to 55 at frame 4, and from
				// frame 5 on the piece is not drawn.
				Lib.GImageDraw(Define.g_imgIce[0], m_Ice[i].m_x, m_Ice[i].m_y, TSystem.RGBAToColor(255, 255, 255, 255 - (m_Ice[i].m_frame*50)), 1.f, 0.f, true); 
			}
			else if(!m_Ice[i].m_bHide){
				Lib.GImageDraw(Define.g_imgIce[0], m_Ice[i].m_x, m_Ice[i].m_y, -1, 1.f, 0.f, true); 
				res = false;
			}
		}
		
		return res;
	} 
}
