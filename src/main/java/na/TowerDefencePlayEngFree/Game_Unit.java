/*
 * Runs the enemy waves of a tower-defence map. It builds each wave's units from per-wave tables,
 * moves them along tile routes, ticks their freeze, poison, stun and slow timers, takes lives when
 * a unit reaches its route's end, and starts the next wave once every unit has stopped. UnitUpdate
 * is the per-frame entry and calls UnitLiveUpdate, UnitMove and NextWaveUpdate in that order; the
 * draw methods only read the state those leave. Routes live in m_MoveOrder1 to m_MoveOrder4 as
 * tile indices y*24+x, and a zero entry ends a route. Unit slots, wave tables and scratch
 * positions are shared and reused across waves, so UnitInit must run after the wave tables, routes
 * and map size are filled.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class Game_Unit 
{
	/**
	 * Results of UnitChangeDir, also reused as unit states: m_state 2 means stopped (killed or
	 * escaped), 0 moving, 1 stunned and 3 frozen, as UnitMove and UnitDraw read them.
	 */
	public static final int UNIT_MOVE_END  		= 0;
	public static final int UNIT_MOVE_OK			= 1;
	public static final int UNIT_MOVE_STOP			= 2;
	
	public static final int UNIT_WARNING_ACTION		 	= 14*1;			// 에니메이션 
	public static final int UNIT_WARNING_MOVE_FRAME	 	= 10*2;	// 이동 프레임
	/**
	 * Frames 80 to 99 of the warning slide use (m_WarningFrame - 60) steps, so at frame 80 the
	 * banner starts from the same 20-step offset it held since frame 20 and then keeps moving
	 * left.
	 */
	public static final int UNIT_WARNING_WAIT_FRAME 	= 30*2;						// 대기 프레임
	
	/**
	 * Coin pop-up layout in pixels passed through Lib.ScaleSetToInteger like the other sizes here;
	 * UnitCoinDraw places the coin, its inner icon and the number relative to the unit's centre.
	 */
	public static final int UNIT_COIN_W					= Lib.ScaleSetToInteger(54); 
	public static final int UNIT_COIN_UP_SPEED			= Lib.ScaleSetToInteger(4); 
	/**
	 * Alpha lost per frame once the coin stops rising at frame 6: frame 9 draws at 255 - 3*40 =
	 * 135, and frame 12, the last one drawn, draws at 15.
	 */
	public static final int UNIT_COIN_UP_ALPHA			= 40;
	public static final int UNIT_COIN_NUM_X				= Lib.ScaleSetToInteger(41); 
	public static final int UNIT_COIN_NUM_Y				= Lib.ScaleSetToInteger(3); 
	public static final int UNIT_COIN_X					= Lib.ScaleSetToInteger(4); 
	public static final int UNIT_COIN_Y					= Lib.ScaleSetToInteger(2); 

	
	/**
	 * Offsets of the game-point icon: UnitDraw hangs it above a live unit, and UnitCoinDraw lifts
	 * the second pop-up by UNIT_GAMEPOINT_Y over the gold one.
	 */
	public static final int UNIT_GAMEPOINT_Y			= Lib.ScaleSetToInteger(23); 
	public static final int UNIT_GAMEPOINT_X			= Lib.ScaleSetToInteger(8); 
	public static final int UNIT_GAMEPOINT_Y2			= Lib.ScaleSetToInteger(22); 
	

	
	
	/**
	 * Widths of the warning banner parts; UnitWarningDraw adds UNIT_WARNING_DISTANCE plus a label
	 * width for each active warning, then uses the total to centre the group.
	 */
	public static final int UNIT_WARNING_BOMB_W		= Lib.ScaleSetToInteger(56); 
	public static final int UNIT_WARNING_BOMB_H		= Lib.ScaleSetToInteger(60);
	
	public static final int UNIT_WARNING_BOSS_W		= Lib.ScaleSetToInteger(96); 
	public static final int UNIT_WARNING_BOSS__H		= Lib.ScaleSetToInteger(36);
	
	public static final int UNIT_WARNING_FAST_W		= Lib.ScaleSetToInteger(94); 
	public static final int UNIT_WARNING_FAST_H		= Lib.ScaleSetToInteger(36);
	
	public static final int UNIT_WARNING_AIR_W		= Lib.ScaleSetToInteger(71); 
	public static final int UNIT_WARNING_AIR_H		= Lib.ScaleSetToInteger(36);
	
	public static final int UNIT_WARNING_DISTANCE	= Lib.ScaleSetToInteger(10); 
	public static final int UNIT_WARNING_Y		= Lib.ScaleSetToInteger(130);
	public static final int UNIT_WARNING_Y2		= Lib.ScaleSetToInteger(18); 
	
	
	/**
	 * Static per-wave spawn table indexed by wave number; the constructor replaces every entry, so
	 * building another Game_Unit discards its earlier contents.
	 */
	public static	UnitWaveData[]	m_UnitWaveData  = new UnitWaveData[70]; 
	/**
	 * Per-wave unit stats indexed by wave number; each spawned unit keeps a reference to its
	 * wave's entry, not a copy, so edits here reach live units.
	 */
	UnitData[]		m_UnitData      = new UnitData[70]; 
	
	/**
	 * Sprites of the current wave: m_sptCreep1 holds the wave's own image and m_sptCreep2 holds
	 * image 14 for escorts on boss waves; UnitWaveSet reloads both.
	 */
	public static	TSprite	m_sptCreep1 = new TSprite(); 
	public static	TSprite m_sptCreep2 = new TSprite();
 
	Game_Effect	m_pGameEffect;
	
	/**
	 * Unit slots reused by every wave; only the first GetUnitWaveCnt entries are live, so a normal
	 * wave's count must not exceed 30.
	 */
	Unit[] m_Unit                = new Unit[30]; 
	
	/**
	 * Routes as tile indices y*24+x, e.g. 49 is column 1, row 2; UnitChangeDir ends a route when
	 * the entry after the current one is zero.
	 */
	int[] m_MoveOrder1           = new int[384]; 
	int[] m_MoveOrder2           = new int[384]; 
	int[] m_MoveOrder3           = new int[384]; 
	int[] m_MoveOrder4           = new int[384]; 
	
	/**
	 * Unit count for normal waves, as passed to UnitInit.
	 */
	int   m_WaveUnitCnt          = 0;
	int   m_TotalWaveCnt         = 0;
	/**
	 * Frames since every unit stopped; the next wave is built when this reaches 50.
	 */
	int   m_NextwaveTime         = 0;
	/**
	 * Pause before units act; UnitUpdate holds all movement until this reaches 100.
	 */
	int   m_WaveWaitTime         = 0;
	/**
	 * Extra delay for wave 0 only, counted up to 200.
	 */
	int   m_StartwaveTime        = 0;
	int   m_WaveCnt		         = 0;
	/**
	 * Costume shared by all escorts of a boss wave; UnitWaveSet rolls 0 to 11 for attribute 3 and
	 * 12 to 17 for attribute 5, once per escort, and the last roll is kept.
	 */
	int   m_JolCostume           = 0;
	
	/**
	 * Map size in tiles; UnitStartPosSet compares against it to find the east and south edges, so
	 * it must be set before a wave is built.
	 */
	int   m_MapWidthCnt;
	int   m_MapHeightCnt;
	
	/**
	 * Only slots 0 and 1 are loaded in this class: 0 for the wave's own creep and 1 for boss-wave
	 * escorts.
	 */
	TAni[] m_aniCreep  = new TAni[20];
	
	TSprite m_Spr;
	
	/**
	 * Frame counter of the warning banner, advanced by UnitUpdate while m_bWarningDraw is set.
	 */
	int     m_WarningFrame=0;
	boolean m_bWarningDraw;
	
	/**
	 * Traits of the coming wave shown in the banner: boss for attribute 3 or 5, fast for speed 3
	 * or more, air for attribute 1 or 5.
	 */
	boolean m_bWarningBoss;
	boolean m_bWarningFast ;
	boolean m_bWarningAir ;
	
	/**
	 * Receives UnitStartPosSet's result, which is that method's own scratch Pos, so its fields
	 * must be copied out before the next call, as UnitWaveSet does.
	 */
	Pos  unitWaveSetPos= new Pos();
	/**
	 * Creep images indexed by a wave's m_ID, 0 to 19; unitAniID must keep the same order.
	 */
	int[] unitImgID={
			R.drawable.crp000,
			R.drawable.crp001,
			R.drawable.crp002,
			R.drawable.crp003,
			R.drawable.crp004,
			R.drawable.crp005,
			R.drawable.crp006,
			R.drawable.crp007,
			R.drawable.crp008,
			R.drawable.crp009,
			R.drawable.crp010,
			R.drawable.crp011,
			R.drawable.crp012,
			R.drawable.crp013,
			R.drawable.crp014,
			R.drawable.crp015,
			R.drawable.crp016,
			R.drawable.crp017,
			R.drawable.crp018,
			R.drawable.crp019
		   };
	/**
	 * Animation data for the same IDs, index for index with unitImgID.
	 */
	int[] unitAniID={
			R.raw.crp000,
			R.raw.crp001,
			R.raw.crp002,
			R.raw.crp003,
			R.raw.crp004,
			R.raw.crp005,
			R.raw.crp006,
			R.raw.crp007,
			R.raw.crp008,
			R.raw.crp009,
			R.raw.crp010,
			R.raw.crp011,
			R.raw.crp012,
			R.raw.crp013,
			R.raw.crp014,
			R.raw.crp015,
			R.raw.crp016,
			R.raw.crp017,
			R.raw.crp018,
			R.raw.crp019
			
		   };
	
	/**
	 * Allocates every slot once, so later waves only reset them in place.
	 */
	Game_Unit(Game_Effect pEff) 
	{	
		m_pGameEffect= pEff;
		int i;
		
		for ( i = 0;  i < m_UnitWaveData.length; i++ )
			m_UnitWaveData[i] = new UnitWaveData();
		
		for ( i = 0;  i < m_UnitData.length; i++ )
			m_UnitData[i] = new UnitData();
		
		for ( i = 0;  i < m_Unit.length; i++ )
			m_Unit[i] = new Unit();
		
		for( i=0; i<m_aniCreep.length; i++)
			m_aniCreep[i] =new TAni();
		
		LoadImage();
	}
	
	/**
	 * Resets the wave timers and warnings, stops unit slots, then builds the wave numbered
	 * Game_Main.m_WaveCnt. cnt is the unit count of normal waves and Tcnt is the number of waves;
	 * NextWaveUpdate stops advancing at wave Tcnt-1.
	 */
	void UnitInit(int cnt, int Tcnt) 
	{
		int i;
		
		m_WaveUnitCnt  = cnt;
		m_TotalWaveCnt = Tcnt;
		m_NextwaveTime = 0;
		m_WaveWaitTime  = 0;
		m_StartwaveTime = 0;
		
		//warnig Init 
		m_WarningFrame=0;
		m_bWarningDraw=false;
		
		m_bWarningBoss=false;
		m_bWarningFast=false;
		m_bWarningAir=false;
		
		//Unit vector clear
		for ( i = 0; i < Game_Main.m_WaveCnt; i++ ) 
		{
			m_Unit[i].init();
			m_Unit[i].m_state = UNIT_MOVE_STOP;
		}
		
		UnitWaveSet(Game_Main.m_WaveCnt);
	}
	
	/**
	 * Loads nothing; each wave's images are loaded by UnitWaveSet.
	 */
	void LoadImage()
	{
	}
	
	/**
	 * Frees all 20 animation slots, highest first, before the sprites they were loaded from.
	 */
	void ReleaseData() 
	{
		int i;
		for ( i = 19; i >= 0; i-- )
			m_aniCreep[i].Delete(); 

		m_sptCreep2.Delete();
		m_sptCreep1.Delete();
	}
	
	/**
	 * Per-frame entry. On wave 0 both counters rise together for 200 frames, so m_WaveWaitTime is
	 * already past 100 and units move at once. On later waves NextWaveUpdate zeroes
	 * m_WaveWaitTime, which gives a 100-frame pause. Game_Main.g_UnitWaiting is true during either
	 * pause.
	 */
	void UnitUpdate() 
	{
		if(Game_Main.m_WaveCnt==0 && m_StartwaveTime< 200)
		{
			m_StartwaveTime++;
			m_WaveWaitTime++; 
			Game_Main.g_UnitWaiting = true;
		}
		else
		{	
			// The banner keeps animating during the pause, which is when NextWaveUpdate raises it.
			if(m_bWarningDraw )
				m_WarningFrame++;
			
			if ( m_WaveWaitTime < 100 ) 
			{ 
				m_WaveWaitTime++; 
				Game_Main.g_UnitWaiting = true;
			}
			else 
			{ 
				Game_Main.g_UnitWaiting = false; 
				// Dead units are stopped before UnitMove runs, and NextWaveUpdate runs last so it
				// sees this frame's final states.
				UnitLiveUpdate();
				UnitMove();
				NextWaveUpdate();
			}
		}
	}
	
	/**
	 * On boss waves the six slots are five escorts plus the boss in slot 5, whatever count
	 * UnitInit received.
	 */
	int GetUnitWaveCnt(int attr) 
	{ 
		int cnt = m_WaveUnitCnt; 
		
		// boss waves always have a fixed unit count
		if(attr==3 || attr==5) 
			cnt=6;
		
		return cnt; 
	}
	
	/**
	 * Builds wave cnt in the unit slots: clears the map's start markers, gives each unit a route,
	 * start position, HP and timers, then reloads the creep images for this wave.
	 */
	void UnitWaveSet(int cnt) 
	{
		int i;
		
		// Cleared so that slots beyond this wave's count hold zeros rather than an earlier wave's
		// start tiles.
		for ( i = 0; i < Game_Map.g_bStartMapOnOff.length; i++ )
			Game_Map.g_bStartMapOnOff[i] = 0;
		
		for ( i = 0; i < Game_Map.g_bStartPos.length; i++ ) 
		{
			Game_Map.g_bStartPos[i].m_x = 0;
			Game_Map.g_bStartPos[i].m_y = 0;
		}
		
		for ( i = 0; i < GetUnitWaveCnt(m_UnitData[cnt].m_Attr); i++ ) 
		{
			m_Unit[i].init();
			
			// Units take the ways in turn, and the highest non-zero way sets the cycle length:
			// with ways 1 to 3 set and way 4 zero, slots 0 and 3 get way 1, slots 1 and 4 way 2,
			// and slots 2 and 5 way 3. If all four ways are zero, m_MoveWay stays as init() left
			// it.
			if ( m_UnitWaveData[cnt].m_MoveWay4 != 0 ) 
			{
				if ( i % 4 == 0 )     m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay1;
				else if ( i % 4 == 1 )m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay2;
				else if ( i % 4 == 2 )m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay3;
				else                  m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay4;
			}
			else if ( m_UnitWaveData[cnt].m_MoveWay3 != 0 ) 
			{
				if ( i % 3 == 0 )     m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay1;
				else if ( i % 3 == 1 )m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay2;
				else                  m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay3;
			}
			else if ( m_UnitWaveData[cnt].m_MoveWay2 != 0 ) 
			{
				if ( i % 2 == 0 )     m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay1;
				else                  m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay2;
			}
			else if ( m_UnitWaveData[cnt].m_MoveWay1 != 0 ) 
			{
				m_Unit[i].m_MoveWay = m_UnitWaveData[cnt].m_MoveWay1;
			}
			
			// The chance of carrying a game point is m_GamePointLv*2+5 in 100 for a non-negative
			// random value, so level 3 gives 11 in 100.
			if( TGame.g_GameTowerData.m_GamePointLv*2 + 5 > (Lib.RandomNext() %100 ))
				m_Unit[i].m_bGamePoint=true;
			else
				m_Unit[i].m_bGamePoint=false;
			
			// Reset first because UnitMirrorSet changes the flag only for east or west starts.
			m_Unit[i].m_ImgMirro=0;
			//Unit 방향 초기화 
			m_Unit[i].m_Dir  = UnitDirSet(m_Unit[i].m_MoveWay,0 ); 
			
			UnitMirrorSet(m_Unit[i].m_Dir, m_Unit[i]);
			
			m_Unit[i].m_ID=(byte)m_UnitWaveData[cnt].m_ID;
			
			// On boss waves slots 0 to 4 are escorts with the normal box, and slot 5 is the boss
			// with the boss box, seven times the table HP and always a game point.
			if( m_UnitData[cnt].m_Attr == 3 || m_UnitData[cnt].m_Attr == 5 )
			{
				if ( i < (GetUnitWaveCnt(m_UnitData[cnt].m_Attr) - 1) ) 
				{//자코
					m_Unit[i].m_ID=(byte)m_UnitWaveData[cnt].m_ID;
					
					m_Unit[i].m_Width = Define.UNIT_BOX_W;
					m_Unit[i].m_Heigth= Define.UNIT_BOX_H;
					
					// Passing the slot index spaces units one UNIT_INTERVAL apart off screen, so
					// they enter in file.
					unitWaveSetPos = UnitStartPosSet(GetUnitOrderData(m_Unit[i].m_MoveWay,0), i,m_Unit[i].m_Width , m_Unit[i].m_Heigth);
					
					m_Unit[i].m_Pos.m_x = unitWaveSetPos.m_x; 
					m_Unit[i].m_Pos.m_y = unitWaveSetPos.m_y; 
					
					m_Unit[i].m_unitData = m_UnitData[cnt];
					m_Unit[i].m_HP       = m_UnitData[cnt].m_MaxHP; 
					m_Unit[i].m_bBoss = false;
					
					if(m_UnitData[cnt].m_Attr == 3)
						m_JolCostume = Lib.RandomNext() % 12;
					else if(m_UnitData[cnt].m_Attr == 5)
						m_JolCostume = Lib.RandomNext() % 6+12;
				}
				else 
				{//보스 
					m_Unit[i].m_ID    =(byte)m_UnitWaveData[cnt].m_ID;
					
					m_Unit[i].m_Width = Define.BOSS_BOX_W;
					m_Unit[i].m_Heigth= Define.BOSS_BOX_H;

					unitWaveSetPos = UnitStartPosSet(GetUnitOrderData(m_Unit[i].m_MoveWay,0), i,m_Unit[i].m_Width , m_Unit[i].m_Heigth);
					m_Unit[i].m_Pos.m_x = unitWaveSetPos.m_x; 
					m_Unit[i].m_Pos.m_y = unitWaveSetPos.m_y; 
					
					m_Unit[i].m_unitData = m_UnitData[cnt];
					// UnitDraw draws the boss bar against m_MaxHP*7 as well, so both places must
					// change together.
					m_Unit[i].m_HP       = m_UnitData[cnt].m_MaxHP*7; 
					m_Unit[i].m_bBoss = true;
					m_Unit[i].m_bGamePoint=true;
				}
			}
			else
			{
				m_Unit[i].m_ID=(byte)m_UnitWaveData[cnt].m_ID;
				
				m_Unit[i].m_Width = Define.UNIT_BOX_W;
				m_Unit[i].m_Heigth= Define.UNIT_BOX_H;

				unitWaveSetPos = UnitStartPosSet(GetUnitOrderData(m_Unit[i].m_MoveWay,0), i,m_Unit[i].m_Width , m_Unit[i].m_Heigth);
				
				m_Unit[i].m_Pos.m_x = unitWaveSetPos.m_x; 
				m_Unit[i].m_Pos.m_y = unitWaveSetPos.m_y; 
				
				m_Unit[i].m_unitData = m_UnitData[cnt];
				m_Unit[i].m_HP       = m_UnitData[cnt].m_MaxHP; 
				m_Unit[i].m_bBoss = false;
			}
			
			
			// State 0 is moving; m_Slow 1 means full speed, since UnitMove moves a unit only on
			// every m_Slow-th frame.
			m_Unit[i].m_state = 0; 
			m_Unit[i].m_Slow=1;
			m_Unit[i].m_SlowTime=0;
			m_Unit[i].m_SlowFrame=0;
			
			m_Unit[i].m_PoisonDmg=0;
			m_Unit[i].m_PoisonTime=0;
			
			m_Unit[i].m_StunTime=0;
			m_Unit[i].m_StunFrame=0;
			
			// 22 is the value UnitMove counts m_AniFrame up to, so a fresh unit shows no pain,
			// death or coin effect.
			m_Unit[i].m_AniFrame=22;
		}
		
		// Each wave deletes the previous creep images before loading its own; boss waves load the
		// boss into animation 0 and image 14 into animation 1 for the escorts.
		if ( m_UnitData[cnt].m_Attr == 3 || m_UnitData[cnt].m_Attr == 5 ) 
		{
			m_aniCreep[1].Delete();
			m_aniCreep[0].Delete(); 
			m_sptCreep2.Delete();
			m_sptCreep1.Delete();
			m_sptCreep1.Load(true, unitImgID[ m_UnitWaveData[cnt].m_ID]);
			m_sptCreep2.Load(true, unitImgID[14]);

			if((m_UnitWaveData[cnt].m_ID==15)||(m_UnitWaveData[cnt].m_ID==16)||(m_UnitWaveData[cnt].m_ID==17)||(m_UnitWaveData[cnt].m_ID==18)||(m_UnitWaveData[cnt].m_ID==19))
				m_aniCreep[0].Load(0, 2,  m_sptCreep1,  m_sptCreep1, null, unitAniID[ m_UnitWaveData[cnt].m_ID]);
			else
				m_aniCreep[0].Load(0, 2,  m_sptCreep1, null, null, unitAniID[ m_UnitWaveData[cnt].m_ID]);

			m_aniCreep[1].Load(0, 2,  m_sptCreep2, null, null, unitAniID[14]);
		}
		else 
		{
			m_aniCreep[0].Delete(); 
			m_sptCreep1.Delete();
			
			m_sptCreep1.Load(true, unitImgID[ m_UnitWaveData[cnt].m_ID]);
			if((m_UnitWaveData[cnt].m_ID==15)||(m_UnitWaveData[cnt].m_ID==16)||(m_UnitWaveData[cnt].m_ID==17)||(m_UnitWaveData[cnt].m_ID==18)||(m_UnitWaveData[cnt].m_ID==19))
				m_aniCreep[0].Load(0, 2,  m_sptCreep1,  m_sptCreep1, null, unitAniID[ m_UnitWaveData[cnt].m_ID]);
			else
				m_aniCreep[0].Load(0, 2,  m_sptCreep1, null, null, unitAniID[ m_UnitWaveData[cnt].m_ID]);
		}
	}	
	
	/**
	 * Scratch positions reused on every call of UnitStartPosSet and UnitDirSet rather than
	 * allocated each time.
	 */
	Pos unitStartPosSetTile=new Pos();
	Pos unitStartPosSetPos =new Pos();
	Pos unitDirSetTile1=new Pos();
	Pos unitDirSetTile2=new Pos();
	
	/**
	 * Turns a route's first tile into a pixel start just outside the map edge that tile lies on,
	 * and records the tile in Game_Map.g_bStartPos[cnt]. Edges are tested west, east, north,
	 * south, so a corner tile counts as west or east. A tile on no edge leaves the shared result
	 * as the previous call set it.
	 */
	Pos UnitStartPosSet(int MoveOrderData, int cnt,int w, int h) 
	{
		// E.g. index 49 gives column 1, row 2.
		unitStartPosSetTile.m_x = MoveOrderData % 24; 
		unitStartPosSetTile.m_y = MoveOrderData / 24; 
		
		Game_Map.g_bStartPos[cnt].m_x = unitStartPosSetTile.m_x; 
		Game_Map.g_bStartPos[cnt].m_y = unitStartPosSetTile.m_y; 
		
		if ( unitStartPosSetTile.m_x == 0 )  //서쪽 
		{
			// Each later slot starts one UNIT_INTERVAL farther out, so slot 2 begins at
			// ScaleSetToInteger(-50) - 2*UNIT_INTERVAL; the y places the box's bottom
			// UNIT_BOT_DISTANCE above the tile's bottom edge.
			unitStartPosSetPos.m_x = Lib.ScaleSetToInteger(-50) - Define.UNIT_INTERVAL * cnt;
			unitStartPosSetPos.m_y = unitStartPosSetTile.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE
			- ( Define.UNIT_BOT_DISTANCE + h ); 
		}
		else if ( unitStartPosSetTile.m_x == m_MapWidthCnt - 1 ) 			//동쪽 
		{
			unitStartPosSetPos.m_x = (unitStartPosSetTile.m_x+ 1) * Define.TILE_WIDTH_SIZE + Define.UNIT_INTERVAL 
			* cnt + Lib.ScaleSetToInteger(10);
			unitStartPosSetPos.m_y = unitStartPosSetTile.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE
			- ( Define.UNIT_BOT_DISTANCE+h ); 
			
		} 
		else if ( unitStartPosSetTile.m_y == 0 )   //북쪽 
		{
			// North and south starts centre the box on the tile's column.
			unitStartPosSetPos.m_x = unitStartPosSetTile.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2  - w / 2;
			unitStartPosSetPos.m_y = Lib.ScaleSetToInteger(-50) - Define.UNIT_INTERVAL * cnt;
		}
		else if ( unitStartPosSetTile.m_y == m_MapHeightCnt - 1 ) 			//남쪽 
		{
			unitStartPosSetPos.m_x  = unitStartPosSetTile.m_x * Define.TILE_WIDTH_SIZE+ Define.TILE_WIDTH_SIZE / 2 - w / 2;
			unitStartPosSetPos.m_y  = (unitStartPosSetTile.m_y + 1) * Define.TILE_HEIGHT_SIZE + Define.UNIT_INTERVAL * cnt;
						
		}	
		// Returns the scratch field itself, not a new Pos.
		return unitStartPosSetPos;
	}	
	
	/**
	 * Once every live slot is stopped, raises the banner for the coming wave on the first frame,
	 * then 50 frames later scores the wave and either builds the next one or flags the end.
	 */
	void NextWaveUpdate() 
	{
		int i;
		boolean res = false; 
		
		// res ends true only if every slot is stopped; the first moving unit breaks out with
		// false, and with no live slots res stays false.
		for ( i = 0; i < GetUnitWaveCnt( m_UnitData[Game_Main.m_WaveCnt].m_Attr ); i++ ) 
		{
			if ( m_Unit[i].m_state == UNIT_MOVE_STOP )  
			{
				res = true;
			}
			else
			{
				res = false;
				break;
			}
		}
		
		if ( res == true ) 
		{
			//다음 웨이브 시작 
			if ( m_NextwaveTime == 0 && m_TotalWaveCnt != (Game_Main.m_WaveCnt+1) )
			{
				m_bWarningDraw = true; 
				m_WarningFrame=0;
				
				if ( m_UnitData[Game_Main.m_WaveCnt + 1].m_Attr == 3||m_UnitData[Game_Main.m_WaveCnt + 1].m_Attr == 5 ) 
				{
					m_bWarningBoss =true;
					
					// Each popup shows once, guarded by its own flag in TGame.g_GameData.
					if(!TGame.g_GameData.m_bBossPopup)
					{
						GameState.g_gamePopup.PopupWarningSet(0);
						TGame.g_GameData.m_bBossPopup=true;
					}
				}
				
				if( m_UnitData[Game_Main.m_WaveCnt + 1].m_Speed >=3 )
				{
					m_bWarningFast=true;
					
					if(!TGame.g_GameData.m_bFastPopup)
					{
						GameState.g_gamePopup.PopupWarningSet(1);
						TGame.g_GameData.m_bFastPopup=true;
					}
					
					// The skill popup is tied to the first fast wave on theme 0, map 1.
					if(!TGame.g_GameData.m_bSkillPopup && TGame.g_SelectTheme==0 && TGame.g_SelectMap==1)
					{
						GameState.g_gamePopup.PopupWarningSet(3);
						TGame.g_GameData.m_bSkillPopup=true;	
					}	
				}
				
				if( m_UnitData[Game_Main.m_WaveCnt + 1].m_Attr == 1  || m_UnitData[Game_Main.m_WaveCnt + 1].m_Attr == 5)
				{
					m_bWarningAir=true;
					
					if(!TGame.g_GameData.m_bAirPopup)
					{
						GameState.g_gamePopup.PopupWarningSet(2);
						TGame.g_GameData.m_bAirPopup=true;
					}
				}
				
				if(m_bWarningBoss ||m_bWarningFast || m_bWarningAir)
					Lib.FxPlay(Define.SOUND_SIREN, false);
			}
			
			// m_NextwaveTime counts from 0 to 50 here, so the wave changes 51 frames after the
			// last unit stopped.
			if ( m_NextwaveTime >= 50 ) 
			{
				// 웨이브 점수 
				Game_Main.m_Score += Define.GameScore(GetUnitWaveCnt(m_UnitData[Game_Main.m_WaveCnt].m_Attr), Game_Main.m_Life, (Game_Main.m_WaveCnt+1) , Game_Main.m_Gold);
				
				// Gold interest is paid only on themes above 2.
				if(TGame.g_SelectTheme>2)
				{
					Define.GoldInterest(Game_Main.m_Life);
				}
				m_NextwaveTime = 0; 
				m_WaveWaitTime = 0; 
				// m_bWaveEnd tells Game_Main whether a new wave began (1) or the last wave
				// finished (2).
				if ( m_TotalWaveCnt != (Game_Main.m_WaveCnt+1) ) 
				{
					Game_Main.m_WaveCnt++; 
					UnitWaveSet(Game_Main.m_WaveCnt);
					
					Game_Main.m_bWaveEnd =1;
				}
				else
				{
					Game_Main.m_bWaveEnd= 2;
				}
			}
			else 
				m_NextwaveTime++; 
		}
	}
	
	/**
	 * Advances every live unit by one frame. Stopped units only run their effect counter; frozen
	 * and stunned units tick their timers and skip the rest; the others take poison, move along
	 * their route, may escape, and advance their animation and slow timers. res is declared
	 * outside the loop and keeps the last value it was given.
	 */
	void UnitMove() 
	{
		int res = UNIT_MOVE_OK; 
	
		for ( int i = 0; i < GetUnitWaveCnt(m_UnitData[Game_Main.m_WaveCnt].m_Attr); i++ )  //유닛 카운트
		{		
			if ( m_Unit[i].m_state == UNIT_MOVE_STOP ) 
			{
				// m_AniFrame drives the death, coin and pain effects drawn elsewhere and stops at
				// 22.
				if(m_Unit[i].m_AniFrame< 22)
					m_Unit[i].m_AniFrame++;
			}
			else 
			{
				if(m_Unit[i].m_AniFrame< 22)
					m_Unit[i].m_AniFrame++;
				
				// A frozen unit neither moves nor takes poison; once m_FreezeTime reaches 0 it
				// returns to moving on the next frame.
				if(m_Unit[i].m_state==3)
				{
					if(m_Unit[i].m_FreezeTime>0)
						m_Unit[i].m_FreezeTime--;
					else
						m_Unit[i].m_state=0;
					
					continue;
				}
				// 독 업데이트 
				if(m_Unit[i].m_PoisonDmg>0)
				{
					// Poison ticks at m_PoisonTime 0, 60 and 120, and each tick removes
					// m_PoisonDmg percent of the current HP: 1000 HP at 10 falls to 900, then 810,
					// then 729. Below 100 percent a tick cannot take HP to zero by itself.
					if(m_Unit[i].m_PoisonTime< 130)
					{
						
						if(m_Unit[i].m_PoisonTime%60==0)
						{
							m_Unit[i].m_HP -= (m_Unit[i].m_HP * m_Unit[i].m_PoisonDmg)/100;
							
							if(m_Unit[i].m_HP<=0)
							{
								//코인 여기서 합산 
								if(m_Unit[i].m_bBoss)
								{
									Game_Main.m_Gold+=(m_Unit[i].m_unitData.m_Gold*2);
									TGame.g_GameData.m_BossClearCnt++;
								}
								else
									Game_Main.m_Gold+=m_Unit[i].m_unitData.m_Gold;
								
								// 게임포인트 
								if(m_Unit[i].m_bGamePoint)
									Game_Main.m_GetPoint++;
								
								m_Unit[i].m_state=UNIT_MOVE_STOP;
								m_Unit[i].m_AniFrame=0;
								
								Lib.FxPlay(Define.SOUND_DIE, false);
							}
						}
						
						m_Unit[i].m_PoisonTime++;
					}
					else
					{
						m_Unit[i].m_PoisonDmg=0;
						m_Unit[i].m_PoisonTime=0;
					}
				}
				
				// Stun runs m_StunFrame up to m_StunTime while the unit stays in place.
				if(m_Unit[i].m_state==1)
				{
					if(m_Unit[i].m_StunFrame<m_Unit[i].m_StunTime)
						m_Unit[i].m_StunFrame++;
					else
						m_Unit[i].m_state=0;
					
					continue;
				}
				
				
				// a slowed unit only moves on every m_Slow-th frame
				if(m_Unit[i].m_Frame/m_Unit[i].m_Slow*m_Unit[i].m_Slow==m_Unit[i].m_Frame)
				{
					// With m_Slow 3 this passes on m_Frame 0, 3, 6 and so on. Directions are 0
					// north, 1 south, 2 west and 3 east. Each case takes a step first, lets
					// UnitChangeDir test the box centre, and takes the step back on UNIT_MOVE_STOP
					// so the unit waits in place.
					switch ( m_Unit[i].m_Dir ) 
					{
					case 0: //북쪽 
						m_Unit[i].m_Pos.m_y -= Lib.ScaleSetToInteger(m_Unit[i].m_unitData.m_Speed);
						res = UnitChangeDir(m_Unit[i], m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth / 2,m_Unit[i].m_MoveWay);
						UnitMirrorSet(m_Unit[i].m_Dir, m_Unit[i]);
						if ( res == UNIT_MOVE_STOP ) 
							m_Unit[i].m_Pos.m_y += Lib.ScaleSetToInteger(m_Unit[i].m_unitData.m_Speed);
						break;
					case 1://남쪽 
						m_Unit[i].m_Pos.m_y += Lib.ScaleSetToInteger(m_Unit[i].m_unitData.m_Speed);
						res = UnitChangeDir(m_Unit[i], m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth / 2,m_Unit[i].m_MoveWay);
						UnitMirrorSet(m_Unit[i].m_Dir, m_Unit[i]);
						if ( res == UNIT_MOVE_STOP ) 
							m_Unit[i].m_Pos.m_y -= Lib.ScaleSetToInteger(m_Unit[i].m_unitData.m_Speed);
						break;
					case 2://서 쪽  
						m_Unit[i].m_Pos.m_x -= Lib.ScaleSetToInteger(m_Unit[i].m_unitData.m_Speed);
						res = UnitChangeDir(m_Unit[i], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2 ,m_Unit[i].m_MoveWay);
						UnitMirrorSet(m_Unit[i].m_Dir, m_Unit[i]);
						if ( res == UNIT_MOVE_STOP ) 
							m_Unit[i].m_Pos.m_x += Lib.ScaleSetToInteger(m_Unit[i].m_unitData.m_Speed);
						break;
					case 3: //동쪽 
						m_Unit[i].m_Pos.m_x += Lib.ScaleSetToInteger(m_Unit[i].m_unitData.m_Speed);
						res = UnitChangeDir(m_Unit[i], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2 ,m_Unit[i].m_MoveWay);
						UnitMirrorSet(m_Unit[i].m_Dir, m_Unit[i]);
						if ( res == UNIT_MOVE_STOP ) 
							m_Unit[i].m_Pos.m_x -= Lib.ScaleSetToInteger(m_Unit[i].m_unitData.m_Speed);
						break;
					}
				}
				
				if (((m_Unit[i].m_unitData.m_Attr == 3)||(m_Unit[i].m_unitData.m_Attr == 5)) && m_Unit[i].m_bBoss )
				{
					// Tile cell of the box centre; UnitDraw draws a unit only when called for this
					// cell.
					m_Unit[i].m_TilePos.m_x = (m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2 ) / Define.TILE_WIDTH_SIZE ; 
					m_Unit[i].m_TilePos.m_y = (m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth /2 
					) / Define.TILE_HEIGHT_SIZE ; 
				}
				else
				{	
					m_Unit[i].m_TilePos.m_x = (m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2 ) / Define.TILE_WIDTH_SIZE ; 
					m_Unit[i].m_TilePos.m_y = (m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth /2 ) / Define.TILE_HEIGHT_SIZE ; 
				}
				// The unit left the route: a boss costs two lives, any other unit one, with lives
				// floored at 0. m_AniFrame 13 skips the coin pop-up, which needs a value below 13.
				if ( res == UNIT_MOVE_END ) 
				{ 
					m_Unit[i].m_state = UNIT_MOVE_STOP;
					m_Unit[i].m_AniFrame= 13;
					
					if(m_Unit[i].m_bBoss)
						Game_Main.m_Life -= 2;
					else
						Game_Main.m_Life -= 1;
					
					if ( Game_Main.m_Life < 0 ) 
						Game_Main.m_Life = 0; 
					
					Game_Main.m_bUnitAttack=true;
					// Reset so the next unit, which may not move this frame, is not also counted
					// as escaped.
					res = UNIT_MOVE_OK; 
				}
				
				// Each animation frame lasts two ticks, stretched by m_Slow, to match UnitDraw's
				// m_Frame/2/m_Slow: an 8-frame animation at m_Slow 2 wraps at 32.
				m_Unit[i].m_Frame++;
				if(m_UnitData[Game_Main.m_WaveCnt].m_Attr == 3 ||m_UnitData[Game_Main.m_WaveCnt].m_Attr == 5)
				{
					// On boss waves, ID 14 takes its frame count from the escort animation.
					if(14 == m_Unit[i].m_ID )
					{
						if ( m_aniCreep[1].GetFrameNumber(m_Unit[i].m_unitData.m_Costume)*2*m_Unit[i].m_Slow <= m_Unit[i].m_Frame ) 
							m_Unit[i].m_Frame = 0;
					}
					else
					{
						if ( m_aniCreep[0].GetFrameNumber(m_Unit[i].m_unitData.m_Costume)*2*m_Unit[i].m_Slow <= m_Unit[i].m_Frame ) 
							m_Unit[i].m_Frame = 0;
					}
				}
				else
				{
					if ( m_aniCreep[0].GetFrameNumber(m_Unit[i].m_unitData.m_Costume)*2*m_Unit[i].m_Slow <= m_Unit[i].m_Frame ) 
						m_Unit[i].m_Frame = 0;
				}
				
				// Slow wears off after m_SlowTime frames and m_Slow returns to 1.
				if(m_Unit[i].m_Slow>1)
				{
					if ( m_Unit[i].m_SlowFrame< m_Unit[i].m_SlowTime ) 
						m_Unit[i].m_SlowFrame++;
					else
					{
						m_Unit[i].m_Slow=1;
						m_Unit[i].m_SlowFrame = 0;
					}
				}
			}
		}
	}
	
	/**
	 * m_ImgMirro is 0 facing east and 16 facing west; north and south keep the last horizontal
	 * value.
	 */
	void UnitMirrorSet(int Dir, Unit unit)
	{
		//dir : 0 = 상, 1 = 하, 2= 좌, 3 = 우
		if(Dir == 3)
			unit.m_ImgMirro=0;
		else if(Dir == 2)
			unit.m_ImgMirro=16;
	}
	
	/**
	 * Direction from route step cnt to step cnt+1: 49 to 50 gives 3 (east). The vertical tests run
	 * last and win, and two identical tiles give 0.
	 */
	int	UnitDirSet(int orderNum, int cnt) 
	{
		int Dir = 0; 
		
		unitDirSetTile1.m_x = GetUnitOrderData(orderNum, cnt) % 24; 
		unitDirSetTile1.m_y = GetUnitOrderData(orderNum, cnt) / 24; 
		unitDirSetTile2.m_x = GetUnitOrderData(orderNum, cnt + 1) % 24; 
		unitDirSetTile2.m_y = GetUnitOrderData(orderNum, cnt + 1) / 24; 
		
		if ( unitDirSetTile1.m_x < unitDirSetTile2.m_x ) Dir = 3; 
		if ( unitDirSetTile1.m_x > unitDirSetTile2.m_x ) Dir = 2; 
		if ( unitDirSetTile1.m_y < unitDirSetTile2.m_y ) Dir = 1; 
		if ( unitDirSetTile1.m_y > unitDirSetTile2.m_y ) Dir = 0; 
		
		return Dir; 
	}
	
	/**
	 * An orderNum outside 1 to 4 yields 0, which UnitChangeDir treats as the route's end; cnt must
	 * stay below 384.
	 */
	int GetUnitOrderData(int orderNum, int cnt) 
	{ 
		int resData = 0;
		
		if( orderNum == 1)
			resData= m_MoveOrder1[cnt];
		else if( orderNum == 2)
			resData= m_MoveOrder2[cnt];
		else if( orderNum == 3)
			resData= m_MoveOrder3[cnt];
		else if( orderNum == 4)
			resData= m_MoveOrder4[cnt];
		
		return resData;
	}
	
	/**
	 * Returns UNIT_MOVE_END when the entry after m_MoveTile is 0, UNIT_MOVE_STOP when the unit
	 * reaches its turn point and the next tile holds the placed box item, and UNIT_MOVE_OK
	 * otherwise. When unitPos, the box centre along the travel axis, comes within half a scaled
	 * step of the current tile's centre line, the unit turns toward the next tile and m_MoveTile
	 * advances.
	 */
	int UnitChangeDir(Unit unit, int unitPos, int orderNum ) 
	{
		int nextdir=0; 
		int res = UNIT_MOVE_STOP;
		
		int Order1= GetUnitOrderData(orderNum, unit.m_MoveTile);
		int Order2= GetUnitOrderData(orderNum, unit.m_MoveTile+1);
		
		nextdir = unit.m_Dir; 
		if ( Order2 == 0) 
		{
			res = UNIT_MOVE_END;
		}
		else
		{
			switch( unit.m_Dir) 
			{
			case 0: //north 
				
			case 1:
				// The window is about one step wide, ±2 pixels at a scaled speed of 4. Vertical
				// centre lines sit UNIT_BOT_DISTANCE above the tile centre, matching the spawn y.
				if(unitPos >= Order1/24*Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE/2 - Define.UNIT_BOT_DISTANCE - (Lib.ScaleSetToInteger(unit.m_unitData.m_Speed)/2) && 
						unitPos <= Order1/24*Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE/2 - Define.UNIT_BOT_DISTANCE + (Lib.ScaleSetToInteger(unit.m_unitData.m_Speed)/2))
				{	
					if(Game_Main.g_bBoxItemSetup)
					{
						if(Order2%24 == Game_Main.g_BoxItem.m_x && Order2/24 == Game_Main.g_BoxItem.m_y)
						{
							return res; 
						}
						else 
						{
							unit.m_Dir = UnitDirSet(orderNum, unit.m_MoveTile);
							unit.m_MoveTile ++; 
						}
					}
					else
					{
						unit.m_Dir = UnitDirSet(orderNum, unit.m_MoveTile);
						unit.m_MoveTile ++; 
					}
					
					// Snapping onto the centre line on a turn keeps turning units on the path.
					if(nextdir != unit.m_Dir)
						unit.m_Pos.m_y = Order1/24*Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE/2 - Define.UNIT_BOT_DISTANCE - unit.m_Heigth/2;
				}
				
				break;
				
			case 2: //west 
			case 3: // east 
				if(unitPos >= Order1%24*Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE/2 - (Lib.ScaleSetToInteger(unit.m_unitData.m_Speed)/2) && 
						unitPos <= Order1%24*Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE/2 + (Lib.ScaleSetToInteger(unit.m_unitData.m_Speed)/2))
				{
					if(Game_Main.g_bBoxItemSetup)
					{
						if(Order2%24 == Game_Main.g_BoxItem.m_x && Order2/24 == Game_Main.g_BoxItem.m_y)
						{
							return res;
						}
						else 
						{
							unit.m_Dir = UnitDirSet(orderNum, unit.m_MoveTile);
							unit.m_MoveTile ++; 
						}
					}
					else
					{
						unit.m_Dir = UnitDirSet(orderNum, unit.m_MoveTile);
						unit.m_MoveTile ++; 
					}
					
					if(nextdir != unit.m_Dir)
						unit.m_Pos.m_x = Order1%24*Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE/2 - unit.m_Width/2;
				}
				
				break;
			}
			res=UNIT_MOVE_OK;
		}
	return res;
	}
	
	/**
	 * Stops units whose HP reached 0 or below through damage dealt elsewhere and starts their
	 * death effect; stopped units are skipped, so the sound plays once. No gold is added here.
	 */
	void UnitLiveUpdate() 
	{
		for ( int i = 0; i < GetUnitWaveCnt( m_UnitData[Game_Main.m_WaveCnt].m_Attr ); i++ ) 
		{
			if ( m_Unit[i].m_HP <= 0 && m_Unit[i].m_state != UNIT_MOVE_STOP ) 
			{
				m_Unit[i].m_state = UNIT_MOVE_STOP;
				m_Unit[i].m_AniFrame=0;
				
				Lib.FxPlay(Define.SOUND_DIE, false);
			}
		}
	}
	
	/**
	 * Scratch lists for UnitDraw, sized like m_Unit.
	 */
	int[] unitIdx = new int[30]; 
	int[] unitY = new int[30]; 
	int[] unitX = new int[30]; 
	
	/**
	 * Draws the units whose tile cell is (x, y). Stopped units appear as a death effect for
	 * m_AniFrame 0 to 13, using frames (m_AniFrame-1)/2, which run 0 to 6. Live units are drawn in
	 * depth order, each with its HP bar, markers and status effects.
	 */
	void UnitDraw(int x, int y) 
	{ 
		int idxCnt = 0;
		int k;
		int temp;
		
		for ( int i = 0; i < GetUnitWaveCnt(m_UnitData[Game_Main.m_WaveCnt].m_Attr ); i++ )
		{
			if ( m_Unit[i].m_TilePos.m_x == x && m_Unit[i].m_TilePos.m_y == y) 
			{ 			
				if(m_Unit[i].m_state == UNIT_MOVE_STOP )
				{
					if(m_Unit[i].m_AniFrame<14)
					{
						m_pGameEffect.UnitDieDraw(m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2 -Define.UNIT_MIDDLE_OFFSET,
												m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth, (m_Unit[i].m_AniFrame-1)/2);
					}	
				}
				else
				{
					unitIdx[idxCnt] = i;
					unitY[idxCnt] = m_Unit[i].m_Pos.m_y;
					unitX[idxCnt] = m_Unit[i].m_Pos.m_x;
					
					idxCnt ++;
				}
				
			}
		}
		
		// After Lib.SortUp reorders unitX, each pass moves a unit whose x equals unitX[i] into
		// slot i. The same is then done by y, so the final draw order follows the sorted y values.
		Lib.SortUp(unitX, idxCnt);
		
		for( int i=0; i<idxCnt; i++)
		{
			for( k=0; k<idxCnt; k++)
			{
				if((unitX[i] == m_Unit[unitIdx[k]].m_Pos.m_x) && (m_Unit[unitIdx[i]].m_Pos.m_x != m_Unit[unitIdx[k]].m_Pos.m_x))
				{
					temp = unitIdx[i];
					unitIdx[i] = unitIdx[k];
					unitIdx[k] = temp;
					break;
				}
			}
		}
		
		Lib.SortUp(unitY, idxCnt);
		
		for( int i=0; i<idxCnt; i++)
		{
			for( k=0; k<idxCnt; k++)
			{
				if((unitY[i] == m_Unit[unitIdx[k]].m_Pos.m_y) && (m_Unit[unitIdx[i]].m_Pos.m_y != m_Unit[unitIdx[k]].m_Pos.m_y))
				{
					temp = unitIdx[i];
					unitIdx[i] = unitIdx[k];
					unitIdx[k] = temp;
					break;
				}
			}
		}
		
		for ( int i = 0; i < idxCnt; i++ ) 
		{
			// Normal waves draw at 0.8 scale; air units (attribute 1) have their HP bar raised by
			// 30.
			if ( m_UnitData[Game_Main.m_WaveCnt].m_Attr != 3 && m_UnitData[Game_Main.m_WaveCnt].m_Attr != 5) //자코일때 
			{
				Lib.GAniFrameDraw(m_aniCreep[0], m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2 - Define.UNIT_MIDDLE_OFFSET,
						m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth, 
						m_Unit[unitIdx[i]].m_unitData.m_Costume,
						m_Unit[unitIdx[i]].m_Frame/2/m_Unit[unitIdx[i]].m_Slow, 255, 0.8f,0.0f, true,m_Unit[unitIdx[i]].m_ImgMirro);
				
				if(m_Unit[unitIdx[i]].m_unitData.m_Attr==1)
					UnitHPBarDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y-30,m_Unit[unitIdx[i]].m_unitData.m_MaxHP,m_Unit[unitIdx[i]].m_HP,false);
				else
					UnitHPBarDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y,m_Unit[unitIdx[i]].m_unitData.m_MaxHP,m_Unit[unitIdx[i]].m_HP,false);
				
				if(m_Unit[unitIdx[i]].m_state == 1)
				{
					m_pGameEffect.UnitStunDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth,m_Unit[unitIdx[i]].m_ID,m_Unit[unitIdx[i]].m_StunFrame);
				}
			}
			else
			{
				// Boss bars use m_MaxHP*7 to match the HP given at spawn.
				if( m_Unit[unitIdx[i]].m_bBoss ) // 보스일때
				{
					Lib.GAniFrameDraw(m_aniCreep[0], m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2 - Define.UNIT_MIDDLE_OFFSET,
								m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth, 
								m_Unit[unitIdx[i]].m_unitData.m_Costume,
								m_Unit[unitIdx[i]].m_Frame/2/m_Unit[unitIdx[i]].m_Slow, 255, 1.0f, 0.0f,true,m_Unit[unitIdx[i]].m_ImgMirro);
					
					if(m_UnitData[Game_Main.m_WaveCnt].m_Attr == 5)
						UnitHPBarDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2 -Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y-40 ,m_Unit[unitIdx[i]].m_unitData.m_MaxHP *7,m_Unit[unitIdx[i]].m_HP,true);
					else
						UnitHPBarDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y ,m_Unit[unitIdx[i]].m_unitData.m_MaxHP *7,m_Unit[unitIdx[i]].m_HP,true);
					
					if(m_Unit[unitIdx[i]].m_state == 1)
					{
						m_pGameEffect.UnitStunDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth,m_Unit[unitIdx[i]].m_ID,m_Unit[unitIdx[i]].m_StunFrame);
					}
				}
				else // 자코
				{
					// All escorts use aniCreep[1] with the shared m_JolCostume, and their stun
					// effect is drawn for ID 14.
					Lib.GAniFrameDraw(m_aniCreep[1], m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2 - Define.UNIT_MIDDLE_OFFSET,
							m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth, 
							m_JolCostume,
							m_Unit[unitIdx[i]].m_Frame/2/m_Unit[unitIdx[i]].m_Slow, 255, 0.8f, 0.0f,true,m_Unit[unitIdx[i]].m_ImgMirro);					
					if(m_UnitData[Game_Main.m_WaveCnt].m_Attr == 5)
						UnitHPBarDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2 -Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y-30,m_Unit[unitIdx[i]].m_unitData.m_MaxHP,m_Unit[unitIdx[i]].m_HP,false);
					else
						UnitHPBarDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2 -Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y,m_Unit[unitIdx[i]].m_unitData.m_MaxHP,m_Unit[unitIdx[i]].m_HP,false);
					
					if(m_Unit[unitIdx[i]].m_state == 1)
					{
						m_pGameEffect.UnitStunDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth,14,m_Unit[unitIdx[i]].m_StunFrame);
					}
				}
			}
			
			if(m_Unit[unitIdx[i]].m_bGamePoint)
			{
				// The marker sits higher over attribute 1 and 5 units, and higher still over a
				// boss.
				if(m_Unit[unitIdx[i]].m_unitData.m_Attr==1|| m_Unit[unitIdx[i]].m_unitData.m_Attr==5)
				{
					if(m_Unit[unitIdx[i]].m_bBoss)
						Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN_1],m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-UNIT_GAMEPOINT_X, m_Unit[unitIdx[i]].m_Pos.m_y-UNIT_GAMEPOINT_Y2-Lib.ScaleSetToInteger(20), -1, 1.0f, 0, true);
					else
						Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN_1],m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-UNIT_GAMEPOINT_X, m_Unit[unitIdx[i]].m_Pos.m_y-UNIT_GAMEPOINT_Y2-Lib.ScaleSetToInteger(15), -1, 1.0f, 0, true);
				}
				else
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN_1],m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-UNIT_GAMEPOINT_X, m_Unit[unitIdx[i]].m_Pos.m_y-UNIT_GAMEPOINT_Y2, -1, 1.0f, 0, true);
			}
			
			//unit 드로잉 종료
			
			if(m_Unit[unitIdx[i]].m_Slow !=1 && m_Unit[unitIdx[i]].m_SlowFrame>1)
				m_pGameEffect.SlowDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,
						m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth);
			
			// The poison effect cycles through frames 0 to 10, two ticks each.
			if(m_Unit[unitIdx[i]].m_PoisonDmg!=0 )
			{
				m_pGameEffect.UnitPoisonDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,
						m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth,
						(m_Unit[unitIdx[i]].m_PoisonTime/2)%11);
			}
			
			if(m_Unit[unitIdx[i]].m_state == 3)
			{
				m_pGameEffect.UnitFreezeDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,
										m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth);
			}
			// The pain effect runs while m_AniFrame is below 21, using frame (m_AniFrame-1)/2 and
			// a look chosen by m_MissileType.
			if(m_Unit[unitIdx[i]].m_AniFrame< 21)
			{
				m_pGameEffect.UnitPainDraw(m_Unit[unitIdx[i]].m_Pos.m_x + m_Unit[unitIdx[i]].m_Width / 2-Define.UNIT_MIDDLE_OFFSET,
						m_Unit[unitIdx[i]].m_Pos.m_y + m_Unit[unitIdx[i]].m_Heigth,(m_Unit[unitIdx[i]].m_AniFrame-1)/2,
						m_Unit[unitIdx[i]].m_MissileType);
			}
				
		}
	}
	
	/**
	 * Draws a background image, then a yellow fill inset one scaled pixel on each side, whose
	 * width Lib.imagePercentage derives from Hp and MaxHp over the inner width. The bar's bottom
	 * edge sits 2 pixels above y. Boss bars use the boss image and sizes.
	 */
	void UnitHPBarDraw(int x, int y, int MaxHp, int Hp,boolean bBoss) 
	{
		if ( bBoss ) 
		{
			//체력바 배경 
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_BOSS_HP], x - Define.HP_BAR_BOSS_SIZE_W / 2 , y - Define.HP_BAR_BOSS_SIZE_H - 2, -1, 1.0f, 0, true);
			Lib.DrawFillRect(x - Define.HP_BAR_BOSS_SIZE_W / 2 + Lib.ScaleSetToInteger(1),
							 y -  Define.HP_BAR_BOSS_SIZE_H -2 + Lib.ScaleSetToInteger(1), 
							 Lib.imagePercentage(Hp,MaxHp, Define.HP_BAR_BOSS_SIZE_W-Lib.ScaleSetToInteger(2)), Define.HP_BAR_BOSS_SIZE_H-Lib.ScaleSetToInteger(2), 255, 255, 0, 255, true, true);
		}
		else 
		{
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_HP_BACK], x - Define.HP_BAR_SIZE_W / 2 , y - Define.HP_BAR_SIZE_H - 2, -1, 1.0f, 0, true);
			Lib.DrawFillRect(x - Define.HP_BAR_SIZE_W / 2 + Lib.ScaleSetToInteger(1),
							 y -  Define.HP_BAR_SIZE_H -2 + Lib.ScaleSetToInteger(1), 
							 Lib.imagePercentage(Hp,MaxHp, Define.HP_BAR_SIZE_W-Lib.ScaleSetToInteger(2)), Define.HP_BAR_SIZE_H-Lib.ScaleSetToInteger(2), 255, 255, 0, 255, true, true);
		}
	}
	
	/**
	 * Draws the reward pop-up over each killed unit for m_AniFrame 0 to 12; escaped units start at
	 * 13 and get none. The coin climbs UNIT_COIN_UP_SPEED per frame until frame 6, then holds and
	 * fades. Bosses show double gold, matching the payout in UnitMove.
	 */
	void UnitCoinDraw()
	{
		for(int i=0; i< GetUnitWaveCnt( m_UnitData[Game_Main.m_WaveCnt].m_Attr ); i++)
		{
			if((m_Unit[i].m_state == UNIT_MOVE_STOP) && m_Unit[i].m_AniFrame< 13)
			{
				// the coin rises for 6 frames, then fades out in place
				if(m_Unit[i].m_AniFrame< 6)
				{
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2,
							           m_Unit[i].m_Pos.m_y-(m_Unit[i].m_AniFrame*UNIT_COIN_UP_SPEED), -1, 1.0f, 0, true);
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN_2], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_X,
									   m_Unit[i].m_Pos.m_y-(m_Unit[i].m_AniFrame*UNIT_COIN_UP_SPEED)+UNIT_COIN_Y, -1, 1.0f, 0, true);							  
					
					if(m_Unit[i].m_bBoss)
						Lib.DrawNumber(Define.g_AniFont,m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_NUM_X, m_Unit[i].m_Pos.m_y-(m_Unit[i].m_AniFrame*UNIT_COIN_UP_SPEED)+UNIT_COIN_NUM_Y,3,m_Unit[i].m_unitData.m_Gold*2, 12, 4, 255, 1f,true);
					else
						Lib.DrawNumber(Define.g_AniFont,m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_NUM_X, m_Unit[i].m_Pos.m_y-(m_Unit[i].m_AniFrame*UNIT_COIN_UP_SPEED)+UNIT_COIN_NUM_Y,3,m_Unit[i].m_unitData.m_Gold, 12, 4, 255, 1f,true);
				}
				else
				{
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2,
							           m_Unit[i].m_Pos.m_y-((UNIT_COIN_UP_SPEED*6)), 
							           TSystem.RGBAToColor(255,255,255,(255- ((m_Unit[i].m_AniFrame-6) * UNIT_COIN_UP_ALPHA))), 1.0f, 0, true);
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN_2], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_X,
									   m_Unit[i].m_Pos.m_y-(UNIT_COIN_UP_SPEED*6)+UNIT_COIN_Y, 
									   TSystem.RGBAToColor(255,255,255,(255- ((m_Unit[i].m_AniFrame-6) * UNIT_COIN_UP_ALPHA))), 1.0f, 0, true);
				
					if(m_Unit[i].m_bBoss)
						Lib.DrawNumber(Define.g_AniFont,m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_NUM_X,
										                m_Unit[i].m_Pos.m_y-(UNIT_COIN_UP_SPEED*6)+UNIT_COIN_NUM_Y,
										                3,m_Unit[i].m_unitData.m_Gold*2, 12, 4, (255- ((m_Unit[i].m_AniFrame-6) * UNIT_COIN_UP_ALPHA)), 1f,true);
					else
						Lib.DrawNumber(Define.g_AniFont,m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_NUM_X,
									            m_Unit[i].m_Pos.m_y-(UNIT_COIN_UP_SPEED*6)+UNIT_COIN_NUM_Y,
									            3,m_Unit[i].m_unitData.m_Gold, 12, 4, (255- ((m_Unit[i].m_AniFrame-6) * UNIT_COIN_UP_ALPHA)), 1f,true);
				}
				
				// Game-point units get a second pop-up, UNIT_GAMEPOINT_Y higher and showing 1, on
				// the same rise and fade.
				if(m_Unit[i].m_bGamePoint )
				{
					if(m_Unit[i].m_AniFrame< 6)
					{
						Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2,
								           m_Unit[i].m_Pos.m_y-(m_Unit[i].m_AniFrame*UNIT_COIN_UP_SPEED)-UNIT_GAMEPOINT_Y, -1, 1.0f, 0, true);
						Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN_1], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_X,
										   m_Unit[i].m_Pos.m_y-(m_Unit[i].m_AniFrame*UNIT_COIN_UP_SPEED)+UNIT_COIN_Y-UNIT_GAMEPOINT_Y, -1, 1.0f, 0, true);							  
						
						Lib.DrawNumber(Define.g_AniFont,m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_NUM_X,
							            							          m_Unit[i].m_Pos.m_y-(m_Unit[i].m_AniFrame*UNIT_COIN_UP_SPEED)+UNIT_COIN_NUM_Y-UNIT_GAMEPOINT_Y,3,1,12,9,255,1f,true);
					}
					else
					{
						Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2,
						           m_Unit[i].m_Pos.m_y-((UNIT_COIN_UP_SPEED*6))-UNIT_GAMEPOINT_Y, 
						           TSystem.RGBAToColor(255,255,255,(255- ((m_Unit[i].m_AniFrame-6) * UNIT_COIN_UP_ALPHA))), 1.0f, 0, true);
						Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_UNIT_COIN_1], m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_X,
								   m_Unit[i].m_Pos.m_y-(UNIT_COIN_UP_SPEED*6)+UNIT_COIN_Y-UNIT_GAMEPOINT_Y, 
								   TSystem.RGBAToColor(255,255,255,(255- ((m_Unit[i].m_AniFrame-6) * UNIT_COIN_UP_ALPHA))), 1.0f, 0, true);
							  
						Lib.DrawNumber(Define.g_AniFont,m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width / 2-Define.UNIT_MIDDLE_OFFSET-UNIT_COIN_W/2+UNIT_COIN_NUM_X,
							            							          m_Unit[i].m_Pos.m_y-(UNIT_COIN_UP_SPEED*6)+UNIT_COIN_NUM_Y-UNIT_GAMEPOINT_Y,3,1,12,9,
							            							          (255- ((m_Unit[i].m_AniFrame-6) * UNIT_COIN_UP_ALPHA)),1f,true);
						
					}
				}
					
			}
		}
	}

	
	
	/**
	 * Slides the banner in from the right over frames 0 to 19, holds it through frame 79, slides
	 * it further left over frames 80 to 99, and clears every warning flag after frame 100; frame
	 * 100 itself draws nothing. MoveSpeedX is sized so that 20 steps bring the left edge to where
	 * the group is centred: a screen of 800 and fixDraw 256 give (800 - 272)/20 = 26, ending at x
	 * 280.
	 */
	void UnitWarningDraw()
	{
		int fixDraw = UNIT_WARNING_BOMB_W;
		int MoveSpeedX=0;
			
		if(m_bWarningDraw)
		{
			if( m_bWarningBoss )
				fixDraw += UNIT_WARNING_DISTANCE + UNIT_WARNING_BOSS_W;
			
			if( m_bWarningFast )
				fixDraw += UNIT_WARNING_DISTANCE + UNIT_WARNING_FAST_W;
			
			if( m_bWarningAir )
				fixDraw += UNIT_WARNING_DISTANCE + UNIT_WARNING_AIR_W;	
			
			if(m_bWarningBoss ||m_bWarningFast || m_bWarningAir)
			{
				MoveSpeedX=(TGame.g_ScreenSize_W-(TGame.g_ScreenSize_W-fixDraw)/2)/20;
				
				if(m_WarningFrame<20)
				{
					UnitWarningDraw(TGame.g_ScreenSize_W-(m_WarningFrame)*MoveSpeedX, UNIT_WARNING_Y);
				}
				else if(m_WarningFrame<80)
				{
					UnitWarningDraw(TGame.g_ScreenSize_W-(MoveSpeedX*20),UNIT_WARNING_Y);
				}
				else if(m_WarningFrame<100)
				{
					UnitWarningDraw(TGame.g_ScreenSize_W-(m_WarningFrame-UNIT_WARNING_WAIT_FRAME)*MoveSpeedX,UNIT_WARNING_Y);
				}
				else if(m_WarningFrame>100)
				{
					m_bWarningDraw=false;
					m_bWarningBoss=false;
					
					m_bWarningFast=false;
					m_bWarningAir=false;
				}
			}
		}
	}
	
	/**
	 * Draws the looping bomb animation, entry 14 of Define.g_AniUI, at x, then the fast, air and
	 * boss labels to its right in that order, each after a UNIT_WARNING_DISTANCE gap.
	 */
	void UnitWarningDraw(int x,int y)
	{
		int fixDraw= UNIT_WARNING_DISTANCE + UNIT_WARNING_BOMB_W;
		
		//중앙탄알 애니메이션 
		Lib.GAniFrameDraw(Define.g_AniUI, x, y, 14, m_WarningFrame%(Define.g_AniUI.GetFrameNumber(14)) ,255,  1, 0.0f,false);
		
		//각각의 경고문이 출력될때 좌측으로 이동해서 출력된다. 
		
		if( m_bWarningFast )
		{
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_WARNING_FAST], x + fixDraw, y+UNIT_WARNING_Y2, -1, 1.0f, 0.0f,false);
			fixDraw += UNIT_WARNING_DISTANCE + UNIT_WARNING_FAST_W;
		}
			
		if( m_bWarningAir )
		{
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_WARNING_AIR], x + fixDraw, y+UNIT_WARNING_Y2, -1, 1.0f, 0.0f,false);	
			fixDraw += UNIT_WARNING_DISTANCE + UNIT_WARNING_AIR_W;
		}
			
		if( m_bWarningBoss )
		{
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_WARNING_BOSS], x + fixDraw, y+UNIT_WARNING_Y2, -1, 1.0f, 0.0f,false);
			fixDraw += UNIT_WARNING_DISTANCE + UNIT_WARNING_BOSS_W;
		}
	}

}
