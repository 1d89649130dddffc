/*
 * Pairs a TSprite reference with an int ID; no methods.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TSprite;

class GImage 
{
	TSprite ptSpr;
	int ID;
}
