package na.TowerDefencePlayEngFree;

/**
 * All tower and skill state is static, so every Game_Tower instance reads and draws the same set
 * of towers.
 */
public class Game_Tower {

	private static int      m_TowerCnt = 0;

	private static boolean  m_bSkillAllPoison = false;
	private static boolean  m_bSkillAllSlow = false;
	private static boolean  m_bSkillAtkUp = false;
	private static boolean  m_bSkillSpeedUp = false;
	private static boolean  m_bSkillStun = false;

	private static int		m_bSpecialTowerSkillUseIdx = 0;
	/**
	 * Both draw methods read slots 0..m_TowerCnt-1 without null checks, so those slots must be
	 * filled and m_TowerCnt must stay at or below 150.
	 */
	private static Tower	m_Tower[] = new Tower[150];
	/**
	 * The index m_bSpecialTowerSkillUseIdx must stay in 0..3. The tower whose m_SpecialAtk equals
	 * the selected entry is treated as the one casting the skill.
	 */
	private static int      m_SpecialTowerSkill[] = new int[4];

	/**
	 * Buff counters: ticks 1..3 play the intro row, later ticks loop an 8-frame row, and the last
	 * 3 ticks before the matching ...UpTime play the outro. A counter of 0 draws nothing.
	 */
	private static int      m_SkillAtkFrame = 0;
	private static int      m_SkillAtkUpTime;
	private static int      m_SkillSpeedFrame = 0;
	private static int      m_SkillSpeedUpTime;
	private static int      m_SkillAllSlowFrame = 0;
	private static int      m_SkillAllPoisonFrame = 0;
	private static int      m_SkillStunFrame = 0;

	//타워 그리기
	void TowerDraw(int tileX , int tileY)
	{
		// This scans every tower on each call, so drawing a full map tile by tile costs tiles ×
		// towers.
		for (int i = 0; i < m_TowerCnt; ++i) {

			if (m_Tower[i].m_Pos.m_x == tileX && m_Tower[i].m_Pos.m_y == tileY) {
				int angleDirection;

				// The sign of the angle is ignored. For example, -100 and 100 both fall in the
				// 70..140 band and get direction 0.
				if (Math.abs(m_Tower[i].m_Angle) < 70.0f) {
					angleDirection = 1;
				}
				else if (Math.abs(m_Tower[i].m_Angle) < 140.0f) {
					angleDirection = 0;
				}
				else {
					angleDirection = 2;
				}

				// State 0 advances at half speed (m_AniFrame / 2). Every other state uses
				// m_AniFrame directly.
				if (m_Tower[i].m_State == 0) {
					if (m_Tower[i].m_ID >= 6) {
						// The casting tower is skipped here. The continue also skips its buff
						// overlays and build/upgrade effects, because SkillTowerDraw draws that
						// tower for the duration of the skill.
						if (Game_Main.g_bUseSkill == true) {
							if (m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx] == m_Tower[i].m_towerData.m_SpecialAtk) {
								continue;
							}
						}
						// This layout has no facing: two rows per level, so row = state +
						// (Lv-1)*2.
						if (m_Tower[i].m_ID - 6 == 1) {
							Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State + (m_Tower[i].m_Lv - 1) * 2,
									m_Tower[i].m_AniFrame / 2, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
						else {
							// Six rows per level, three directions per state. For example, state
							// 1, Lv 2, direction 2 gives 3 + 6 + 2 = 11.
							Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State * 3 + (m_Tower[i].m_Lv - 1) * 6 + angleDirection,
									m_Tower[i].m_AniFrame / 2, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
					}
					else {
						if (m_Tower[i].m_towerData.m_atkType == 5) {
							Lib.GAniFrameDraw(Define.g_AniTower[m_Tower[i].m_ID],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State + (m_Tower[i].m_Lv - 1) * 2,
									m_Tower[i].m_AniFrame / 2, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
						else {
							Lib.GAniFrameDraw(Define.g_AniTower[m_Tower[i].m_ID],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State * 3 + (m_Tower[i].m_Lv - 1) * 6 + angleDirection,
									m_Tower[i].m_AniFrame / 2, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
					}
				}
				else {
					if (m_Tower[i].m_ID >= 6) {
						if (Game_Main.g_bUseSkill == true) {
							if (m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx] == m_Tower[i].m_towerData.m_SpecialAtk) {
								continue;
							}
								
						}

						if (m_Tower[i].m_ID - 6 == 1) {
							Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State + (m_Tower[i].m_Lv - 1) * 2,
									m_Tower[i].m_AniFrame / 1, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
						else {
							Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State * 3 + (m_Tower[i].m_Lv - 1) * 6 + angleDirection,
									m_Tower[i].m_AniFrame / 1, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
					}
					else {
						if (m_Tower[i].m_towerData.m_atkType == 5) {
				
							Lib.GAniFrameDraw(Define.g_AniTower[m_Tower[i].m_ID],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State + (m_Tower[i].m_Lv - 1) * 2,
									m_Tower[i].m_AniFrame / 1, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						
						}
						else {
							Lib.GAniFrameDraw(Define.g_AniTower[m_Tower[i].m_ID],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State * 3 + (m_Tower[i].m_Lv - 1) * 6 + angleDirection,
									m_Tower[i].m_AniFrame / 1, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						
						}
					}
				}
                
				// When both buffs are active, the speed icon shifts left and the attack icon
				// shifts right so they do not overlap.
				if (m_bSkillSpeedUp == true) {
					int skillXpos = 0;
					if (m_bSkillAtkUp == true) {
						skillXpos = Lib.ScaleSetToInteger(-13);
					}
                   
					if (m_SkillSpeedFrame < 4 && m_SkillSpeedFrame > 0) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 0, m_SkillSpeedFrame, 255, 1, 0, true);
					}
					else if (m_SkillSpeedFrame < m_SkillSpeedUpTime - 3) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 1, m_SkillSpeedFrame % 8, 255, 1, 0, true);
					}
					else {
						if (m_SkillSpeedFrame != 0) {
							// Outro frame example: with m_SkillSpeedUpTime 100, ticks 97, 98 and
							// 99 show frames 0, 1 and 2.
							Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 2, 3 - (m_SkillSpeedUpTime - m_SkillSpeedFrame), 255, 1, 0, true);
						}
					}
				}
                
				if (m_bSkillAtkUp == true) {
					int skillXpos = 0;

					if (m_bSkillSpeedUp == true) {
						skillXpos = Lib.ScaleSetToInteger(13);
					}
                   
					if (m_SkillAtkFrame < 4 && m_SkillAtkFrame > 0) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 3, m_SkillAtkFrame, 255, 1, 0, true);
					}
					else if (m_SkillAtkFrame < m_SkillAtkUpTime - 3) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 4, m_SkillAtkFrame % 8, 255, 1, 0, true);
					}
					else {
						if (m_SkillAtkFrame != 0) {
							Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 5, 3 - (m_SkillAtkUpTime - m_SkillAtkFrame), 255, 1, 0, true);
						}
					}
				}
                
				//타워 제작시 이펙트
				if (m_Tower[i].m_bEffBuild == true) {
					// Build and upgrade share m_EftFrame, which is not reset here, so whoever sets
					// either flag must zero it first.
					Lib.GAniFrameDraw(Define.g_AniUpEffect, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE, 0, m_Tower[i].m_EftFrame / 2, 255, 1, 0, true);
                   
					// The counter shows at half rate, so 14 ticks give 7 frames before the flag
					// clears. Upgrade uses 18 ticks for 9 frames.
					if (m_Tower[i].m_EftFrame < 7 * 2) {
						m_Tower[i].m_EftFrame++;
					}
					else {
						m_Tower[i].m_bEffBuild = false;
					}
				}
                
				//타워 업그레이드시 이펙트
				if (m_Tower[i].m_bEffUpgrade == true) {
					Lib.GAniFrameDraw(Define.g_AniUpEffect, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE, 1, m_Tower[i].m_EftFrame / 2, 255, 1, 0, true);
                   
					if (m_Tower[i].m_EftFrame < 9 * 2) {
						m_Tower[i].m_EftFrame++;
					}
					else {
						m_Tower[i].m_bEffUpgrade = false;
					}
				}
			}
		}
	}

	/**
	 * Draws the casting special tower with its skill animation and runs the skill's timed effects.
	 * When an effect finishes, it returns the tower to state 0 and clears Game_Main.g_bUseSkill.
	 */
	void SkillTowerDraw()
	{
		int aniMaxFrame = 0;
		int skillXPos = 0;
		boolean skillOff = false;
		int aniFrameTime = 3;
		int i;
		// tower that is playing the skill animation
		int skillTowerIdx = -1;

		for (i = 0; i < m_TowerCnt; ++i) {
			if ((Game_Main.g_bUseSkill == true) && (m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx] == m_Tower[i].m_towerData.m_SpecialAtk)) {
				skillTowerIdx = i;

				// Each tick adds 1 and frames show at /3, so the animation runs aniMaxFrame*3
				// ticks (26*3 = 78 for ID 6). Any other ID keeps 0, and the finish check passes at
				// once.
				if (m_Tower[i].m_ID - 6 == 0) {
					aniMaxFrame = 26;
				}
				else if (m_Tower[i].m_ID - 6 == 1) {
					aniMaxFrame = 17;
				}
				else if (m_Tower[i].m_ID - 6 == 2) {
					aniMaxFrame = 23;
				}
				else if (m_Tower[i].m_ID - 6 == 3) {
					aniMaxFrame = 19;
				}
				else if (m_Tower[i].m_ID - 6 == 4) {
					aniMaxFrame = 27;
				}

				// Skill rows come after the regular rows, one per level, starting at 6 for the
				// two-row layout and at 18 for the six-row one.
				if (m_Tower[i].m_ID - 6 == 1) {
					Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
							m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
							m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
							m_Tower[i].m_Lv - 1 + 6,
							m_Tower[i].m_AniFrame / aniFrameTime, 255, 1, 0, true, 0);
				}
				else {
					Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
							m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
							m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
							m_Tower[i].m_Lv - 1 + 18,
							m_Tower[i].m_AniFrame / aniFrameTime, 255, 1, 0, true, 0);
				}

				if (m_bSkillSpeedUp == true) {
					if (m_bSkillAtkUp == true) {
						// Unlike TowerDraw, these offsets are not passed through
						// Lib.ScaleSetToInteger.
						skillXPos = -13;
					}

					if (m_SkillSpeedFrame < 4 && m_SkillSpeedFrame > 0) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 0, m_SkillSpeedFrame, 255, 1, 0, true);
					}
					else if (m_SkillSpeedFrame < m_SkillSpeedUpTime - 3) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 1, m_SkillSpeedFrame % 8, 255, 1, 0, true);
					}
					else {
						if (m_SkillSpeedFrame != 0) {
							Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 2, 3 - (m_SkillSpeedUpTime - m_SkillSpeedFrame), 255, 1, 0, true);
						}
					}
				}

				if (m_bSkillAtkUp == true) {
					if (m_bSkillSpeedUp == true) {
						skillXPos = 13;
					}

					if (m_SkillAtkFrame < 4 && m_SkillAtkFrame > 0) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 3, m_SkillAtkFrame, 255, 1, 0, true);
					}
					else if (m_SkillAtkFrame < m_SkillAtkUpTime - 3) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 4, m_SkillAtkFrame % 8, 255, 1, 0, true);
					}
					else {
						if (m_SkillAtkFrame != 0) {
							Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 5, 3 - (m_SkillAtkUpTime - m_SkillAtkFrame), 255, 1, 0, true);
						}
					}
				}

				// skillXPos is declared outside the loop, so it must be cleared before the next
				// tower.
				skillXPos = 0;

				// While the skill popup is open, no counters advance and the whole skill sequence
				// pauses.
				if (Game_Main.g_TowerSkillPopup == false) {
					m_Tower[i].m_AniFrame++;
					if (aniMaxFrame * aniFrameTime <= m_Tower[i].m_AniFrame) {
						if (m_bSkillSpeedUp == true) {
							// This only walks the buff intro up to tick 4 and then ends the cast.
							// The buff flags stay set.
							if (m_SkillSpeedFrame < 5) {
								if (m_SkillSpeedFrame < 4) {
									m_SkillSpeedFrame++;
								}
								else {
									skillOff = true;
								}
							}
						}
						if (m_bSkillAtkUp == true) {
							if (m_SkillAtkFrame < 5) {
								if (m_SkillAtkFrame < 4) {
									m_SkillAtkFrame++;
								}
								else {
									skillOff = true;
								}
							}
						}

						if (m_bSkillAllPoison == true && aniMaxFrame * aniFrameTime <= m_Tower[i].m_AniFrame) {
							if (m_SkillAllPoisonFrame == 0) {
								// The sound plays only when the counter is 0. The counter is not
								// reset here, so it must be zeroed before the next cast or the
								// sound is skipped.
								Lib.FxPlay(28, false);
							}

							// 90 ticks shown at /3 gives 30 frames of the full-screen effect.
							if (m_SkillAllPoisonFrame < 90) {
								Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, TGame.g_ScreenSize_W / 2, TGame.g_ScreenSize_H / 2, 6, m_SkillAllPoisonFrame / 3, 255, 1, 0, false);
								m_SkillAllPoisonFrame++;

							}
							else {
								m_bSkillAllPoison = false;
								skillOff = true;
							}
						}

						if (m_bSkillStun == true && aniMaxFrame * aniFrameTime <= m_Tower[i].m_AniFrame) {
							if (m_SkillStunFrame == 0) {
								Lib.FxPlay(27, false);
							}

							// The four steps -8, +10, -7, +5 sum to 0, and 24 ticks is six whole
							// cycles, so the camera ends where it started.
							if (m_SkillStunFrame < 24) {
								if (m_SkillStunFrame % 4 == 0) {
									TGame.g_CameraY -= 8;
								}
								else if (m_SkillStunFrame % 4 == 1) {
									TGame.g_CameraY += 10;
								}
								else if (m_SkillStunFrame % 4 == 2) {
									TGame.g_CameraY -= 7;
								}
								else if (m_SkillStunFrame % 4 == 3) {
									TGame.g_CameraY += 5;
								}

								m_SkillStunFrame++;
							}
							else {
								m_bSkillStun = false;
								skillOff = true;
							}
						}

						if (m_bSkillAllSlow == true && aniMaxFrame * aniFrameTime <= m_Tower[i].m_AniFrame) {
							if (m_SkillAllSlowFrame == 0) {
								Lib.FxPlay(26, false);
							}

							if (m_SkillAllSlowFrame < 90) {
								Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, TGame.g_ScreenSize_W / 2, TGame.g_ScreenSize_H / 2, 7, m_SkillAllSlowFrame / 3, 255, 1, 0, false);
								m_SkillAllSlowFrame++;
							}
							else {
								m_bSkillAllSlow = false;
								skillOff = true;
							}
						}
					}
				}
			}
		}

		// Only the last matching tower found in the loop is reset. Clearing g_bUseSkill lets
		// TowerDraw draw it normally again.
		if (skillOff == true && skillTowerIdx >= 0) {
			m_Tower[skillTowerIdx].m_State = 0;
			m_Tower[skillTowerIdx].m_bAttack = false;
			m_Tower[skillTowerIdx].m_AniFrame = 0;
			Game_Main.g_bUseSkill = false;
		}
	}

}
