package na.TowerDefencePlayEngFree;

import engine.app.TSystem;

/**
 * All menu state is static and shared by every instance. Only towerTouchPos belongs to each
 * instance.
 */
public class Game_Tower {

	/**
	 * Offsets of the type-menu buttons from the selected tile's pixel origin, before
	 * m_TowerSelectOffsetX/Y is added.
	 */
	public static int NORMAL_TOWER_X = Lib.ScaleSetToInteger(-3);;
	public static int NORMAL_TOWER_Y = Lib.ScaleSetToInteger(-50);;
	public static int SPECIAL_TOWER_X = Lib.ScaleSetToInteger(-3);;
	public static int SPECIAL_TOWER_Y = Lib.ScaleSetToInteger(39);;
	public static int NORMAL_TOWER_W = Lib.ScaleSetToInteger(47);;
	public static int NORMAL_TOWER_H = Lib.ScaleSetToInteger(50);;
	
	/**
	 * Five build buttons: three in the row above the tile at x -40, 0 and 40, and two below it at
	 * -40 and 0. Each is BUILD_TOWER_W wide, so neighbours meet edge to edge.
	 */
	public static int BUILD_TOWER_0_X = Lib.ScaleSetToInteger(-40);;
	public static int BUILD_TOWER_0_Y = Lib.ScaleSetToInteger(-42);;
	public static int BUILD_TOWER_1_X = Lib.ScaleSetToInteger(0);;
	public static int BUILD_TOWER_1_Y = Lib.ScaleSetToInteger(-42);;
	public static int BUILD_TOWER_2_X = Lib.ScaleSetToInteger(40);;
	public static int BUILD_TOWER_2_Y = Lib.ScaleSetToInteger(-42);;
	public static int BUILD_TOWER_3_X = Lib.ScaleSetToInteger(-40);;
	public static int BUILD_TOWER_3_Y = Lib.ScaleSetToInteger(42);;
	public static int BUILD_TOWER_4_X = Lib.ScaleSetToInteger(0);;
	public static int BUILD_TOWER_4_Y = Lib.ScaleSetToInteger(42);;
	public static int BUILD_TOWER_W = Lib.ScaleSetToInteger(40);;
	public static int BUILD_TOWER_H = Lib.ScaleSetToInteger(42);;
	
	/**
	 * Skill icon i is drawn at SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE*i, one column
	 * top to bottom.
	 */
	public static int SPECIAL_TOWER_SKILL_X = Lib.ScaleSetToInteger(446);
	public static int SPECIAL_TOWER_SKILL_Y = Lib.ScaleSetToInteger(80);
	public static int SPECIAL_TOWER_SKILL_DISTANCE = Lib.ScaleSetToInteger(40);
	
	public static int NO_BUILD_CLICK_X = Lib.ScaleSetToInteger(5);;
	public static int NO_BUILD_CLICK_Y = Lib.ScaleSetToInteger(5);;
	public static int NO_BUILD_CLICK_FRAME = Lib.ScaleSetToInteger(10);
	
	public static int SELECT_NONE = Lib.ScaleSetToInteger(0);
	public static int SELECT_TYPE = Lib.ScaleSetToInteger(1);
	public static int SELECT_TOWER = Lib.ScaleSetToInteger(2);
	public static int SELECT_SPECIAL = Lib.ScaleSetToInteger(3);
	public static int SELECT_UPGRADE_SELL = Lib.ScaleSetToInteger(4);
	
	private static Pos m_TouchPos = new Pos();
	private static Pos m_SelectTilePos = new Pos();
	private static Pos m_NobuildClickPos = new Pos();
	private static int[] m_SpecialTowerSkill = new int[4];
	private static int[] m_SpecialTowerCoolTime;
	private static int[] m_SpecialTowerFrame;
	private static int m_SpecialTowerSkillCnt;
	public static int m_SelectState;
	private static int m_TempSelectTower;
	private static int m_TowerSelectOffsetX;
	private static int m_TowerSelectOffsetY;
	private static int m_TowerSelectAniFrame;
	private static boolean m_bNobuildClick;
	private static int m_NobuildClickFrame;
	
	public static int m_MapWidthCnt;
	public static int m_MapHeightCnt;
	
	private static boolean m_bSelectTowerCheck = false;
	
	Pos towerTouchPos = new Pos();
	
	void SpecialTowerSkillUIDraw(){
		for(int i = 0; i < m_SpecialTowerSkillCnt; i++){
			// A skill whose frame equals its cool time is drawn full colour. Otherwise it is drawn
			// grey and shifted right by 30 scaled units minus the imagePercentage offset.
			if(m_SpecialTowerFrame[i] == m_SpecialTowerCoolTime[i]){
				// Skill IDs are stored from 1. The image index is ID-1, so an entry of 0 would
				// index -1.
				Lib.GImageDraw(Define.g_imgSKill[m_SpecialTowerSkill[i]-1],SPECIAL_TOWER_SKILL_X,
						SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE*i,
						-1, 1.0f, 0.0f, false);
			}else{
				int offset = Lib.imagePercentage(	m_SpecialTowerFrame[i], m_SpecialTowerCoolTime[i],
										Lib.ScaleSetToInteger(30));
				Lib.GImageDraw(Define.g_imgSKill[m_SpecialTowerSkill[i]-1],
						SPECIAL_TOWER_SKILL_X+(Lib.ScaleSetToInteger(30)-offset),
						SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE*i,
						TSystem.RGBAToColor(120, 120, 120, 255), 1.0f, 0.0f, false);
			}
		}
	}
	
	void NoBuildClickDraw(){
		float scale = 1.0f;
		if(m_bNobuildClick){
			// The marker grows in steps of 0.2 over its first five frames: frame 0 has scale 0 and
			// frame 4 has 0.8. From frame 5 on it uses 1.0.
			if(m_NobuildClickFrame < 5){
				scale = m_NobuildClickFrame*0.2f;
			}
			
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO],
					m_NobuildClickPos.m_x*Define.TILE_WIDTH_SIZE + NO_BUILD_CLICK_X + 32,
					m_NobuildClickPos.m_y*Define.TILE_HEIGHT_SIZE + NO_BUILD_CLICK_Y + 36,
					-1, 1.0f*scale, 0.0f, true, 8);
			
			// Each draw call advances the frame by one. Once it reaches NO_BUILD_CLICK_FRAME the
			// marker is hidden and the counter resets.
			if(m_NobuildClickFrame >= NO_BUILD_CLICK_FRAME){
				m_bNobuildClick = false;
				m_NobuildClickFrame = 0;
			}else{
				m_NobuildClickFrame++;
			}
		}
	}
	
	void TowerTouch(int x, int y, boolean road, boolean down) {
		m_TouchPos.m_x = x;
		m_TouchPos.m_y = y;
		
		// Integer division turns pixels into tile indices. For example, with a tile width of 40, x
		// = 95 gives column 2.
		towerTouchPos.m_x = (int) m_TouchPos.m_x / Define.TILE_WIDTH_SIZE;
		towerTouchPos.m_y = (int) m_TouchPos.m_y / Define.TILE_HEIGHT_SIZE;
		
		// On press, only the no-build marker is handled. The empty branches swallow the press, so
		// the marker shows only in SELECT_NONE on a non-road tile when no skill button was hit.
		if(down){
			// 스페셜 타워 스킬 처리
			if(SpecialTowerSkillTouch(true)){
				
			}else
			
			// 선택메뉴 처리
			if(m_SelectState == SELECT_TYPE){
				
			}else
			if(m_SelectState == SELECT_SPECIAL){
				
			}else
			if(m_SelectState == SELECT_TOWER){
				
			}else
			if(m_SelectState == SELECT_UPGRADE_SELL){
				
			}else
			if(road){
				
			}else
			if(m_SelectState == SELECT_NONE){
				// 빌드 불가능 위치 클릭시 표시
				m_bNobuildClick = true;
				m_NobuildClickPos.m_x = towerTouchPos.m_x;
				m_NobuildClickPos.m_y = towerTouchPos.m_y;
				m_NobuildClickFrame = 0;
			}
		}else{
			// 스페셜 타워 스킬 처리
			if(SpecialTowerSkillTouch(false)){
				m_bSelectTowerCheck = true;
				
			}else
			// 선택메뉴 처리
			if(m_SelectState == SELECT_TYPE){
				
				// The type menu advances on release: to SELECT_TOWER, to SELECT_SPECIAL, or
				// closed.
				SelectTypeTouch();
				m_bSelectTowerCheck = true;
				m_TempSelectTower = -1;
			}else
			if(m_SelectState == SELECT_SPECIAL){
				// Release builds if a slot was hit, then closes the menu whether or not anything
				// was hit.
				SelectSpecialTowerTouch(true);
				m_SelectState = SELECT_NONE;
				m_bSelectTowerCheck = true;
			}else
			if(m_SelectState == SELECT_TOWER){
				SelectTowerTouch(true);
				m_SelectState = SELECT_NONE;
				m_bSelectTowerCheck = true;
			}else
			if(m_SelectState == SELECT_UPGRADE_SELL){
				SelectUpgradeTouch();
				m_SelectState = SELECT_NONE;
				m_bSelectTowerCheck = true;
			}else
			// 빌드된 타워 처리
			if(BuildedCheck(towerTouchPos)){
				// 선택 타일 변경
				SetTileSelect((int) m_TouchPos.m_x, (int) m_TouchPos.m_y);
				m_bSelectTowerCheck = true;
				
			}else
			// 빈 타일 처리
			if(road && !m_bSelectTowerCheck && towerTouchPos.m_x < m_MapWidthCnt && towerTouchPos.m_y < m_MapHeightCnt){
				
				// 선택 타일 변경
				SetTileSelect((int) m_TouchPos.m_x, (int) m_TouchPos.m_y);
				
				// 초기화
				m_SelectState = SELECT_TYPE;
				// Restart the menu's open animation from frame 0.
				m_TowerSelectAniFrame = 0;
				
				SetTowerSelectOffset(m_SelectTilePos, false);
				SetTileSelect((int) m_TouchPos.m_x, (int) m_TouchPos.m_y);
			}
			
			// Clearing here means a flag set earlier in this same call never reaches the
			// empty-tile check. Only a flag set by TowerTouchMove since the last release can stop
			// an empty tile from opening the type menu.
			m_bSelectTowerCheck = false;
		}
	}
	
	void TowerTouchMove(int x, int y){
		m_TouchPos.m_x = x;
		m_TouchPos.m_y = y;
		
		// Cleared on every move so the highlight follows only the slot currently under the finger.
		m_TempSelectTower = -1;
		
		// 선택메뉴 처리
		if(m_SelectState == SELECT_TYPE){
			
			SelectTypeTouch();
			m_bSelectTowerCheck = true;
			m_TempSelectTower = -1;
		}else
		if(m_SelectState == SELECT_SPECIAL){
			// Passing false only previews the slot under the finger; nothing is built until
			// release.
			SelectSpecialTowerTouch(false);
		}else
		if(m_SelectState == SELECT_TOWER){
			SelectTowerTouch(false);
		}else
		if(m_SelectState == SELECT_UPGRADE_SELL){
			SelectUpgradeTouch();
			m_SelectState = SELECT_NONE;
			m_bSelectTowerCheck = true;
		}
	}
	
	/**
	 * The two buttons have the same size and differ only in their Y offset. A release outside both
	 * closes the menu.
	 */
	void SelectTypeTouch(){
		boolean res = false;
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE	+ NORMAL_TOWER_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + NORMAL_TOWER_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE	+ NORMAL_TOWER_X + NORMAL_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + NORMAL_TOWER_Y + NORMAL_TOWER_H + m_TowerSelectOffsetY)){
			
			m_SelectState = SELECT_TOWER;
			m_TowerSelectAniFrame = 0;
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE	+ SPECIAL_TOWER_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE	+ SPECIAL_TOWER_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE	+ SPECIAL_TOWER_X + NORMAL_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SPECIAL_TOWER_Y + NORMAL_TOWER_H + m_TowerSelectOffsetY)){
			
			// 슬롯에 장착된 스페셜 타워가 있는지 검사
			for (int i = 0; i < 6; i++) {
				// A slot ID of 0 means empty. Any nonzero ID among the six slots lets the special
				// menu open.
				if(Game_Main.g_SlotTowerID[i] != 0){
					res = true;
				}
			}
			
			if(res){
				m_SelectState = SELECT_SPECIAL;
				m_TowerSelectAniFrame = 0;
			}else{
				m_SelectState = SELECT_NONE;
			}
		}else{
			m_SelectState = SELECT_NONE;
		}
	}
	
	void SelectSpecialTowerTouch(boolean touchUp){
		boolean res = false;
		// The checks are else-if, so only the first box containing the touch is tested. A box
		// whose slot is empty is skipped and the next box is tried.
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[0] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[0])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[0];
				}else{
					// The tower is built, and the usage counters change, only when SetTowerSelect
					// accepts the slot ID.
					if(SetTowerSelect(Game_Main.g_SlotTowerID[0])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[1] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[1])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[1];
				}else{
					if(SetTowerSelect(Game_Main.g_SlotTowerID[1])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[2] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[2])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[2];
				}else{
					if(SetTowerSelect(Game_Main.g_SlotTowerID[2])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[3] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[3])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[3];
				}else{
					if(SetTowerSelect(Game_Main.g_SlotTowerID[3])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[4] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[4])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[4];
				}else{
					if(SetTowerSelect(Game_Main.g_SlotTowerID[4])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}
		
		// The honor check runs only after a successful build, and it saves both game data and item
		// data.
		if(res){
			if(Define.HonorUse2SpecialTower()){
				Define.g_bISHonor = true;
				TGame.SaveGameData();
				TGame.SaveGameItemData();
			}
		}
	}
	
}
