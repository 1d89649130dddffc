package na.TowerDefencePlayEngFree;

public class Game_Tower {
	/**
	 * Towers occupy slots 0 to m_TowerCnt-1 and the pool holds at most 150; selling shifts later
	 * towers down, so an index is only valid until the next sale.
	 */
	private static  Tower[] m_Tower = new Tower[150];
	private static int m_TowerCnt;
	private static int m_SelectTowerIndex;
	
	Box towerSplashDamageBox = new Box();
	Circle towerSplashDamageCircle = new Circle();
	Box towerLineDamageBox = new Box();
	
	/**
	 * One entry per special tower skill slot, kept packed from index 0 to
	 * m_SpecialTowerSkillCnt-1.
	 */
	private static int[] m_SpecialTowerSkill = new int[4];
	private static int[][] m_SpecialTowerSkillData;
	private static int[] m_SpecialTowerCoolTime;
	private static int[] m_SpecialTowerFrame;
	private static int m_SpecialTowerSkillCnt;
	private static int m_TempSpecialTowerCnt;
	private static int[] m_TempSpecialTowerSkill;
	private static int[] m_TempSpecialTowerFrame;
	
	private static boolean m_bSpecialTowerSkillUse;
	private static int m_bSpecialTowerSkillUseIdx;
	private static boolean m_bSkillAtkUp;
	private static boolean m_bSkillSpeedUp;
	private static boolean m_bSkillAllSlow;
	private static int m_SkillAtkFrame;
	private static int m_SkillAtkUpData;
	private static int m_SkillAtkUpTime;
	private static int m_SkillSpeedFrame;
	private static int m_SkillSpeedUpData;
	private static int m_SkillSpeedUpTime;
	private static int m_bSkillAllSlowTime;

	int TowerGetDamage(int idx) //몬스터에게 주는 데미지 받음.
	{
		int nDamage=0,itemNum;
		// The base value is m_AtkDmg[0]; from level 2 up, m_AtkDmg[Lv-1] is a percentage of it.
		// Example: base 20 at level 3 with m_AtkDmg[2]=150 gives 20*150/100 = 30.
		if(m_Tower[idx].m_ID>=6){//엘프가 아닐때 
			if(m_Tower[idx].m_Lv == 1 ){
				nDamage =  m_Tower[idx].m_towerData.m_AtkDmg[0];
			}else{
				nDamage =  (m_Tower[idx].m_towerData.m_AtkDmg[0]*m_Tower[idx].m_towerData.m_AtkDmg[m_Tower[idx].m_Lv-1])/100;
			}
		}else{
			// For elves an item level above 0 adds m_StatAtkDmg[itemNum-1] before the level
			// percentage is applied.
			itemNum = TGame.g_GameTowerData.m_NormalTowerLv[m_Tower[idx].m_ID];
			if(itemNum !=0){
				nDamage=m_Tower[idx].m_towerData.m_StatAtkDmg[itemNum-1];
			}
			if(m_Tower[idx].m_Lv == 1 ){
				nDamage =  (m_Tower[idx].m_towerData.m_AtkDmg[0]+nDamage);
			}else{
				nDamage =  (m_Tower[idx].m_towerData.m_AtkDmg[0]+nDamage)*m_Tower[idx].m_towerData.m_AtkDmg[m_Tower[idx].m_Lv-1]/100;
				}
			
			
			}	
		
		
		return nDamage;
		}
	int TowerGetAtkSpeed(int idx)	
	{
		int nAtkSpeed=0,itemNum;
		
		if(m_Tower[idx].m_ID>=6){//엘프가 아닐때 
			// The skill takes m_SkillSpeedUpData percent off the level value. Example: 30 with 20
			// gives 30 - 30*20/100 = 24.
			if(m_bSkillSpeedUp){
				nAtkSpeed=m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]- (m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]*m_SkillSpeedUpData/100);
				
			}
			else{
			
			nAtkSpeed=m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1];
			}
			
		}else{
			itemNum = TGame.g_GameTowerData.m_NormalTowerLv[m_Tower[idx].m_ID];
			if(itemNum !=0){
				nAtkSpeed=m_Tower[idx].m_towerData.m_StatAtkSpeed[itemNum-1];
				}
			if(m_bSkillSpeedUp){
				// The item stat and the skill percentage are both subtracted, and the percentage
				// is taken of the level value, not the reduced one.
				nAtkSpeed=m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]-nAtkSpeed- (m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]*m_SkillSpeedUpData/100);
			}
			else{
				nAtkSpeed=m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]-nAtkSpeed;
				}
			
			}
		
		
		
		
		
		return nAtkSpeed;
	}
	int TowerGetAtkRange(int idx) //사정거리 반환
	{
		int itemNum=0,nAtkRange=0;
		if(m_Tower[idx].m_ID>=6){//엘프가 아닐때 
			nAtkRange=m_Tower[idx].m_towerData.m_AtkRange[m_Tower[idx].m_Lv-1];
		}else{
			itemNum = TGame.g_GameTowerData.m_NormalTowerLv[m_Tower[idx].m_ID];
			if(itemNum !=0){
				nAtkRange=m_Tower[idx].m_towerData.m_StatAtkRange[itemNum-1];
			}
			nAtkRange=m_Tower[idx].m_towerData.m_AtkRange[m_Tower[idx].m_Lv-1]+nAtkRange;
		}
		
		
		return nAtkRange;
	}
	void TowerUnitDamage(Unit unit,int Damage,int m_Type) //몬스터 타격
	{
		int nDamage=Damage;
		// State 2 marks a dead unit, so a unit already killed gives no second gold reward.
		if(unit.m_state !=2)
		{
			// The attack bonus is added before defence is subtracted. Example: 40 damage, 50
			// percent bonus, defence 10 gives 20+40-10 = 50.
			if(m_bSkillAtkUp)
				nDamage=(m_SkillAtkUpData * nDamage)/100+nDamage-unit.m_unitData.m_Def;
			else{
			nDamage=nDamage-unit.m_unitData.m_Def;
			}
			
			if(nDamage<=0) nDamage=0;
			
			// This cut comes after defence and the zero floor, so it never makes damage negative.
			if(unit.m_unitData.m_Attr==1) //속성 1 몬스터는 일부 미사일 데미지 감소
			{
				if(m_Type==0) nDamage=((nDamage*60))/100;
				if(m_Type==5) nDamage=((nDamage*70))/100;
			}	
			unit.m_HP -= nDamage;
			if( unit.m_HP<=0) 
			{
				// Gold is granted before the state changes to 2 and reads the HP that has already
				// gone to zero or below.
				GetGold(unit);
				unit.m_state=2;
				Lib.FxPlay(15,false);
			}
			unit.m_AniFrame=0;
			unit.m_MissileType=m_Type;
		}
	}
	
	void GetGold(Unit unit) //골드얻음
	{
		if(unit.m_HP<=0)
		{
			if(unit.m_bBoss){
				// Bosses pay double gold.
				Game_Main.m_Gold+=unit.m_unitData.m_Gold*2;
				TGame.g_GameData.m_BossClearCnt++;
				if(Define.HonorBossKill()){
					Define.g_bISHonor=true;
					TGame.SaveGameData();
					TGame.SaveGameItemData();
				}
			}
			else			
				Game_Main.m_Gold+=unit.m_unitData.m_Gold;
			
			if(unit.m_bGamePoint){
				Game_Main.m_GetPoint++;
				if(Define.HonorRich()){
					Define.g_bISHonor=true;
					TGame.SaveGameData();
					TGame.SaveGameItemData();
				}
			}
		}
		
	}
	
	void SetTowerAngle(float x,float y,Tower tower,int MissilNum) //각도 회전 x,y는 엘프에서 목표물까지의 거리
	{
		// Both offsets are taken as absolute values, so this gives 0 to 90 degrees measured from
		// the y axis, and the branches below pick the quadrant and the direction 1 to 4. With x=0
		// and y=0 no branch matches, so the angle is 0 with direction 2.
		float nAngle=(float)Math.atan2(Math.abs(x),Math.abs(y));
		nAngle = (nAngle) * 180 / 3.1415926535f;
		if(x>=0&&y>0){
			nAngle=180-nAngle;
			tower.m_missile[MissilNum].m_Direction=4;
		}
		else if(x<=0&&y<0) 
		{
			nAngle=nAngle*(-1);
			tower.m_missile[MissilNum].m_Direction=1;
		}
		else if(x<0&&y>=0) {
			nAngle=(180-nAngle)*(-1);
			tower.m_missile[MissilNum].m_Direction=3;
		}
		else {
			tower.m_missile[MissilNum].m_Direction=2;
		}
		
		tower.m_Angle=nAngle;
	}
	
	boolean TowerUnitAttrCheck(int m_Attr,int Unitattr) //속성 체크
	{
		switch(m_Attr){
		case 0 : 
			// Attribute 0 hits units of 0 or 3, attribute 1 hits 1 or 5, attribute 2 hits all, and
			// any other value hits none.
			if(Unitattr==0 || Unitattr==3){
				return true;
			}
			break;
		case 1 : 
			if(Unitattr==1 || Unitattr==5){
				return true;
			}
			break;
		case 2 : 
			return true;
			
		}
		
		return false;
	}
	
	
	/**
	 * nLv is the current 1-based level. Gold is spent only when there is enough; the caller must
	 * raise the level itself when true comes back.
	 */
	boolean TowerUpgrade(int ID,int nLv)
	{
		boolean bUp=false;
		
		if(ID>=6)
		{
			// Non-elf towers stop at level 3 and elves at level 5.
			if(nLv<3){
				if(Define.g_TowerData[ID].m_UpNeedGold[nLv-1] <=Game_Main.m_Gold){
					Game_Main.m_Gold -= Define.g_TowerData[ID].m_UpNeedGold[nLv-1];
					Lib.FxPlay(25,false);
					bUp=true;
				}
			}
		}else{
			if(nLv<5){
				if(Define.g_TowerData[ID].m_UpNeedGold[nLv-1] <=Game_Main.m_Gold){
					Game_Main.m_Gold -= Define.g_TowerData[ID].m_UpNeedGold[nLv-1];
					Lib.FxPlay(25,false);
					bUp=true;
				}
			}
			
		}	
		
	
		return bUp;
	}
	
	void TowerSell()
	{
		int i,k,z;
		
		// Selling is blocked while a skill is active.
		if(!Game_Main.g_bUseSkill){
			// The price must be read before the shift below overwrites this slot.
			Game_Main.m_Gold+=GetSellPrice(m_SelectTowerIndex);
			
			if(m_Tower[m_SelectTowerIndex].m_ID>=6){
				
				for(k=0;k<m_SpecialTowerSkillCnt;k++)
				{
					// Only the first matching skill slot is removed and stashed in the temp lists,
					// one slot per tower sold; later slots move down a place.
					if(m_SpecialTowerSkill[k]==m_Tower[m_SelectTowerIndex].m_towerData.m_SpecialAtk)
					{
						m_TempSpecialTowerSkill[m_TempSpecialTowerCnt]=m_SpecialTowerSkill[k];
						m_TempSpecialTowerFrame[m_TempSpecialTowerCnt]=m_SpecialTowerFrame[k];
						m_TempSpecialTowerCnt++;
						
						for(z=k;z<m_SpecialTowerSkillCnt;z++)
						{
							if(z+1==m_SpecialTowerSkillCnt )
							{
								m_SpecialTowerSkill[z]=0;
								m_SpecialTowerSkillData[z][0]=0;
								m_SpecialTowerSkillData[z][1]=0;
								m_SpecialTowerCoolTime[z]=0;
								m_SpecialTowerFrame[z]=0;
							}
							else
							{
								m_SpecialTowerSkill[z]=m_SpecialTowerSkill[z+1];
								m_SpecialTowerCoolTime[z]=m_SpecialTowerCoolTime[z+1];
								m_SpecialTowerFrame[z]=m_SpecialTowerFrame[z+1];
								m_SpecialTowerSkillData[z][0]=m_SpecialTowerSkillData[z+1][0];
								m_SpecialTowerSkillData[z][1]=m_SpecialTowerSkillData[z+1][1];
							}
						}
						m_SpecialTowerSkillCnt--;
						TGame.g_UseSpecialTower--;
						break;
					}
					
				}
				
			}
			
			
			// Fields are copied into the existing Tower objects rather than swapping references.
			// The last slot keeps stale data, but it lies past m_TowerCnt once that is
			// decremented.
			for(i=m_SelectTowerIndex;i<m_TowerCnt;i++)
			{
				if(i+1==m_TowerCnt) 
				{
					//no copy
					
				}else{
				
				m_Tower[i].m_towerData=m_Tower[i+1].m_towerData;
				m_Tower[i].m_ID=m_Tower[i+1].m_ID;
				m_Tower[i].m_Lv=m_Tower[i+1].m_Lv;
				m_Tower[i].m_Pos.m_x=m_Tower[i+1].m_Pos.m_x;
				m_Tower[i].m_Pos.m_y=m_Tower[i+1].m_Pos.m_y;
				m_Tower[i].m_AniFrame=m_Tower[i+1].m_AniFrame;
				m_Tower[i].m_AtkFrame=m_Tower[i+1].m_AtkFrame;
				m_Tower[i].m_EftFrame=m_Tower[i+1].m_EftFrame;
				m_Tower[i].m_bEffBuild=m_Tower[i+1].m_bEffBuild;
				m_Tower[i].m_bEffUpgrade=m_Tower[i+1].m_bEffUpgrade;
				m_Tower[i].m_State=m_Tower[i+1].m_State;
				m_Tower[i].m_Dir=m_Tower[i+1].m_Dir;
				m_Tower[i].m_Width=m_Tower[i+1].m_Width;
				m_Tower[i].m_Heigth=m_Tower[i+1].m_Heigth;
				m_Tower[i].m_Angle=m_Tower[i+1].m_Angle;
				m_Tower[i].m_bAttack=m_Tower[i+1].m_bAttack;
				m_Tower[i].m_ImgMirro=m_Tower[i+1].m_ImgMirro;
				
				
				// Each tower is taken to own exactly five missiles.
				for(k=0;k<5;k++)
				{
					m_Tower[i].m_missile[k].m_state=m_Tower[i+1].m_missile[k].m_state;
					m_Tower[i].m_missile[k].m_StartPos.m_x=m_Tower[i+1].m_missile[k].m_StartPos.m_x;
					m_Tower[i].m_missile[k].m_StartPos.m_y=m_Tower[i+1].m_missile[k].m_StartPos.m_y;
					m_Tower[i].m_missile[k].m_Pos.m_x=m_Tower[i+1].m_missile[k].m_Pos.m_x;
					m_Tower[i].m_missile[k].m_Pos.m_y=m_Tower[i+1].m_missile[k].m_Pos.m_y;
					m_Tower[i].m_missile[k].m_CenterPos.m_x=m_Tower[i+1].m_missile[k].m_CenterPos.m_x;
					m_Tower[i].m_missile[k].m_CenterPos.m_y=m_Tower[i+1].m_missile[k].m_CenterPos.m_y;
					m_Tower[i].m_missile[k].m_objectiveBox.m_x=m_Tower[i+1].m_missile[k].m_objectiveBox.m_x;
					m_Tower[i].m_missile[k].m_objectiveBox.m_y=m_Tower[i+1].m_missile[k].m_objectiveBox.m_y;
					m_Tower[i].m_missile[k].m_objectiveBox.m_w=m_Tower[i+1].m_missile[k].m_objectiveBox.m_w;
					m_Tower[i].m_missile[k].m_objectiveBox.m_h=m_Tower[i+1].m_missile[k].m_objectiveBox.m_h;
					m_Tower[i].m_missile[k].m_Width=m_Tower[i+1].m_missile[k].m_Width;
					m_Tower[i].m_missile[k].m_Height=m_Tower[i+1].m_missile[k].m_Height;
					m_Tower[i].m_missile[k].m_Radian=m_Tower[i+1].m_missile[k].m_Radian;
					m_Tower[i].m_missile[k].m_Angle=m_Tower[i+1].m_missile[k].m_Angle;
					m_Tower[i].m_missile[k].m_Direction=m_Tower[i+1].m_missile[k].m_Direction;
					m_Tower[i].m_missile[k].m_Vector.m_x=m_Tower[i+1].m_missile[k].m_Vector.m_x;
					m_Tower[i].m_missile[k].m_Vector.m_y=m_Tower[i+1].m_missile[k].m_Vector.m_y;
					m_Tower[i].m_missile[k].m_TotalDistance=m_Tower[i+1].m_missile[k].m_TotalDistance;
					m_Tower[i].m_missile[k].m_Frame=m_Tower[i+1].m_missile[k].m_Frame;
					m_Tower[i].m_missile[k].m_AniFrame=m_Tower[i+1].m_missile[k].m_AniFrame;
					m_Tower[i].m_missile[k].m_TargetUnitNum=m_Tower[i+1].m_missile[k].m_TargetUnitNum;
					m_Tower[i].m_missile[k].m_bFreeze=m_Tower[i+1].m_missile[k].m_bFreeze;
				}
				
				m_Tower[i].m_MissileNum=m_Tower[i+1].m_MissileNum;
				m_Tower[i].m_NextMissileNum=m_Tower[i+1].m_NextMissileNum;
				m_Tower[i].m_AtkCircle.m_radius=m_Tower[i+1].m_AtkCircle.m_radius;
				m_Tower[i].m_AtkCircle.m_x=m_Tower[i+1].m_AtkCircle.m_x;
				m_Tower[i].m_AtkCircle.m_y=m_Tower[i+1].m_AtkCircle.m_y;
				m_Tower[i].m_sndEffect=m_Tower[i+1].m_sndEffect;
				}
			}
			
			
			m_TowerCnt--;
			
		}
		
		
		
	}
	int GetSellPrice(int idx)
	{
		int nGold=0;
		nGold=m_Tower[idx].m_towerData.m_BuildNeedGold;
		
		for(int k=0;k<m_Tower[idx].m_Lv-1;k++)
		{
			nGold+=m_Tower[idx].m_towerData.m_UpNeedGold[k];
		}
		
		// The tower sells for half of its build cost plus the upgrades paid so far. Example: build
		// 100, upgrades 50 and 80, level 3 gives 230*50/100 = 115.
		return nGold*50/100;
	}
	
	void TowerSplashDamage(Unit[] unit,int x,int y,int r,int damage,int n_num,int m_Type) //타격 대미지
	{
		towerSplashDamageCircle.m_x=x;
		towerSplashDamageCircle.m_y=y;
		towerSplashDamageCircle.m_radius=r;
		
		int z;
		
		for(z=0;z<n_num;z++)
		{
			if(unit[z].m_state!=2){
				// For the circle test the box holds the unit centre and half its size.
				towerSplashDamageBox.m_x= unit[z].m_Pos.m_x + unit[z].m_Width/2;  
				towerSplashDamageBox.m_y= unit[z].m_Pos.m_y + unit[z].m_Heigth/2;
				towerSplashDamageBox.m_w= unit[z].m_Width/2;
				towerSplashDamageBox.m_h= unit[z].m_Heigth/2;
				if(Lib.IntersectCircle(towerSplashDamageBox, towerSplashDamageCircle)){
						TowerUnitDamage(unit[z],damage,m_Type);
				}
			}
		}
		
		
	}
	
	void TowerLineDamage(Unit[] unit,Box objectiveBox,int damage,int n_num,int m_Type) //타격 대미지
	{
		int z;
		
		for(z=0;z<n_num;z++)
		{
			if(unit[z].m_state!=2){
				// Here m_w and m_h hold the right and bottom edges, not a width and height, and
				// the top is moved down by 8.
				towerLineDamageBox.m_x= unit[z].m_Pos.m_x;
				towerLineDamageBox.m_y= unit[z].m_Pos.m_y+8;
				towerLineDamageBox.m_w= unit[z].m_Pos.m_x + unit[z].m_Width;
				towerLineDamageBox.m_h= unit[z].m_Pos.m_y + unit[z].m_Heigth;
				
				if(Lib.BoundCheck(towerLineDamageBox, objectiveBox)) //서로 영역이 겹치는 경우
				{
						TowerUnitDamage(unit[z],damage,m_Type);
				}
			}
		}
		
		
	}
	
	/**
	 * Runs every frame: it advances the buff timers and cooldowns, then fires at most one
	 * requested skill.
	 */
	void SpecialTowerSkillUse(Unit[] unit,int n_num) //한번만 눌리게
	{
		int i;
		
		if(m_bSkillAtkUp){
			m_SkillAtkFrame++;
			if(m_SkillAtkFrame>=m_SkillAtkUpTime) m_bSkillAtkUp=false;
		}
		
		if(m_bSkillSpeedUp){
			m_SkillSpeedFrame++;
			if(m_SkillSpeedFrame>=m_SkillSpeedUpTime) m_bSkillSpeedUp=false;
		}
		
		if(m_bSkillAllSlow){
			m_bSkillAllSlowTime--;
			// The count runs down past zero, so slow lasts one frame longer than its starting
			// value.
			if(m_bSkillAllSlowTime<0) m_bSkillAllSlow=false;
		}
		
		for(i=0;i<m_SpecialTowerSkillCnt;i++)
		{
			// Frames count up to the cooldown and stop there; setting one back to 0 starts the
			// cooldown again.
			if(m_SpecialTowerCoolTime[i]>m_SpecialTowerFrame[i]){
				m_SpecialTowerFrame[i]++;
			}
		}
		
		if(m_bSpecialTowerSkillUse)
		{
			
			switch (m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx]) {
			case 1:
				SkillAtkUpSet();
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			case 2:
				SkillAllStun(unit,n_num);
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			case 3:
				SkillSpeedUp();
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			case 4:
				SkillAllPoison(unit,n_num);
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			case 5:
				SkillAllSlow(unit,n_num);
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			}
			
			// This and the flags below run even for a skill id outside 1 to 5.
			if(Define.HonorSkillUse()){
				Define.g_bISHonor=true;
				TGame.SaveGameData();
				TGame.SaveGameItemData();
			}
			
			for(i=0;i<m_TowerCnt;i++)
			{
				if(m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx]==m_Tower[i].m_towerData.m_SpecialAtk)
				{
					m_Tower[i].m_AniFrame=0;
				}
			}	
			
			Game_Main.g_bUseSkill=true;
			Game_Main.g_UseSkillFrame=0;
			m_bSpecialTowerSkillUse=false;
		}
	}
	
	
	void SkillAtkUpSet()
	{
		// The explanation popup appears once; the saved flag stops it on later uses.
		if(TGame.g_GameData.m_bSkillPowerUp==false){
			String[] msg = new String[1];
			
			if(Define.g_bEnglish==false)
				msg[0] = "발그레용의 스킬은 모든 엘프의\n"+
						"공격력을 강하게 합니다.";
			else
				msg[0] = "Increase attack powers of\n"+
						"every elves for a moment.";
			
			GameState.g_gamePopup.PopupOKSet(msg, 1);
			TGame.g_GameData.m_bSkillPowerUp=true;
			Game_Main.g_TowerSkillPopup=true;
			TGame.SaveGameData();
		}
		
		m_bSkillAtkUp=true;
		m_SkillAtkFrame=0;
		// Column 0 is the percentage bonus and column 1 the length in frames.
		m_SkillAtkUpData=m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0];
		m_SkillAtkUpTime=m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][1];
		Lib.FxPlay(29,false);
	}
	
	}
