/*
 * Plain data holder for ea, a price-type code and a float price, with no behaviour.
 */
package na.TowerDefencePlayEngFree;

class StorePrice {
	int	ea;
	int	priceType;
	float	price;
}
