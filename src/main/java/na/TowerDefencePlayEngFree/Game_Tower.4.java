package na.TowerDefencePlayEngFree;

public class Game_Tower
{
	public static int m_MapHeightCnt;
	public static int m_MapWidthCnt;	
	
	/**
	 * This is a fixed pool of 150 towers. Only the first m_TowerCnt entries are processed.
	 */
	private	static Tower m_Tower[] = new Tower[150];	
	private	static int m_TowerCnt;	
	private	static Game_Effect m_pGameEffect; 
	private	static int			m_SkillSpeedUpData;	
	
	private static boolean m_bSkillAllSlow;
	private static boolean m_bSkillSpeedUp;
	
	/**
	 * This is a scratch box shared by every line attack in a frame. It is overwritten before each
	 * use.
	 */
	Box	lineBox	= new Box();
	
	// 타워별 미사일 이동, 피격 및 애니메이션 프레임 갱신
	void MissileUpdate(Unit[] pUnit,int waveCnt)
	{
		float x,y;

		for(int i=0;i<m_TowerCnt;i++)
		{
			// Each tower owns 5 missile slots. Only slots in state 1 are updated.
			for(int j=0;j<5;j++)
			{
				if(m_Tower[i].m_missile[j].m_state == 1)
				{
					// x and y are the target's centre minus the tower tile's centre, in pixels.
					// For a tile width of 32 and a tower at column 3, the tower centre x is
					// 3*32+16 = 112.
					x	= pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_x + pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Width/2  - ( m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE/2);
					y = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_y + pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Heigth/2  - ( m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE/2);

					// 목표를 향해 날아가는 미사일 타입
					if(m_Tower[i].m_towerData.m_atkType == 3 || m_Tower[i].m_towerData.m_atkType == 0		
					|| m_Tower[i].m_towerData.m_atkType == 1 || m_Tower[i].m_towerData.m_atkType == 6 
					|| m_Tower[i].m_towerData.m_atkType == 9 || m_Tower[i].m_towerData.m_atkType == 10)
					{

						// 방향벡터 각도 계산			
						float radian =(float)Math.atan2(Math.abs((x)),Math.abs(y));

						// 좌표이동 =========================
						switch(m_Tower[i].m_missile[j].m_Direction)
						{
							// Quadrant 1 moves left and up, 2 right and up, 3 left and down, and 4
							// right and down. Any other value leaves the missile where it is. Each
							// component is truncated to int, so a speed of 10 at 45° moves 7
							// pixels on each axis.
							case 1 : 	
							{ 					
								m_Tower[i].m_missile[j].m_Pos.m_x -= (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_Pos.m_y -= (int)(Define.MISSILE_SPEED*Math.cos(radian));


								// CenterPos is moved by exactly the same truncated amounts as Pos
								// so the offset between them never drifts.
								m_Tower[i].m_missile[j].m_CenterPos.m_x -=(int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_CenterPos.m_y -= (int)(Define.MISSILE_SPEED*Math.cos(radian));				
									
								break;
							}
							case 2 :
							{
								m_Tower[i].m_missile[j].m_Pos.m_x += (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_Pos.m_y -= (int)(Define.MISSILE_SPEED*Math.cos(radian));

								m_Tower[i].m_missile[j].m_CenterPos.m_x += (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_CenterPos.m_y -= (int)(Define.MISSILE_SPEED*Math.cos(radian));				
								break;
							}
							case 3:
							{
								m_Tower[i].m_missile[j].m_Pos.m_x -= (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_Pos.m_y += (int)(Define.MISSILE_SPEED*Math.cos(radian));					
								m_Tower[i].m_missile[j].m_CenterPos.m_x -= (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_CenterPos.m_y += (int)(Define.MISSILE_SPEED*Math.cos(radian));				
								
								break;
							}
							case 4:
							{
								m_Tower[i].m_missile[j].m_Pos.m_x += (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_Pos.m_y += (int)(Define.MISSILE_SPEED*Math.cos(radian));					
								m_Tower[i].m_missile[j].m_CenterPos.m_x += (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_CenterPos.m_y += (int)(Define.MISSILE_SPEED*Math.cos(radian));			

								break;
							}
						}	

						// The hit test is the missile centre against m_objectiveBox, whose m_w/m_h
						// are right and bottom edges, not sizes.
						if(Lib.PointBoxCollision(m_Tower[i].m_missile[j].m_CenterPos,m_Tower[i].m_missile[j].m_objectiveBox)	)
						{			
							// 슬로우 일때 유닛 정지 처리
							if(m_Tower[i].m_towerData.m_atkType == 1 && m_bSkillAllSlow == false)
							{
								pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Slow	=	m_Tower[i].m_Lv+1;	
								pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_SlowTime = 100;		
								pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_SlowFrame = 0;								
							}	
							// Types 1 and 6 still fall through to the final else below and deal
							// single-target damage as well as their slow or splash.
							if(m_Tower[i].m_towerData.m_atkType == 6)
							{
								TowerSplashDamage(pUnit, m_Tower[i].m_missile[j].m_Pos.m_x,
																		m_Tower[i].m_missile[j].m_Pos.m_y,
																		m_Tower[i].m_towerData.m_SplashRange*Define.TOWER_ATK_RANGE,
																		TowerGetDamage(i), waveCnt,m_Tower[i].m_towerData.m_atkType);

								m_pGameEffect.SplashSet( m_Tower[i].m_missile[j].m_Vector.m_x + m_Tower[i].m_missile[j].m_StartPos.m_x,
													m_Tower[i].m_missile[j].m_Vector.m_y + m_Tower[i].m_missile[j].m_StartPos.m_y,7);	
							}
							if(m_Tower[i].m_towerData.m_atkType == 9)
							{
								if(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_state != 2)
								{
									// Damage is indexed by m_Lv-1, so the tower level must be at
									// least 1. A poison hit deals no direct damage; it only sets
									// or restarts the poison on a unit whose state is not 2.
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_PoisonDmg	= m_Tower[i].m_towerData.m_AtkDmg[m_Tower[i].m_Lv-1];
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_PoisonTime	= 0;
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_AniFrame	= 0;
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_MissileType = m_Tower[i].m_towerData.m_atkType;
								}
							}
							else if(m_Tower[i].m_towerData.m_atkType == 10)
							{
								if(m_Tower[i].m_missile[j].m_bFreeze)
								{ 
									// A freezing type-10 hit replaces the damage with state 3 for
									// 100 frames.
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_state      = 3;	
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_FreezeTime	 = 100;
								}								
								else
								{
									TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum], TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);	
								}
							}
							else
							{								
								TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum],TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);								
							}	
							
							MissileDataRelease(	m_Tower[i].m_missile[j]);
						}

						// 화면밖 미사일 소멸
						if( m_Tower[i].m_missile[j].m_Pos.m_x < -50 ||
							m_Tower[i].m_missile[j].m_Pos.m_x > (m_MapWidthCnt*Define.TILE_WIDTH_SIZE + 50) ||
							m_Tower[i].m_missile[j].m_Pos.m_y < -50 ||
							m_Tower[i].m_missile[j].m_Pos.m_y > (m_MapHeightCnt*Define.TILE_HEIGHT_SIZE + 50)
						)
						{
							MissileDataRelease(	m_Tower[i].m_missile[j]);
						}						
						
					}
					else if(m_Tower[i].m_towerData.m_atkType == 2)
					{
						// 포물선 궤적의 높이
						int m_dist	= (int)(Math.sin((Define.MISSILE_BOMB_SPEED*m_Tower[i].m_missile[j].m_Frame*180/m_Tower[i].m_missile[j].m_TotalDistance)/180.0f*3.1415927f)* Define.MISSILE_BOMB_MAX_H );		
						
						m_Tower[i].m_missile[j].m_Pos.m_x = m_Tower[i].m_missile[j].m_StartPos.m_x + m_Tower[i].m_missile[j].m_Vector.m_x*Define.MISSILE_BOMB_SPEED*m_Tower[i].m_missile[j].m_Frame/m_Tower[i].m_missile[j].m_TotalDistance;
						// The height is subtracted because screen y grows downward, so the shell
						// rises above its straight path.
						m_Tower[i].m_missile[j].m_Pos.m_y = m_Tower[i].m_missile[j].m_StartPos.m_y + m_Tower[i].m_missile[j].m_Vector.m_y*Define.MISSILE_BOMB_SPEED*m_Tower[i].m_missile[j].m_Frame/m_Tower[i].m_missile[j].m_TotalDistance - m_dist ;					

						// Landing is an exact frame match. With TotalDistance 100 and speed 8 it
						// lands at frame 100/8+1 = 13. Splash uses the aim point StartPos+Vector
						// rather than the current position.
						if(m_Tower[i].m_missile[j].m_Frame == m_Tower[i].m_missile[j].m_TotalDistance/Define.MISSILE_BOMB_SPEED+1)
						{
							TowerSplashDamage(pUnit, m_Tower[i].m_missile[j].m_Vector.m_x+m_Tower[i].m_missile[j].m_StartPos.m_x,
										m_Tower[i].m_missile[j].m_Vector.m_y + m_Tower[i].m_missile[j].m_StartPos.m_y,	m_Tower[i].m_towerData.m_SplashRange*Define.TOWER_ATK_RANGE,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);																		
							m_pGameEffect.SplashSet( m_Tower[i].m_missile[j].m_Vector.m_x + m_Tower[i].m_missile[j].m_StartPos.m_x,
													m_Tower[i].m_missile[j].m_Vector.m_y + m_Tower[i].m_missile[j].m_StartPos.m_y,2);	

							MissileDataRelease(	m_Tower[i].m_missile[j]);									
						}	
						else
						{
							m_Tower[i].m_missile[j].m_Frame++;										
						}	
					}
					else if(m_Tower[i].m_towerData.m_atkType == 4)
					{
						if(		m_Tower[i].m_missile[j].m_Direction == 0)
						{
							// The line attack strikes three boxes in turn, at missile frames 2, 5
							// and 8. Each box is one tile further from the tower: 1, 2, then 3
							// tiles away. Direction 0 is right, 1 left, 2 up and 3 down.
							if(m_Tower[i].m_missile[j].m_AniFrame == 2) 
							{
								// lineBox holds edges: m_w is the right edge and m_h the bottom
								// edge, each one tile past m_x and m_y.
								lineBox.m_x = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+2)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 5) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x+2)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+3)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 8) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x+3)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+4)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
						}
						else if(	m_Tower[i].m_missile[j].m_Direction == 1)
						{
							if(m_Tower[i].m_missile[j].m_AniFrame == 2) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x-1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 5) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x-2)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x-1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 8) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x-3)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x-2)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
						}
						else if(	m_Tower[i].m_missile[j].m_Direction == 2)
						{
							if(m_Tower[i].m_missile[j].m_AniFrame == 2) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y-1)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 5) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y-2)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y-1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 8) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y-3)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y-2)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
						}
						else if(m_Tower[i].m_missile[j].m_Direction == 3)
						{
							if(m_Tower[i].m_missile[j].m_AniFrame == 2) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+2)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 5) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y+2)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+3)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 8) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y+3)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+4)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
						}
					}
					else if(m_Tower[i].m_towerData.m_atkType == 7)
					{							
						// Types 7 and 8 are timed by the tower's own animation frame, not the
						// missile's.
						if(m_Tower[i].m_AniFrame == 8)
						{
							TowerSplashDamage(pUnit, m_Tower[i].m_missile[j].m_Pos.m_x,	m_Tower[i].m_missile[j].m_Pos.m_y,
													m_Tower[i].m_towerData.m_SplashRange*Define.TOWER_ATK_RANGE,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);	
							MissileDataRelease(	m_Tower[i].m_missile[j]);
						}	
					}
					else if(m_Tower[i].m_towerData.m_atkType == 8)
					{
						// Type 8 hits the same target twice, at tower frames 6 and 8, and is
						// released after the second hit.
						if(m_Tower[i].m_AniFrame == 6)
						{
							TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum],TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);	
						}
						if(m_Tower[i].m_AniFrame == 8)
						{
							TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum],TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);	
							MissileDataRelease(	m_Tower[i].m_missile[j]);
						}
					}
					else if(m_Tower[i].m_towerData.m_atkType == 5)
					{
						// The loop runs m_Lv times, once per angle index, with the same target.
						// For level 0 it does nothing and the objective box is not refreshed.
						for(int z=0;z<m_Tower[i].m_Lv;z++)
						{
								x	= pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_x 
								+  pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Width/2 - m_Tower[i].m_missile[j].m_Pos.m_x;
								y	= pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_y 
								+  pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Heigth/2 - m_Tower[i].m_missile[j].m_Pos.m_y;

								SetTowerAngle(x,y,m_Tower[i],z);
								m_Tower[i].m_missile[j].m_Angle = m_Tower[i].m_Angle;																				

							// The objective box is reset to the target's current bounds so it
							// follows the moving unit.
							m_Tower[i].m_missile[j].m_objectiveBox.m_x = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_x;
							m_Tower[i].m_missile[j].m_objectiveBox.m_y = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_y;							
							m_Tower[i].m_missile[j].m_objectiveBox.m_w = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_x + pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Width;
							m_Tower[i].m_missile[j].m_objectiveBox.m_h = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_y + pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Heigth;						


						}		
						
						m_Tower[i].m_missile[j].m_Frame++;

						int thunderDelay;
						if(m_bSkillSpeedUp == true)					
							thunderDelay = 16 - m_SkillSpeedUpData*16/100;
						else 
							thunderDelay = 16;
		
						// 번개 공격 속도 올림
						if(m_Tower[i].m_missile[j].m_Frame > thunderDelay)
						{
							// The counter restarts at 1, not 0, so the first interval after a
							// strike is one frame shorter.
							m_Tower[i].m_missile[j].m_Frame = 1;	

							
							TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum],TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);	

							// The bolt stays on its target until the unit's HP reaches 0 or its
							// state is 2.
							if(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_HP <= 0 || pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_state == 2 )
								MissileDataRelease(	m_Tower[i].m_missile[j]);
						}	
					}	
												
					
					// The increment comes after the attack logic, so the type 4 checks above see
					// the frame value from before this step.
					m_Tower[i].m_missile[j].m_AniFrame++;		

					if(m_Tower[i].m_towerData.m_atkType == 3 || m_Tower[i].m_towerData.m_atkType == 0 
						|| m_Tower[i].m_towerData.m_atkType == 1 || m_Tower[i].m_towerData.m_atkType == 2)
					{
						// The frame table holds 5 entries per attack type, one per level. Type 2
						// at level 3 reads entry 2*5+2 = 12, so levels must stay within 1 to 5.
						if(Define.g_AniMissile[0].GetFrameNumber(m_Tower[i].m_towerData.m_atkType*5+(m_Tower[i].m_Lv-1))*1 <= m_Tower[i].m_missile[j].m_AniFrame)
						{
							m_Tower[i].m_missile[j].m_AniFrame = 0;									
						}
					}
					else if(m_Tower[i].m_towerData.m_atkType == 9)
					{
						if(Define.g_AniMissile[0].GetFrameNumber(0)*1 <= m_Tower[i].m_missile[j].m_AniFrame)
						{
							m_Tower[i].m_missile[j].m_AniFrame = 0;									
						}
					}
					else if(m_Tower[i].m_towerData.m_atkType == 4)
					{
						// The line attack is not looped; the missile is freed once its animation
						// has played through.
						if(Define.g_AniMissile[1].GetFrameNumber(0)*1 <= m_Tower[i].m_missile[j].m_AniFrame)	
							MissileDataRelease(	m_Tower[i].m_missile[j]);				
					}
					else if(m_Tower[i].m_towerData.m_atkType == 6)
					{					
						if(Define.g_AniMissile[2].GetFrameNumber(0)*1 <= m_Tower[i].m_missile[j].m_AniFrame)
						{
							m_Tower[i].m_missile[j].m_AniFrame = 0;									
						}
					}
				}
			}	
		}
	}
	
}
