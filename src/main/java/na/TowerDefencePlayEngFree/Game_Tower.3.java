package na.TowerDefencePlayEngFree;

/**
 * Towers live in a static table shared by every instance; only the first m_TowerCnt entries are
 * used.
 */
public class Game_Tower {
	private static int m_TowerCnt;
	private static boolean m_bSkillSpeedUp;

	/**
	 * This fixed capacity caps the number of towers at 150.
	 */
	private static Tower[] m_Tower = new Tower[150];

	/**
	 * Scratch objects are reused on every call and overwritten per unit. No value survives between
	 * units.
	 */
	Box towerUnitCollisionBox = new Box();
	Box unitBox = new Box();
	Pos missilePos = new Pos();
	Box thronBox = new Box();
	/**
	 * Entries are left, right, up and down spike-zone hits.
	 */
	boolean boundCheck[] = new boolean[4]; 
	// 타워와 유닛간의 충돌체크
	void TowerUnitCollision(Unit unit[], int waveCnt) {
		boolean res = false;
		float x, y;

		// No tower does anything while units are waiting.
		if (Game_Main.g_UnitWaiting == false) {
			for (int i = 0; i < m_TowerCnt; i++) {
				// A tower looks for targets only once its cooldown has counted down to 0.
				if (m_Tower[i].m_AtkFrame > 0)
					m_Tower[i].m_AtkFrame--;
				else {
					for (int k = 0; k < waveCnt; k++) {
						if (unit[k].m_state != 2) {
							towerUnitCollisionBox.m_x = unit[k].m_Pos.m_x+(unit[k].m_Width/2);								// 유닛의 충돌박스 생성
							towerUnitCollisionBox.m_y = unit[k].m_Pos.m_y+(unit[k].m_Heigth/2);			
							towerUnitCollisionBox.m_w = unit[k].m_Width/2;			
							towerUnitCollisionBox.m_h = unit[k].m_Heigth/2;	

							// Only attack types outside 0-3 and 6-10 reach this branch. Type 5
							// gets sniper handling, and type 4 is handled only by the spike check
							// below.
							if (m_Tower[i].m_towerData.m_atkType != 3 &&
								m_Tower[i].m_towerData.m_atkType != 0 &&
								m_Tower[i].m_towerData.m_atkType != 1 &&
								m_Tower[i].m_towerData.m_atkType != 2 &&
								m_Tower[i].m_towerData.m_atkType != 6 &&
								m_Tower[i].m_towerData.m_atkType != 7 &&
								m_Tower[i].m_towerData.m_atkType != 8 &&
								m_Tower[i].m_towerData.m_atkType != 9 &&
								m_Tower[i].m_towerData.m_atkType != 10) {  // 마법타워가 아닌경우
	
								if(m_Tower[i].m_towerData.m_atkType == 5) {									// 저격타워인 경우
										
									if(Lib.IntersectCircle(towerUnitCollisionBox, m_Tower[i].m_AtkCircle) && TowerUnitAttrCheck(m_Tower[i].m_towerData.m_Attr, unit[k].m_unitData.m_Attr)) {		// 타워 공격범위와 유닛 충돌박스가 충돌되는 경우										

										// The sprite is flipped when the unit is left of the
										// tower's centre.
										if(unit[k].m_Pos.m_x < (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2))							// 타워 이미지 방향설정
											m_Tower[i].m_ImgMirro = 16;
										else
											m_Tower[i].m_ImgMirro = 0;
	
										if(m_Tower[i].m_State == 0) {																// 타워의 현재 상태가 장전상태일 때
											m_Tower[i].m_State = 1;																// 공격상태 변경
											m_Tower[i].m_AniFrame = 0;																						// 에니메이션 프레임 변경								
										}
										else	{																								// 타워의 현재 상태가 공격 상태일 때
											// 레벨에 따라서 미발사된 미사일 중에서 현재 생산되지 않은 미사일을 찾기 위한 로직
											if(m_Tower[i].m_AniFrame >= 3) {																			// 에니메이션이 공격격발 프레임일 때
												for(int z = 0; z < m_Tower[i].m_Lv; z++) {															// 현재 타워 레벨만큼 루프 
													if(m_Tower[i].m_missile[z].m_state == 0) {									// 현재 생산 준비된 미사일 정보 참조
														// Each sniper missile must have a different target.
														// If any of this tower's first m_Lv missiles already
														// aims at unit k, no missile is fired at k and the
														// next unit is tried.
														for(int q = 0; q < m_Tower[i].m_Lv; q++) {													// 현재 타워레벨만큼 루프하여 타겟별로 겹치는 미사일 확인															
															// 타텟이 겹치는 경우 해당 미사일은 표적이 정해져 있으로 프레임을 넘기고 그렇지 않은 경우 현재 미사일 설정
															if(k == m_Tower[i].m_missile[q].m_TargetUnitNum) {										   
																res = true;
																break;
															}
														}
														if(res) {
															res = false;
															break;
														}
														// x and y are the unit centre minus the tower tile
														// centre, in pixels.
														x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));
														y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
														SetTowerAngle(x, y, m_Tower[i], z);
														// The arguments are swapped, so this is the angle
														// from the vertical axis, always between 0 and pi/2.
														// Signs are dropped: x=30, y=-30 gives pi/4.
														float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));								// 미사일 각도 설정
	
														// 미사일 위치 
														if(m_Tower[i].m_Lv == 1) {
														    missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2);
															missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(22);
														}
														else if(m_Tower[i].m_Lv == 2) {
														    missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2);
															missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(30);
														}
														else if(m_Tower[i].m_Lv == 3) {
														    missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2);
															missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(40);
														}
														else {
														    missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2);
															missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(47);
														}
	
														unitBox.m_x = unit[k].m_Pos.m_x;								// 유닛 박스 설정
														unitBox.m_y = unit[k].m_Pos.m_y;
														unitBox.m_w = unit[k].m_Pos.m_x + unit[k].m_Width;
														unitBox.m_h = unit[k].m_Pos.m_y + unit[k].m_Heigth;
														
														// 미사일생성에 필요한 구조체 파라미터 입력 
														MissileDataSet(m_Tower[i].m_missile[z], m_Tower[i].m_Angle, radian, missilePos, unitBox, m_Tower[i]);
														m_Tower[i].m_missile[z].m_Pos.m_x = missilePos.m_x;
														m_Tower[i].m_missile[z].m_Pos.m_y = missilePos.m_y;
														// m_AtkSpeed is indexed by level minus one, so m_Lv
														// must be at least 1 and within the table.
														m_Tower[i].m_AtkFrame = m_Tower[i].m_towerData.m_AtkSpeed[(m_Tower[i].m_Lv-1)];				// 타워의 공격 주기 설정
	
														m_Tower[i].m_missile[z].m_TargetUnitNum = k;																// 타워 표적 설정
														break;
													}
												}
											}
										}
									}
									else {
										for(int z = 0; z < m_Tower[i].m_Lv; z++) {																//  타워레벨만큼 루프-현재타워의 미사일 수량 참조							
											if(m_Tower[i].m_missile[z].m_state == 1 && k == m_Tower[i].m_missile[z].m_TargetUnitNum) {					// 생산된 미사일 중 현재 유닛을 표적으로 설정한 미사일이 있는지 검사									
												MissileDataRelease(m_Tower[i].m_missile[z]);	
											}
										}														// 타워가 표적 유닛과의 충돌 박스가 범위 밖으로 나갔을 때 긴장 해지 시킴
									}
								}
							}
							else {																								// 일반타워, 마법타워인 경우 
						
								// The second clause keeps a locked tower tracking its current
								// target even when that target is out of range or fails the
								// attribute check.
								if((Lib.IntersectCircle(towerUnitCollisionBox, m_Tower[i].m_AtkCircle) && TowerUnitAttrCheck(m_Tower[i].m_towerData.m_Attr, unit[k].m_unitData.m_Attr))
									|| (m_Tower[i].m_bAttack && m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum == k)) { // 타워 공격범위와 유닛 충돌박스가 충돌되는 경우 
										
									// Locking only aims the tower and starts the animation. The
									// break ends the unit loop for this tower, so the shot is
									// fired on a later frame once the animation reaches frame 3.
									if(m_Tower[i].m_State == 0) {												// 타워의 현재 상태가 장전상태일 때
										// 미사일 생성 전에 구조체 변수값 생성
										x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));					
										y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
										SetTowerAngle(x, y, m_Tower[i], m_Tower[i].m_NextMissileNum);

										if(unit[k].m_Pos.m_x < (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2))
											m_Tower[i].m_ImgMirro = 16;
										else
											m_Tower[i].m_ImgMirro = 0;
	
										m_Tower[i].m_State = 1;
										m_Tower[i].m_bAttack = true;
										m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;

										// With speed-up active, the animation starts nearer to, or
										// already past, firing frame 3.
										if(m_bSkillSpeedUp) {
											if(m_Tower[i].m_towerData.m_atkType == 8)
												m_Tower[i].m_AniFrame = 5;
											else 
												m_Tower[i].m_AniFrame = 2;
										}
										else
											m_Tower[i].m_AniFrame = 0;
										break;																					// 공격상태로 전환 후 다음 타워 검사
									}
									else	 {																							// 타워의 현재 상태가 공격 상태
			
										// continue moves on to the next unit, not the next tower.
										if(m_Tower[i].m_AniFrame < 3) continue;														// 에니 프레임이 공격격발 프레임이 아닌곳은 대기
	
										if(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_state == 0) {		//  미사일 생성완료가 아닌 경우 - 구조체 변수 생성
											x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));
											y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
											SetTowerAngle(x, y, m_Tower[i], m_Tower[i].m_NextMissileNum);
											float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));									// 미사일 각도 설정
	
											// 미사일 위치 
											missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2); 
											missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-5;
	
											unitBox.m_x = unit[k].m_Pos.m_x;								// 유닛 박스 설정
											unitBox.m_y = unit[k].m_Pos.m_y;
											unitBox.m_w = unit[k].m_Pos.m_x+unit[k].m_Width;
											unitBox.m_h = unit[k].m_Pos.m_y+unit[k].m_Heigth;
	
											// 미사일생성에 필요한 구조체 파라미터 입력 
											m_Tower[i].m_MissileNum = m_Tower[i].m_NextMissileNum;
	
											MissileDataSet(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum], m_Tower[i].m_Angle, radian, missilePos, unitBox, m_Tower[i]);
											m_Tower[i].m_AtkFrame = TowerGetAtkSpeed(i);
											m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;
											
											if(m_Tower[i].m_towerData.m_atkType == 4) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = unit[k].m_Pos.m_x+(unit[k].m_Width/2)-(Define.UNIT_MIDDLE_OFFSET);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (unit[k].m_Pos.m_y)+(unit[k].m_Heigth);
											}
											if(m_Tower[i].m_towerData.m_atkType == 7) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = missilePos.m_x;
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = missilePos.m_y;
											}
											if(m_Tower[i].m_towerData.m_atkType == 10) {
												// The freeze chance rises 5 points per level from
												// 20: level 1 gives 20, level 3 gives 30.
												if((Lib.RandomNext()%100) < (((m_Tower[i].m_Lv-1)*5)+20))
													m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_bFreeze = true;
											}
	
											Lib.FxPlay(m_Tower[i].m_sndEffect, false);
												
											break;
										}
									}
								}
							}
							// Spike zones are four strips three tiles long to the left, right,
							// above and below the tower's own tile, which is left out. For a tower
							// at tile (5,5), the left strip spans tiles x 2..5 and the right strip
							// x 6..9. Here Box m_w/m_h hold right and bottom edges, while the box
							// at the top of the unit loop uses them as half sizes around a centre.
							if(m_Tower[i].m_towerData.m_atkType == 4) {
									// 함정타워-가시에 대한 충돌처리
								towerUnitCollisionBox.m_x = unit[k].m_Pos.m_x;								// 유닛의 충돌박스 생성
								// The unit's box top is moved down 8 scaled units, so only its
								// lower part meets the spikes.
								towerUnitCollisionBox.m_y = unit[k].m_Pos.m_y+Lib.ScaleSetToInteger(8);			
								towerUnitCollisionBox.m_w = unit[k].m_Pos.m_x+unit[k].m_Width;			
								towerUnitCollisionBox.m_h = unit[k].m_Pos.m_y+unit[k].m_Heigth;

								// 가시에 대한 충돌 박스 생성 
								thronBox.m_x = (m_Tower[i].m_Pos.m_x-3) * Define.TILE_WIDTH_SIZE;
								thronBox.m_y = (m_Tower[i].m_Pos.m_y) * Define.TILE_HEIGHT_SIZE;
								thronBox.m_w = (m_Tower[i].m_Pos.m_x) * Define.TILE_WIDTH_SIZE;
								thronBox.m_h = (m_Tower[i].m_Pos.m_y+1) * Define.TILE_HEIGHT_SIZE;

								boundCheck[0] = Lib.BoundCheck(thronBox, towerUnitCollisionBox);

								thronBox.m_x = (m_Tower[i].m_Pos.m_x+1) * Define.TILE_WIDTH_SIZE;
								thronBox.m_y = (m_Tower[i].m_Pos.m_y) * Define.TILE_HEIGHT_SIZE;
								thronBox.m_w = (m_Tower[i].m_Pos.m_x+4) * Define.TILE_WIDTH_SIZE;
								thronBox.m_h = (m_Tower[i].m_Pos.m_y+1) * Define.TILE_HEIGHT_SIZE;

								boundCheck[1] = Lib.BoundCheck(thronBox, towerUnitCollisionBox);
								
								thronBox.m_x = (m_Tower[i].m_Pos.m_x) * Define.TILE_WIDTH_SIZE;
								thronBox.m_y = (m_Tower[i].m_Pos.m_y-3) * Define.TILE_HEIGHT_SIZE;
								thronBox.m_w = (m_Tower[i].m_Pos.m_x+1) * Define.TILE_WIDTH_SIZE;
								thronBox.m_h = (m_Tower[i].m_Pos.m_y) * Define.TILE_HEIGHT_SIZE;

								boundCheck[2] = Lib.BoundCheck(thronBox, towerUnitCollisionBox);
	
								thronBox.m_x = (m_Tower[i].m_Pos.m_x) * Define.TILE_WIDTH_SIZE;
								thronBox.m_y = (m_Tower[i].m_Pos.m_y+1) * Define.TILE_HEIGHT_SIZE;
								thronBox.m_w = (m_Tower[i].m_Pos.m_x+1) * Define.TILE_WIDTH_SIZE;
								thronBox.m_h = (m_Tower[i].m_Pos.m_y+4) * Define.TILE_HEIGHT_SIZE;

								boundCheck[3] = Lib.BoundCheck(thronBox, towerUnitCollisionBox);
	
								// Because && binds tighter than ||, a unit this tower is already
								// locked onto keeps being attacked even after it leaves every
								// spike zone, and the attribute check is skipped for it.
								if((boundCheck[0] || boundCheck[1] || boundCheck[2] || boundCheck[3]) && TowerUnitAttrCheck(m_Tower[i].m_towerData.m_Attr, unit[k].m_unitData.m_Attr) ||
									(m_Tower[i].m_bAttack && m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum == k)) {
									
									if(m_Tower[i].m_State == 0) {												// 타워의 현재 상태가 장전상태일 때

										if(unit[k].m_Pos.m_x < (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2))
											m_Tower[i].m_ImgMirro = 16;
										else
											m_Tower[i].m_ImgMirro = 0;

										m_Tower[i].m_State = 1;
										m_Tower[i].m_bAttack = true;
										m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;
										if(m_bSkillSpeedUp) {
											if(m_Tower[i].m_towerData.m_atkType == 8)
												m_Tower[i].m_AniFrame = 5;
											else 
												m_Tower[i].m_AniFrame = 2;
										}
										else
											m_Tower[i].m_AniFrame = 0;
										
										// Only the first hit counts, in the order left, right, up,
										// down. The direction is stored on the m_NextMissileNum
										// slot because that slot becomes m_MissileNum when the
										// shot is fired.
										if(boundCheck[0]) {
											m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_Direction = 1;
											m_Tower[i].m_Angle = 80.0F;
										}
										else if(boundCheck[1]) {
											m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_Direction = 0;
											m_Tower[i].m_Angle = 80.0F;
										}
										else if(boundCheck[2]) {
											m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_Direction = 2;
											m_Tower[i].m_Angle = 30.0F;
										}
										else if(boundCheck[3]) {
											m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_Direction = 3;
											m_Tower[i].m_Angle = 160.0F;
										}
										break;																					// 공격상태로 전환 후 다음 타워 검사
									}
									else	 {																							// 타워의 현재 상태가 공격 상태
		
										if(m_Tower[i].m_AniFrame < 3) continue;														// 에니 프레임이 공격격발 프레임이 아닌곳은 대기

										if(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_state == 0) {		//  미사일 생성완료가 아닌 경우 - 구조체 변수 생성
											x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));
											y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
											float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));									// 미사일 각도 설정
	
											// 미사일 위치 
											missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2); 
											missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
	
											unitBox.m_x = unit[k].m_Pos.m_x;								// 유닛 박스 설정
											unitBox.m_y = unit[k].m_Pos.m_y;
											unitBox.m_w = unit[k].m_Pos.m_x+unit[k].m_Width;
											unitBox.m_h = unit[k].m_Pos.m_y+unit[k].m_Heigth;
	
											// 미사일생성에 필요한 구조체 파라미터 입력 
											m_Tower[i].m_MissileNum = m_Tower[i].m_NextMissileNum;
	
											MissileDataSet(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum], m_Tower[i].m_Angle, radian, missilePos, unitBox, m_Tower[i]);
											m_Tower[i].m_AtkFrame = TowerGetAtkSpeed(i);
											m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;
											
											// Spike spawn points by direction: 1 is 20 left of
											// centre, 0 is 20 right, 2 is 30 up, and 3 is 10 down,
											// all from the tower's bottom line.
											if(m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Direction == 1) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2)-Lib.ScaleSetToInteger(20);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE)+Define.TOWER_BOT_DISTANCE;
											}
											else if(m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Direction == 0) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2)+Lib.ScaleSetToInteger(20);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE)+Define.TOWER_BOT_DISTANCE;
											}
											else if(m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Direction == 2) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE)+Define.TOWER_BOT_DISTANCE-Lib.ScaleSetToInteger(30);
											}
											else if(m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Direction == 3) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE)+Define.TOWER_BOT_DISTANCE+Lib.ScaleSetToInteger(10);
											}									
		
											Lib.FxPlay(m_Tower[i].m_sndEffect, false);
											
											break;
										}
									}
								}
							}
						}
						else {
							// Units in state 2 are never newly targeted. Only an attack-type-2
							// tower that is already attacking keeps firing at such a unit while
							// its current missile targets it.
							if(unit[k].m_state == 2 && m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum == k) {
								if(m_Tower[i].m_towerData.m_atkType == 2) {
									if(m_Tower[i].m_State == 1) {												// 타워의 현재 상태가 공격상태일 때
	
										if((m_Tower[i].m_AniFrame < 3)) continue;								// 에니 프레임이 공격격발 프레임이 아닌곳은 대기
	
										if(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_state == 0) {		// 미사일 생성이 미완성인 경우 - 미사일 생성	
											x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));
											y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
											SetTowerAngle(x, y, m_Tower[i], m_Tower[i].m_NextMissileNum);								// 타워 각도 설정
											float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));									// 미사일 각도 설정
		
											// 미사일 위치 
											missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2); 
											missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(5);
		
											unitBox.m_x = unit[k].m_Pos.m_x;								// 유닛 박스 설정
											unitBox.m_y = unit[k].m_Pos.m_y;
											unitBox.m_w = unit[k].m_Pos.m_x+unit[k].m_Width;
											unitBox.m_h = unit[k].m_Pos.m_y+unit[k].m_Heigth;
		
											// 미사일생성에 필요한 구조체 파라미터 입력 
											m_Tower[i].m_MissileNum = m_Tower[i].m_NextMissileNum;
		
											MissileDataSet(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum], m_Tower[i].m_Angle, radian, missilePos, unitBox, m_Tower[i]);
											m_Tower[i].m_AtkFrame = TowerGetAtkSpeed(i);
											m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;						
											Lib.FxPlay(m_Tower[i].m_sndEffect, false);
											break;
										}
									}
								}
							}

						}
					}					
				}
			}
		}
	}


	/**
	 * The target box is copied at launch, so the missile flies toward where the unit was, not
	 * where it moves. Example: a box from 100..140 by 50..90 with a start point of (60,20) gives
	 * centre (120,70), vector (60,50) and total distance 78.
	 */
	void MissileDataSet(Missile missile, float angle, float radian, Pos pos, Box box, Tower tower) {
		missile.m_Angle = angle;																	// 타워의 각도값 대입
		missile.m_Radian = radian;																	// 타워의 라디안값 대입
		missile.m_state = 1;														// 미사일 생성
		missile.m_StartPos.m_x = pos.m_x;															// 미사일 시작위치 
		missile.m_StartPos.m_y = pos.m_y;
		missile.m_Pos.m_x = missile.m_StartPos.m_x;
		missile.m_Pos.m_y = missile.m_StartPos.m_y;
	
		missile.m_objectiveBox.m_x = box.m_x;	                                                    // 유닛 위치정보 대입 - 생성 시점부터의 유닛의 위치는 추후 연동 불필요
		missile.m_objectiveBox.m_y = box.m_y;
		missile.m_objectiveBox.m_w = box.m_w;
		missile.m_objectiveBox.m_h = box.m_h;

		missile.m_Width = (int)(Define.MISSILE_BOMB_W*1.0F);
		missile.m_Height = (int)(Define.MISSILE_BOMB_H*1.0F);

		missile.m_CenterPos.m_x = missile.m_Pos.m_x;
		missile.m_CenterPos.m_y = missile.m_Pos.m_y;

		missile.m_Vector.m_x = (missile.m_objectiveBox.m_x+((missile.m_objectiveBox.m_w-missile.m_objectiveBox.m_x)/2)) - missile.m_StartPos.m_x;	// 벡터값 대입
		missile.m_Vector.m_y = (missile.m_objectiveBox.m_y+((missile.m_objectiveBox.m_h-missile.m_objectiveBox.m_y)/2)) - missile.m_StartPos.m_y;
		missile.m_TotalDistance = (int)Math.sqrt((float)(missile.m_Vector.m_x*missile.m_Vector.m_x)+(missile.m_Vector.m_y*missile.m_Vector.m_y));
		missile.m_AniFrame = 0;									                                    // 에니메이션 프레임 관리
		missile.m_Frame = 1;                                                                        // 에니메이션 프레임 관리

		// Slots cycle 0..4, so every tower needs at least five missile entries.
		if(tower.m_NextMissileNum < 4)										// 다음 미사일 번호 설정
			tower.m_NextMissileNum++;
		else
			tower.m_NextMissileNum = 0;
	}

	/**
	 * A target of -1 never equals a unit index, so released slots match no unit.
	 */
	void MissileDataRelease(Missile missile) {
		missile.m_state = 0;
		missile.m_TargetUnitNum = -1;
		missile.m_AniFrame = 0;
		missile.m_bFreeze = false;
	}

}
