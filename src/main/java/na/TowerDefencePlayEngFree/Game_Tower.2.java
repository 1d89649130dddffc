package na.TowerDefencePlayEngFree;

public class Game_Tower {
	private static int m_SelectTowerID;				
	private static int m_SpecialTowerSkillCnt;		
	private static int m_TempSpecialTowerCnt;			
	private static int m_TowerCnt;					
	private static Tower[] m_Tower = new Tower[150];			
	private static int[] m_SpecialTowerSkill = new int[4];
 	private static int[][] m_SpecialTowerSkillData;
 	private static int[] m_SpecialTowerCoolTime;	
 	private static int[] m_SpecialTowerFrame;		
 	private static int[] m_TempSpecialTowerSkill;
 	private static int[] m_TempSpecialTowerFrame;	
 	public static boolean m_bThunderSound;										
 	Pos buildTowerPos = new Pos();
	void BuildTower(int x,int y){
		buildTowerPos.m_x = x;
		buildTowerPos.m_y = y;

		if (!BuildedCheck(buildTowerPos)){
			m_Tower[m_TowerCnt].m_ID		= (byte)m_SelectTowerID;	
			m_Tower[m_TowerCnt].m_Lv		= 1;		
			m_Tower[m_TowerCnt].m_Pos.m_x	= buildTowerPos.m_x;
			m_Tower[m_TowerCnt].m_Pos.m_y	= buildTowerPos.m_y;
			m_Tower[m_TowerCnt].m_AniFrame	 = 0;		
			m_Tower[m_TowerCnt].m_AtkFrame	 = 0;	
			m_Tower[m_TowerCnt].m_EftFrame	 = 0;
			m_Tower[m_TowerCnt].m_bEffBuild	 = true;
			m_Tower[m_TowerCnt].m_State		 = 0;
			m_Tower[m_TowerCnt].m_Dir		 = 0;
			m_Tower[m_TowerCnt].m_Angle		 = 80.0f;
			m_Tower[m_TowerCnt].m_ImgMirro	 = 0;		
			m_Tower[m_TowerCnt].m_towerData = Define.g_TowerData[m_SelectTowerID];			
			// Tile centre in pixels; with a width of 40, tile x 3 gives 3*40+20 = 140.
			m_Tower[m_TowerCnt].m_AtkCircle.m_x = buildTowerPos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE/2;
			m_Tower[m_TowerCnt].m_AtkCircle.m_y = buildTowerPos.m_y * Define.TILE_HEIGHT_SIZE+ Define.TILE_HEIGHT_SIZE/2;
			m_Tower[m_TowerCnt].m_AtkCircle.m_radius	= TowerGetAtkRange(m_TowerCnt)*Define.TOWER_ATK_RANGE;

			m_Tower[m_TowerCnt].m_MissileNum = 0;
			m_Tower[m_TowerCnt].m_NextMissileNum = 0;
			
			for(int i=0;i<5;i++){
				m_Tower[m_TowerCnt].m_missile[i].m_state			= 0;
				// -1 marks a missile with no target.
				m_Tower[m_TowerCnt].m_missile[i].m_TargetUnitNum = -1;
			}
			
			// Special towers (ID 6 and up) register their skill
			if(m_Tower[m_TowerCnt].m_ID >= 6){
				m_SpecialTowerSkill[m_SpecialTowerSkillCnt] = m_Tower[m_TowerCnt].m_towerData.m_SpecialAtk;
				m_SpecialTowerSkillData[m_SpecialTowerSkillCnt][0] = m_Tower[m_TowerCnt].m_towerData.m_SkillData1[m_Tower[m_TowerCnt].m_Lv-1];
				m_SpecialTowerSkillData[m_SpecialTowerSkillCnt][1] = m_Tower[m_TowerCnt].m_towerData.m_SkillData2[m_Tower[m_TowerCnt].m_Lv-1];
				m_SpecialTowerCoolTime[m_SpecialTowerSkillCnt] = m_Tower[m_TowerCnt].m_towerData.m_SkillCoolTime[m_Tower[m_TowerCnt].m_Lv-1];
				// Starts at the full cooldown unless a saved frame for the same skill is found
				// below.
				m_SpecialTowerFrame[m_SpecialTowerSkillCnt] = m_SpecialTowerCoolTime[m_SpecialTowerSkillCnt];
				// Restore a saved skill frame for the same skill, if any
				for(int i=0;i<m_TempSpecialTowerCnt;i++){
					if(m_SpecialTowerSkill[m_SpecialTowerSkillCnt] == m_TempSpecialTowerSkill[i]){
						m_SpecialTowerFrame[m_SpecialTowerSkillCnt] = m_TempSpecialTowerFrame[i];
						m_TempSpecialTowerCnt--;
						break;
					}
				}
				m_SpecialTowerSkillCnt++;
				
			}
		
			m_Tower[m_TowerCnt].m_sndEffect = m_Tower[m_TowerCnt].m_towerData.m_atkType;	
			// Increment only after the slot is filled; towers occupy slots 0 to m_TowerCnt-1.
			m_TowerCnt++;
			Lib.FxPlay(25, false);
			 

		}
			
		
	}

 
	void TowerUpdate(){
		// Declared outside the loop, so a state or level matched by no case keeps the previous
		// tower's frame count, or 0 for the first tower.
		int aniFrame = 0;
		boolean res = false;			
		 
		
		for(int i=0;i<m_TowerCnt;i++){
			//Set Motion Frame
			
			if(m_Tower[i].m_ID < 6){
				switch(m_Tower[i].m_State){
				case 0:
					aniFrame = 16;
					break;
				case 1:
					aniFrame = 6;
					break;
				}
			}
			else{
				switch(m_Tower[i].m_State){
				case 0:
					if(m_Tower[i].m_Lv == 1){
						if(m_Tower[i].m_towerData.m_atkType == 10){
							aniFrame = 24;
						}
						else{
							aniFrame = 16;
						}
					}
					if(m_Tower[i].m_Lv == 2){
						if( m_Tower[i].m_towerData.m_atkType == 6
								|| m_Tower[i].m_towerData.m_atkType == 7
								|| m_Tower[i].m_towerData.m_atkType == 8){
							aniFrame = 16;
						}
						else if(m_Tower[i].m_towerData.m_atkType == 9){
							aniFrame = 22;
						}
						else if(m_Tower[i].m_towerData.m_atkType == 10){
							aniFrame = 24;
						}
					}
					if(m_Tower[i].m_Lv == 3){
						if(m_Tower[i].m_towerData.m_atkType == 9){
							aniFrame = 22;
						}
						else{
							aniFrame = 24;
						}
					}
					break;
			
				case 1:
					if(m_Tower[i].m_towerData.m_atkType == 7
							|| m_Tower[i].m_towerData.m_atkType == 8
							|| m_Tower[i].m_towerData.m_atkType == 10	){
						aniFrame = 12;
					}
					else{
						aniFrame = 11;
					}
					break;
				}
			}
			
			//재설정.
			m_Tower[i].m_AniFrame++;
			
			// When the frame counter reaches aniFrame, an attacking tower (state 1 or 2) returns
			// to idle and the counter restarts; with ID below 6 in state 1 that is the 6th update.
			if( aniFrame*1 <= m_Tower[i].m_AniFrame){
				if(m_Tower[i].m_State == 1
						|| m_Tower[i].m_State == 2){
					m_Tower[i].m_State		= 0;
				 	m_Tower[i].m_bAttack	= false;					 		 
				}
				m_Tower[i].m_AniFrame	= 0;
			}	
			
			// Once one thunder tower has a live missile, the remaining towers are not checked.
			if( !res){
				res = ThunderTowerSoundUpdate(m_Tower[i]);
			}
		}
		
		// The looping sound 5 starts or stops only when the state changes, so it is not restarted
		// on every update.
		if(m_bThunderSound){
			if(!res){				
				Lib.FxSoundStop(5);
				m_bThunderSound = false;
			}
		}
		else{
			if(res){
				Lib.FxPlay(5,true);
				m_bThunderSound = true;
			}
		}
 
	}
 
	boolean ThunderTowerSoundUpdate(Tower tower){
		boolean res = false;
		if(tower.m_towerData.m_atkType == 5){
			// Only the first m_Lv missile slots count, so a level 2 tower checks slots 0 and 1.
			for(int k=0;k < tower.m_Lv;k++){
				if(tower.m_missile[k].m_state == 1)
					res = true;
			}
			return res;
		}
		return res;

	}
	
  

}
