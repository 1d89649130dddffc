package na.TowerDefencePlayEngFree;

import java.util.HashSet;

/**
 * Stands in for the in-app billing service, which is not rebuilt: it answers whether a pack is
 * owned, and every pack is not owned unless a test's own call to SetOwned says otherwise.
 */
public class IAPBilling
{
	static HashSet<String> m_Owned = new HashSet<String>();

	public static synchronized void SetOwned(String pPID, boolean pOwned)
	{
		if(pOwned)	m_Owned.add(pPID);
		else		m_Owned.remove(pPID);
	}

	public static synchronized boolean IsOwned(String pPID)
	{
		return m_Owned.contains(pPID);
	}
}
