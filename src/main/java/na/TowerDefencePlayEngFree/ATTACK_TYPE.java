/*
 * Integer codes for attack kinds, numbered 0 through 10 as plain static constants, so they can be
 * stored and compared as ints.
 */
package na.TowerDefencePlayEngFree;

class ATTACK_TYPE
{
	static final int ATTACK_STONE			= 0;
	static final int ATTACK_ICE				= 1;
	static final int ATTACK_BOMB			= 2;
	
	static final int ATTACK_ARROW			= 3;
	static final int ATTACK_THRON			= 4;
	
	static final int ATTACK_THUNDER			= 5;
	static final int ATTACK_FIRE			= 6;
	
	static final int ATTACK_FOOT			= 7;
	static final int ATTACK_GUN				= 8;

	static final int ATTACK_POISON			= 9;
	static final int ATTACK_FREEZE			= 10;

}
