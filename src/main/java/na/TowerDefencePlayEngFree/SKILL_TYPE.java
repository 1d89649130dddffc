/*
 * Integer codes for skill kinds, with zero meaning no skill.
 */
package na.TowerDefencePlayEngFree;

class SKILL_TYPE {
	static final int SKILL_NONE = 0;
	static final int SKILL_ATK_UP = 1;
	static final int SKILL_ALL_STUN = 2;
	static final int SKILL_SPEED_UP = 3;
	static final int SKILL_ALL_POISON = 4;
	static final int SKILL_ALL_SLOW = 5;
}
